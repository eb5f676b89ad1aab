/*
 * Message channels, each with a display text and a lower-case value like the "mail" messageType
 * the test dispatches.
 */
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 消息类型。
 */
public enum MessageType {
	INNER("inner", "内部消息"),
	MAIL("mail", "邮件"),
	SMS("sms", "短信"),
	WECHAT("wechat", "微信");

	private final String value;
	private final String text;

	MessageType(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String value() {
		return value;
	}

	public String text() {
		return text;
	}
}
