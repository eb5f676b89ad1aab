/*
 * Null-tolerant string helpers delegating to commons-lang3 StringUtils.
 */
package com.lc.ibps.base.core.util.string;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具。
 */
public class StringUtil {
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(String str) {
		return StringUtils.isNotEmpty(str);
	}

	/**
	 * False for null, empty and whitespace-only strings.
	 */
	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static String join(List<String> list, String separator) {
		// A null list gives null; e.g. [u1, u2] with "," gives "u1,u2".
		return StringUtils.join(list, separator);
	}
}
