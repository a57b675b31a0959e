// Stand-in for the StartApp SDK (ad service, not rebuilt): an ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
