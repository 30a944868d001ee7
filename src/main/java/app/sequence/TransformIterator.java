/*
 * Lazily applies the parent's transform to each element of the parent's source. The source
 * iterator is taken once, at construction.
 */
package app.sequence;

import java.util.Iterator;

import markers.ReadOnlyMarker;

public final class TransformIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;

    public final TransformSequence parent;

    public TransformIterator(TransformSequence parent) {
        this.parent = parent;
        this.iterator = parent.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The transform runs on every next call, and its results are not cached.
        return this.parent.transform.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        // Removal is always rejected.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
