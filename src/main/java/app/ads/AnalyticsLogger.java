/*
 * Loads a text asset whole, and writes analytics events to the log; the two methods share no
 * state.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Reads the app's asset files, and logs analytics events with their key/value pairs.
 */
public final class AnalyticsLogger {
    public static String readAssetText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read gives -1 only at the end of the stream; decoding all bytes once at the end
            // keeps a UTF-8 character split between two chunks whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The pairs print as one array, so ("quiz", "topic", "3") logs quiz [topic, 3]; with no pairs
     * it logs quiz [].
     */
    public static void logEvent(String name, String... keyValues) {
        Log.i("AnalyticsLogger", name + " " + Arrays.toString(keyValues));
    }
}
