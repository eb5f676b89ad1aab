/*
 * Looks up a tenant id in the tenant table through the context's JdbcTemplate, returning the id
 * itself, or null when no row matches.
 */
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 租户查询。
 */
public class TenantQueryUtil {
	/**
	 * 按ID取租户，不存在时为null。
	 */
	public static String get(String id) {
		List<String> ids = AppUtil.getBean(JdbcTemplate.class).queryForList("SELECT id FROM tenant WHERE id = ?", String.class, id);
		return ids.isEmpty() ? null : ids.get(0);
	}
}
