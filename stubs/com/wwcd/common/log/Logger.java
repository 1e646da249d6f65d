// Replacement for com.wwcd.common.log, outside logging code that can't be had: writes to the
// Android log.
package com.wwcd.common.log;

import android.util.Log;

public class Logger {
	public static void error(Class<?> source, String message) {
		Log.e(source.getSimpleName(), String.valueOf(message));
	}
}
