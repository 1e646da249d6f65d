// Stand-in for the Google ad library (com.google.ads): a request for an ad, which is never sent.
package com.google.ads;

public class AdRequest {
}
