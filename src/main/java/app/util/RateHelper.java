package app.util;

import android.content.Context;

/**
 * Remembers that the user rated the app, so the rate dialog shows only OK from then on.
 */
public final class RateHelper {
    public static void recordRate(Context context) {
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putBoolean("rta_opt_out", true).apply();
    }
}
