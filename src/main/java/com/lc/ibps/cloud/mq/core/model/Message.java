/*
 * Queue message that Jackson fills from JSON through its private fields, since there are getters
 * but no setters: routing type, tenant, sender, receivers, variables and a template reference.
 */
package com.lc.ibps.cloud.mq.core.model;

import java.util.List;
import java.util.Map;

/**
 * 队列消息。
 */
public class Message<T> {
	/**
	 * Compared by dispatch with handler types, e.g. "mail" or "REMOVE_CACHE".
	 */
	private String messageType;
	private String tenantId;
	private String senderId;
	private String senderName;
	private List<String> receivers;
	private List<String> receiverNames;
	private Map<String, Object> variables;
	private Template template;

	public String getMessageType() {
		return messageType;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public List<String> getReceiverNames() {
		return receiverNames;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public Template getTemplate() {
		return template;
	}
}
