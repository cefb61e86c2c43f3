// Stand-in for Google's ad service (not rebuilt here): the stand-in never loads an ad, so it never calls these.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
