// Stand-in for the StartApp SDK (ad service, not rebuilt): a banner view that never gets an ad, so it stays empty.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
    }
}
