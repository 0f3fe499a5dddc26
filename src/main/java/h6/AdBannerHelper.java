/*
 * Adds one new ad view to the given container; every call adds another child.
 */
package h6;

import android.app.Activity;
import android.view.ViewGroup;

import ads.AdBanner;

/**
 * Fills a lesson screen's banner slot with a banner from the ad network.
 */
public final class AdBannerHelper {

    private AdBannerHelper() {}

    public static void load(Activity activity, ViewGroup banner) {
        banner.addView(new AdBanner(activity));
    }
}
