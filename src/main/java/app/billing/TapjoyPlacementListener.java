/*
 * Declares the callbacks for a Tapjoy placement: a request succeeding or failing, content becoming
 * ready, shown or dismissed, and reward or purchase requests that come with a TJActionRequest, an
 * item name and, for rewards, a quantity.
 */
package app.billing;

import com.google.gson.internal.e_2;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

/**
 * Listener interface for Tapjoy placement events.
 */
public interface TapjoyPlacementListener {

    public void onRequestSuccess(TJPlacement placement);

    public void onRequestFailure(TJPlacement placement);

    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemName, int quantity);

    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s);

    public void onContentShow(TJPlacement placement, e_2 content);

    public void onContentReady(TJPlacement placement);

    public void onContentDismiss(TJPlacement placement);
}
