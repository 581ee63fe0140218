// Stand-in for the ads SDK's listener (the ad service is not rebuilt): every callback does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
