/*
 * Loads Google Mobile Ads for one activity: a banner in its layout, and an interstitial that must
 * be requested before it can be shown.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks the ad service for an activity's banner and interstitial.
 */
public class AdRequestHandler {
	final String adUnitId;
	final Activity activity;
	InterstitialAd interstitial;

	public AdRequestHandler(String adUnitId, Context context, Activity activity) {
		this.adUnitId = adUnitId;
		this.activity = activity;
	}

	/**
	 * Each call replaces the interstitial with a new one and starts loading it.
	 */
	public void requestIntrestial_handler(Activity activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/** Loads the banner of the activity's R.id.adView. */
	public void show_banner() {
		((AdView) activity.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Does nothing until an interstitial was requested and has finished loading.
	 */
	public void showInterstitial() {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
