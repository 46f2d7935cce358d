// Stand-in for the ad library's banner view: ads are an outside service that is not rebuilt here.
// It inflates from the layout and takes a request; it shows only the placeholder the layout gives.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the library's banner fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
