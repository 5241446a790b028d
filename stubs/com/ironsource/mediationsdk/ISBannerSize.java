// Stand-in for the ad SDK's banner sizes: only the standard banner is asked for.
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
