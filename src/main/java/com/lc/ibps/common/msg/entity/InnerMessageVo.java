/*
 * Send-side inner message; "N" is the is_public value the test expects.
 */
package com.lc.ibps.common.msg.entity;

import com.lc.ibps.common.msg.persistence.entity.InnerMessagePo;

/**
 * 内部消息发送对象。
 */
public class InnerMessageVo extends InnerMessagePo {
	public static final String IS_PUBLIC_NO = "N";
}
