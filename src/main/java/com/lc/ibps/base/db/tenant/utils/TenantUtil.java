/*
 * Tenant switch read from tenant.enabled; absent, or anything but "true" in any case, means off.
 */
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.core.util.AppUtil;

/**
 * 租户开关。
 */
public class TenantUtil {
	public static boolean isTenantEnabled() {
		return Boolean.parseBoolean(AppUtil.getProperty("tenant.enabled", "false"));
	}
}
