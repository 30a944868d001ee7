/* Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README),
   used by this app's build and tests. */
package com.google.android.gms.ads;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
