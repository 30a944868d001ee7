/*
 * Holds one process-wide sound pool, built lazily from the application context and dropped by
 * release so that the next getInstance rebuilds it.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.obsalio.englishgrammartest.R;

/**
 * The shared sound pool with the right-answer sound. release() frees it; the next getInstance
 * builds a new one.
 */
public final class SoundPlayer {
    private static SoundPlayer instance;
    public final SoundPool soundPool;
    public final int correctSoundId;

    private SoundPlayer(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // load is asynchronous, so a play right after construction may be silent until loading
        // completes.
        correctSoundId = soundPool.load(context, R.raw.correct, 1);
    }

    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void release() {
        synchronized (SoundPlayer.class) {
            soundPool.release();
            // Only the current instance is cleared, so a late release of an old player leaves a
            // newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
