/*
 * Serves three roles around one placement name. As a span handler, it marks matches whose text
 * equals that name. As a reward hook, it notifies the listener of the placement registered under
 * that name. As a Gson object constructor, it always throws, carrying the name.
 */
package app.tasks;

import android.text.TextUtils;

import app.ads.PlacementRegistry;

import app.billing.Shared;
import app.billing.TapjoyPlacementListener;

import com.google.gson.internal.ObjectConstructor;
import com.tapjoy.TJPlacement;

import reward.RewardRequest;

public final class TextMatchSpanHandler implements SpanHandler, ObjectConstructor {
    public String placementName;

    public TextMatchSpanHandler(String placementName) {
        this.placementName = placementName;
    }

    public TextMatchSpanHandler() {}

    @Override
    public final boolean applySpan(CharSequence sequence, int start, int end, EmojiInfo spanInfo) {
        // TextUtils.equals compares contents, so any CharSequence type can match. A null
        // placementName never matches a range of real text.
        if (TextUtils.equals(sequence.subSequence(start, end), placementName)) {
            // Keeps the low two state bits, sets bit 4 and clears the rest. False is returned only
            // on a match.
            spanInfo.state = (spanInfo.state & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public final Object getSpanned() {
        return this;
    }

    public final void sendCallback(String requestId, String item, int amount, String requestToken) {
        PlacementRegistry placements = Shared.sharedLock;
        TJPlacement placement;
        // The registry lookup holds the shared lock, and the listener is called after the lock is
        // released.
        synchronized (placements) {
            placement = (TJPlacement) placements.get(this.placementName);
        }
        // Nothing happens when the placement is not registered or has no listener.
        if (placement != null) {
            TapjoyPlacementListener listener = placement.c;
            if (listener != null) {
                RewardRequest request = new RewardRequest(requestId, requestToken);
                listener.onRewardRequest(placement, request, item, amount);
            }
        }
    }

    @Override
    public final Object construct() {
        throw new com.google.gson.m_2(placementName);
    }
}
