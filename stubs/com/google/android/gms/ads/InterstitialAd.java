// Stand-in for the AdMob SDK (ad service, not rebuilt): has no ad to give, so every load fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (listener != null) { //the listener set by the time the answer comes
                    listener.onAdFailedToLoad(3); //no fill
                }
            }
        });
    }

    /**
     * Does nothing here, whereas the SDK shows a loaded ad.
     */
    public void show() {
    }
}
