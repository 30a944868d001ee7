/*
 * Callback contract for emoji matches in text, with an accessor for the result.
 */
package app.tasks;

public interface SpanHandler {
    boolean applySpan(CharSequence charSequence, int start, int end, EmojiInfo info);
    Object getSpanned();
}
