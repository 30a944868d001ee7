package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Logging, the shared preferences last opened, and the purchased remove-ads flag.
 */
public final class AppUtils {
    private static final String KEY_ADS_REMOVED = "PREF_ADS_REMOVED";
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;

    public static void logMessage(String message, String tag) {
        Log.d(tag, message);
    }

    public static boolean isAdsRemoved(Context context) {
        return (preferences = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE)).getBoolean(KEY_ADS_REMOVED, false);
    }

    /**
     * Stores when a full-screen ad closed; the interstitial and app-open interval checks read it.
     */
    public static void setAdClosedTime(Context context) {
        (preferencesEditor = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()).putLong("beforTime", System.currentTimeMillis());
        preferencesEditor.apply();
    }

    public static void setAdsRemoved(Context context, boolean removed) {
        (preferencesEditor = context.getSharedPreferences("APPSHAREPREFS", Context.MODE_PRIVATE).edit()).putBoolean(KEY_ADS_REMOVED, removed);
        preferencesEditor.apply();
    }
}
