/* Stub-only test hook of the Mobile Ads stand-in (stubs/, see README), used by this app's
   tests; not an SDK class. When >= 0, every load fails with a LoadAdError of this code. */
package com.google.android.gms.ads;

public final class StandInAds {
    public static int failLoadsWithCode = -1;
}
