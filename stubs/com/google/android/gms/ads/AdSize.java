// Stand-in for the AdMob SDK (ad service, not rebuilt): a banner's size.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
