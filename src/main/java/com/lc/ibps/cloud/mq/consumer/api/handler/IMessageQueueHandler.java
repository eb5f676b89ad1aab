/*
 * Message channel handler; dispatch sends to the first whose getMessageType equals the message's
 * type.
 */
package com.lc.ibps.cloud.mq.consumer.api.handler;

import java.io.Serializable;

/**
 * 消息处理程序。
 */
public interface IMessageQueueHandler<M> extends Serializable {
	String getMessageType();

	String getMessageTypeName();

	boolean isDefault();

	boolean isSupportHtml();

	void send(M message);
}
