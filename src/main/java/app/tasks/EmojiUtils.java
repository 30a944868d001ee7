/*
 * Exposes the emoji code-point sequences known to EmojiSupport as a set of int arrays.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.Set;

import support.EmojiSupport;

public abstract class EmojiUtils {
    @NonNull
    public static Set<int[]> getEmojiCodePoints() {
        return EmojiSupport.getCodepointSets();
    }
}
