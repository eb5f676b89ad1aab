/*
 * Keeps a forced tenant per thread in one ThreadLocal; clear it after use, or a reused thread
 * keeps the value.
 */
package com.lc.ibps.base.saas.context;

/**
 * 当前线程强制使用的租户。
 */
public class TenantContext {
	private static final ThreadLocal<Object> FORCE_TENANT = new ThreadLocal<>();

	public static void forceTenantObject(Object tenant) {
		FORCE_TENANT.set(tenant);
	}

	public static Object getForceTenantObject() {
		return FORCE_TENANT.get();
	}

	public static void clearForceTenantObject() {
		FORCE_TENANT.remove();
	}
}
