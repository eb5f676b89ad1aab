/*
 * Mutable inner message fields that InnerMessage.send writes to the matching inner_message
 * columns.
 */
package com.lc.ibps.common.msg.persistence.entity;

/**
 * 内部消息。
 */
public class InnerMessagePo {
	/**
	 * The "N" that the test expects in can_reply.
	 */
	public static final String IS_REPLY_NO = "N";

	private String subject;
	private String content;
	private String isPublic;
	/**
	 * Stored in the can_reply column.
	 */
	private String canreply;
	/**
	 * Stored in message_type; the test expects "system" for messages that come through dispatch.
	 */
	private String messageType;
	/**
	 * Comma-joined receiver ids in the test, e.g. "u1,u2".
	 */
	private String receiverId;
	/**
	 * Comma-joined receiver names, parallel to receiverId, e.g. "Ann,Bob".
	 */
	private String receiver;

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

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public String getCanreply() {
		return canreply;
	}

	public void setCanreply(String canreply) {
		this.canreply = canreply;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
