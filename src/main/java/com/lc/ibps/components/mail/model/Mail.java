/*
 * Mutable mail data read by EmailUtil.sendEmail.
 */
package com.lc.ibps.components.mail.model;

/**
 * 邮件，内容为html。
 */
public class Mail {
	/**
	 * Becomes the From address.
	 */
	private String senderAddress;
	private String receiverAddresses;
	private String subject;
	/**
	 * Sent as HTML in UTF-8.
	 */
	private String content;

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getReceiverAddresses() {
		return receiverAddresses;
	}

	public void setReceiverAddresses(String receiverAddresses) {
		this.receiverAddresses = receiverAddresses;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
