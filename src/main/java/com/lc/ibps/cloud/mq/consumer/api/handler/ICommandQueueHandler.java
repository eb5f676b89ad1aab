/*
 * Command handler; dispatch sends to the first whose getCommandType equals the messageType.
 */
package com.lc.ibps.cloud.mq.consumer.api.handler;

/**
 * 命令处理程序。
 */
public interface ICommandQueueHandler<T> {
	String getCommandType();

	boolean isDefault();

	void send(T message);
}
