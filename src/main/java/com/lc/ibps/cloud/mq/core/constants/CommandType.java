/*
 * Command names; the test dispatches each name verbatim as messageType.
 */
package com.lc.ibps.cloud.mq.core.constants;

/**
 * 命令类型。
 */
public enum CommandType {
	REMOVE_CACHE,
	SYNC_DATASOURCE
}
