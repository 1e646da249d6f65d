// Stand-in for the Tapjoy offer-wall library (com.tapjoy), whose server can't be had here: the
// receiver of a balance query's answer.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
