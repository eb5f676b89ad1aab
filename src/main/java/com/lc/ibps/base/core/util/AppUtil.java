/*
 * Stores the Spring ApplicationContext statically when Spring calls setApplicationContext, so
 * static code can fetch beans and environment properties.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Spring上下文工具。
 */
@Component
public class AppUtil implements ApplicationContextAware {
	/**
	 * Null until Spring has initialised this bean, so any getter called earlier throws
	 * NullPointerException.
	 */
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static Object getBean(String name) {
		return context.getBean(name);
	}

	public static <T> T getBean(Class<T> requiredType) {
		return context.getBean(requiredType);
	}

	public static String getProperty(String key) {
		return context.getEnvironment().getProperty(key);
	}

	/**
	 * Reads the environment on each call, so a System property set at runtime is seen here.
	 */
	public static String getProperty(String key, String defaultValue) {
		return context.getEnvironment().getProperty(key, defaultValue);
	}
}
