// Replacement for com.wwcd.common.log, outside logging code that can't be had: writes to the
// Android log.
package com.wwcd.common.log;

import android.util.Log;

public class LogUtil {
	public static void error(Class<?> source, String title, String message) {
		Log.e(source.getSimpleName(), title + ": " + message);
	}
}
