/*
 * A Sequence whose elements are the source's elements mapped through transform.
 */
package app.sequence;

import java.util.Iterator;

import functions.UnaryFunction;

import mapping.MappingFunction;

import sources.SourceSequence;

public final class TransformSequence implements Sequence {
    public final Sequence source;
    public final UnaryFunction transform;

    public TransformSequence(SourceSequence source, MappingFunction transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a fresh TransformIterator over a new source iterator.
        return new TransformIterator(this);
    }
}
