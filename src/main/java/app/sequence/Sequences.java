/*
 * Turns a Sequence into a List by walking its iterator once. An empty sequence returns the shared
 * EmptyListHolder.instance, and a single element goes through AnalyticsLogger.listOf.
 */
package app.sequence;

import collections.EmptyListHolder;
import collections.SequencesBase;

import app.ads.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends SequencesBase {
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyListHolder.instance;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return AnalyticsLogger.listOf(next);
        }
        // An ArrayList is created only after a second element is confirmed to exist.
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
