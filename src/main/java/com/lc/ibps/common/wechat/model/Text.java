/*
 * Immutable text body of a WeChat message.
 */
package com.lc.ibps.common.wechat.model;

/**
 * 微信文本内容。
 */
public class Text {
	private final String content;

	public Text(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
