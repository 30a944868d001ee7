/*
 * A Sequence limited to at most count elements of another sequence, with iteration handed to
 * TakeIterator.
 */
package app.sequence;

import collections.TakeIterator;

import app.billing.AppUtils;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    public TakeSequence(Sequence sequence, int count) {
        AppUtils.checkParameterNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // The check runs after the fields are set. Zero is accepted and any negative count throws.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + ".").toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
