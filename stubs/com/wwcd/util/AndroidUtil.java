// Replacement for com.wwcd.util, outside utility code that can't be had: device checks.
package com.wwcd.util;

import android.os.Environment;

public class AndroidUtil {
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
