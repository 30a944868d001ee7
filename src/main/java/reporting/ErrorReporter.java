package reporting;

import android.util.Log;

/**
 * Logs errors that the app catches and goes on from.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("ErrorReporter", "caught error", throwable);
    }
}
