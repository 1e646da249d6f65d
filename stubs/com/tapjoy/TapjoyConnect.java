// Stand-in for the Tapjoy offer-wall library (com.tapjoy), whose server can't be had here. A
// balance query has no server to ask, so it always fails; the offers screen opens nothing.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	private static TapjoyConnect instance;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/** Shows the offers; there is no offer server here. */
	public void showOffers() {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePointsFailed("no offer server");
	}
}
