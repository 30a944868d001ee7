/*
 * Collects emoji glyph spans over a piece of text. The first span applied wraps the text in a
 * SpanBuffer, using it directly when it is already Spannable and copying it into a SpannableString
 * otherwise. Later spans go onto that same buffer.
 */
package app.tasks;

import android.text.Spannable;
import android.text.SpannableString;

import spans.SpanCreator;

public final class SpanApplier implements SpanHandler {
    public SpanBuffer spanBuilder;
    public final SpanCreator tracker;

    public SpanApplier(SpanBuffer spanBuilder, SpanCreator tracker) {
        this.spanBuilder = spanBuilder;
        this.tracker = tracker;
    }

    @Override
    public final boolean applySpan(CharSequence sequence, int start, int end, EmojiInfo emojiSpan) {
        // When bit 4 of the state is set, the entry is left unspanned, and true is still returned.
        boolean alreadyExists = (emojiSpan.state & 4) > 0;
        if (alreadyExists) {
            return true;
        }
        if (spanBuilder == null) {
            spanBuilder = new SpanBuffer(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        this.tracker.getClass();
        EmojiGlyphSpan emojiSpan2 = new EmojiGlyphSpan(emojiSpan);
        spanBuilder.setSpan(emojiSpan2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public final Object getSpanned() {
        // Stays null when no span was applied and no buffer was given at construction.
        return spanBuilder;
    }
}
