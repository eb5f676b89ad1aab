/*
 * Emptiness check delegating to commons-lang3; a whitespace-only string counts as not empty.
 */
package com.lc.ibps.base.core.util;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 对象工具。
 */
public class BeanUtils {
	/**
	 * 为null、空字符串、空集合、空Map或空数组时为空。
	 */
	public static boolean isEmpty(Object object) {
		return ObjectUtils.isEmpty(object);
	}
}
