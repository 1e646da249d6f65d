// Stand-in for the Google ad library (com.google.ads): the banner size.
package com.google.ads;

public class AdSize {
	/** The standard banner. */
	public static final AdSize BANNER = new AdSize();
}
