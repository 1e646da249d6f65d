// Stand-in for the Tapjoy offer-wall library (com.tapjoy): its log switch.
package com.tapjoy;

public class TapjoyLog {
	static boolean logging;

	public static void enableLogging(boolean enable) {
		logging = enable;
	}
}
