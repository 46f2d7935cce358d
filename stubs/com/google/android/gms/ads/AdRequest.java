// Stand-in for the ad library's request: ads are an outside service that is not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
