package app.lesson;

import ads.BannerAdapter;

/**
 * The banner that MainActivity loads and the test screen borrows.
 */
public final class AdsRegistry {
    public static BannerAdapter banner;
}
