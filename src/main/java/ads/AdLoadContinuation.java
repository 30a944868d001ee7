/*
 * Holds the suspended state of AdAdapter.loadAds for one adapter: its public fields keep values
 * for loadAds to read back, and each resumption hands the delivered result to loadAds again.
 */
package ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class AdLoadContinuation extends ContinuationImpl {
    public AdAdapter savedAdapter;
    public String adUnitId;
    public int label;
    public int index;
    public int count;
    public List list;
    public Object result;
    public final AdAdapter adapter;

    public AdLoadContinuation(AdAdapter adAdapter, Continuation continuation) {
        super(continuation);
        this.adapter = adAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits of label, then re-enters loadAds with this same
        // object.
        this.label |= Integer.MIN_VALUE;
        return AdAdapter.loadAds(this.adapter, this);
    }
}
