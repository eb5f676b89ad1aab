/*
 * Writes one inner_message row per send through JdbcTemplate, taking tenant_id from the thread's
 * forced tenant.
 */
package com.lc.ibps.common.msg.domain;

import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.common.msg.entity.InnerMessageVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 内部消息领域服务。
 */
@Service
public class InnerMessage {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * 保存内部消息，强制租户时记为该租户的。
	 */
	public void send(InnerMessageVo vo, String senderId, String senderName) {
		// Ten parameters in column order; tenant_id is null without a forced tenant, and receiver
		// fields are stored as given, e.g. "u1,u2" in the test.
		jdbcTemplate.update("INSERT INTO inner_message (subject, content, sender_id, sender_name, receiver_id, receiver,"
				+ " is_public, can_reply, message_type, tenant_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				vo.getSubject(), vo.getContent(), senderId, senderName, vo.getReceiverId(), vo.getReceiver(),
				vo.getIsPublic(), vo.getCanreply(), vo.getMessageType(), TenantContext.getForceTenantObject());
	}
}
