// Stand-in for the ads SDK's InterstitialAd (no registry serves it). No ad network is here, so
// no ad fills by itself: an answer comes only through getAdListener().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/**
	 * This is always false, unlike the SDK, where it turns true after a load.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
