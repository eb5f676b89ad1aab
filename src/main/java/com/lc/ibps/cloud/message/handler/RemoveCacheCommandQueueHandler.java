/*
 * Registers a queue handler for the REMOVE_CACHE command type, keyed by the enum constant name.
 * send writes a start and an end debug line with the command type. It does nothing else with the
 * message, including when it is null.
 */
package com.lc.ibps.cloud.message.handler;

import com.lc.ibps.cloud.mq.consumer.api.handler.ICommandQueueHandler;
import com.lc.ibps.cloud.mq.core.constants.CommandType;
import com.lc.ibps.cloud.mq.core.model.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 移除缓存命令处理服务。
 */
@Component
public class RemoveCacheCommandQueueHandler<T extends Message<?>> implements ICommandQueueHandler<T> {
	private static Logger logger = LoggerFactory.getLogger(RemoveCacheCommandQueueHandler.class);
	
	@Override
	public String getCommandType() {
		// name() yields the constant identifier, whereas the message handlers register by value().
		return CommandType.REMOVE_CACHE.name();
	}
	
	@Override
	public boolean isDefault() {
		return false;
	}
	
	@Override
	public void send(T message) {
		logger.debug(">>>>>>>>>>>>>>>>>>>>>starting to do {} command>>>>>>>>>>>>>>>>>>", this.getCommandType());
		logger.debug("<<<<<<<<<<<<<<<<<<<<<ending to do {} command<<<<<<<<<<<<<<<<<<<<<", this.getCommandType());
	}
	
}
