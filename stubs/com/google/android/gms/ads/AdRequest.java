// Stand-in for AdMob's AdRequest (an ad service, not rebuilt here): a request with nothing in it.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
