/*
 * Loose email format check that returns false for null.
 */
package com.lc.ibps.base.core.util.string;

import java.util.regex.Pattern;

/**
 * 字符串校验。
 */
public class StringValidator {
	private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+");

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}
}
