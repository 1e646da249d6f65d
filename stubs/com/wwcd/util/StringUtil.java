// Replacement for com.wwcd.util, outside utility code that can't be had: string checks.
package com.wwcd.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
