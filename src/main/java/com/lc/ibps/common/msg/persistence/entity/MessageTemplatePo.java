/*
 * Immutable msg_template row holding a subject and three bodies, built by
 * MessageTemplateRepository.
 */
package com.lc.ibps.common.msg.persistence.entity;

/**
 * 消息模板。
 */
public class MessageTemplatePo {
	private final String subject;
	/**
	 * Body that inner and SMS messages render in the test, e.g. "Hi ${name}".
	 */
	private final String plain;
	private final String html;
	private final String wechat;

	public MessageTemplatePo(String subject, String plain, String html, String wechat) {
		this.subject = subject;
		this.plain = plain;
		this.html = html;
		this.wechat = wechat;
	}

	public String getSubject() {
		return subject;
	}

	public String getPlain() {
		return plain;
	}

	public String getHtml() {
		return html;
	}

	public String getWechat() {
		return wechat;
	}
}
