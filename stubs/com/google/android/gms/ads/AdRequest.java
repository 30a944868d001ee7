/* Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README),
   used by this app's build and tests. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
