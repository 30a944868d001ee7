/*
 * Builds analytics events stamped with clock and session data, numbers them and writes their
 * encoded form to an EventWriter. createEvent uses the server clock when it is synced and adds
 * local wall time; otherwise it uses local wall time plus elapsed realtime. recordEvent is
 * synchronized, so the sequence counter and the previous-event key change together.
 */
package app.ads;

import android.os.SystemClock;

import core.EventWriter;

public final class EventRecorder {
    public final SessionTracker session;
    public final EventWriter writer;
    /**
     * The first numbered event gets 1.
     */
    public int sequence = 1;
    public final PreviousEventBuilder previousKey = new PreviousEventBuilder(4);

    public long lastTimestamp;

    public EventRecorder(SessionTracker session, EventWriter writer) {
        this.session = session;
        this.writer = writer;
    }

    public final AnalyticsEvent createEvent(EventType type, String name) {
        SessionSnapshot sessionInfo = session.snapshot();
        AnalyticsEvent event = new AnalyticsEvent();
        event.appInfo = SessionTracker.appInfo;
        event.type = type;
        event.name = name;
        if (ServerClock.synced) {
            event.time = ServerClock.now();
            event.localTime = System.currentTimeMillis();
        } else {
            event.time = System.currentTimeMillis();
            event.uptime = SystemClock.elapsedRealtime();
        }
        event.sessionId = sessionInfo.sessionId;
        event.sessionStartTime = sessionInfo.sessionStartTime;
        event.sessionLastTime = sessionInfo.sessionLastTime;
        return event;
    }

    public final synchronized void recordEvent(AnalyticsEvent event) {
        // USAGES events get no sequence number and no previous link, and they never become the
        // previous event.
        if (event.type != EventType.USAGES) {
            event.sequence = sequence++;
            PreviousEventBuilder key = previousKey;
            if (key.type != null) {
                if (key.name == null) {
                    FieldChecks.missingRequiredFields(key.type, "type", key.name, "name");
                    throw null;
                }
                // Links the event to the type and name of the last non-USAGES event; the first
                // recorded event has no link.
                event.previous = new PreviousEvent(key.type, key.name, null, key.extras());
            }
            key = previousKey;
            key.type = event.type;
            key.name = event.name;
        }
        // Every event is written, numbered or not.
        writer.write(event.encode());
    }
}
