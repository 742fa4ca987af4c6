package com.panaremote.manager;

import android.app.Application;

/** The Application; it keeps whether the splash's ad was asked for and shown. */
public class CustomApp extends Application {

	/**
	 * These are static, so the splash and the home screen share them without holding the
	 * Application.
	 */
	private static boolean interstitialShown;
	private static boolean interstitialAsked;

	public static void setInterstitialShown(boolean shown) {
		interstitialShown = shown;
	}

	public static boolean isInterstitialShown() {
		return interstitialShown;
	}

	public static void setInterstitialAsked(boolean asked) {
		interstitialAsked = asked;
	}
}
