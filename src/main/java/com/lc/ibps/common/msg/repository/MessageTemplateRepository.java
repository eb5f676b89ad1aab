/*
 * Fetches the default msg_template row for a type key, adding a tenant_id filter only while a
 * tenant is forced on the current thread.
 */
package com.lc.ibps.common.msg.repository;

import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.common.msg.persistence.entity.MessageTemplatePo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * 消息模板仓库。
 */
@Repository
public class MessageTemplateRepository {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * 取模板键的默认模板，强制租户时取该租户的，不存在时为null。
	 */
	public MessageTemplatePo getDefault(String typeKey) {
		// Read once so that the SQL and its arguments agree.
		Object tenant = TenantContext.getForceTenantObject();
		String sql = "SELECT subject, plain, html, wechat FROM msg_template WHERE type_key = ? AND is_default = 'Y'";
		Object[] args = tenant == null ? new Object[] {typeKey} : new Object[] {typeKey, tenant};
		// Without a forced tenant, tenant-owned rows match too; with several rows and no ORDER BY,
		// which row comes first is up to the database.
		List<MessageTemplatePo> list = jdbcTemplate.query(tenant == null ? sql : sql + " AND tenant_id = ?", (rs, i) -> new MessageTemplatePo(
				rs.getString("subject"), rs.getString("plain"), rs.getString("html"), rs.getString("wechat")), args);
		return list.isEmpty() ? null : list.get(0);
	}
}
