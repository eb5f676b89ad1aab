/*
 * Template reference: key names a stored template; subject and content can be overwritten, and in
 * the test they stay as sent when rendering fails.
 */
package com.lc.ibps.cloud.mq.core.model;

/**
 * 消息模板：模板键、主题和内容。
 */
public class Template {
	private String key;
	private String subject;
	private String content;

	public String getKey() {
		return key;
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
