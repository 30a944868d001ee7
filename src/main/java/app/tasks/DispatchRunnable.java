/*
 * Defers one call, chosen from many libraries, onto whatever thread runs this object. The
 * constructor stores a target, an argument, an extra argument and a taskType; run casts the three
 * objects to the types of the call that taskType selects. Case 0 starts an emoji font load on a
 * given executor and shuts that executor down after success or failure. Cases 4 to 6 wrap a trace,
 * network or gauge entry in a new metric envelope and dispatch it with a process state. The other
 * cases forward the three objects to helper calls, and any taskType not listed falls to the
 * default call.
 */
package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import app.billing.LoadCallback;

import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.session.SessionManager;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.E0;
import com.inmobi.media.Lb;
import com.inmobi.media.N7;
import com.inmobi.media.Qb;
import com.inmobi.media.T7;
import com.inmobi.media.V1;
import com.inmobi.media.b2_2;
import com.inmobi.media.ea_2;
import com.inmobi.media.h6_2;
import com.inmobi.media.hd;
import com.inmobi.media.rc;
import com.inmobi.media.uc;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import config.ConfigSnapshot;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import media.MediaRequest;
import media.MediaResult;

import metrics.GaugeEntry;
import metrics.MetricEnvelope;
import metrics.MetricEnvelopeBuilder;
import metrics.NetworkEntry;
import metrics.ProcessState;
import metrics.TraceEntry;

import model.AdData;

import org.json.JSONObject;

import perf.SessionData;

import startup.EmojiLoadTask;

import support.EmojiSupport;

import transport.MetricsDispatcher;

public final class DispatchRunnable implements Runnable {
    /**
     * The role of each field depends on the case. It is usually the receiver or first parameter of
     * the forwarded call, but in cases 9 and 21 it is a String or a File.
     */
    public final Object target;
    public final Object argument;
    public final Object extraArgument;
    /**
     * The three objects must have the kinds this value expects. A mismatch fails with a
     * ClassCastException when run executes, not at construction.
     */
    public final int taskType;

    public DispatchRunnable(Object target, Object argument, Object extraArgument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.extraArgument = extraArgument;
    }
    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                EmojiLoadTask target = (EmojiLoadTask) this.target;
                LoadCallback callback = (LoadCallback) this.argument;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extraArgument;
                // Throws a NullPointerException at once when no load task was given.
                target.getClass();
                try {
                    EmojiConfig ei = EmojiSupport.createConfig(target.context);
                    // A missing config is turned into an exception, so it takes the same failure
                    // path as the other errors below.
                    if (ei == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoader fontLoader = (FontLoader) ei.loader;
                    // The executor is assigned while the loader's lock is held, so other code
                    // synchronizing on that lock sees the new value.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    // The wrapper shuts the executor down after the callback runs, whether loading
                    // succeeds or fails.
                    ei.loader.load(new ExecutorShutdownCallback(callback, executor));
                } catch (Throwable t) {
                    // Errors thrown while building the config or by the load call go to the
                    // callback, and the executor is shut down here.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            case 1: {
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) this.target, (String) this.argument, (String) this.extraArgument);
                break;
            }
            case 2: {
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.target, (com.applovin.impl.sdk.network.d_2) this.argument, (AppLovinPostbackListener) this.extraArgument);
                break;
            }
            case 3: {
                SessionManager.b((SessionManager) this.target, (Context) this.argument, (SessionData) this.extraArgument);
                break;
            }
            case 4: {
                MetricsDispatcher dispatcher = (MetricsDispatcher) this.target;
                TraceEntry trace = (TraceEntry) this.argument;
                ProcessState state = (ProcessState) this.extraArgument;
                // A new builder is requested for each entry, and only one field is set on it
                // before dispatch.
                MetricEnvelopeBuilder builder = MetricEnvelope.newBuilder();
                builder.setTrace(trace);
                dispatcher.dispatch(builder, state);
                break;
            }
            case 5: {
                MetricsDispatcher dispatcher = (MetricsDispatcher) this.target;
                NetworkEntry network = (NetworkEntry) this.argument;
                ProcessState state = (ProcessState) this.extraArgument;
                MetricEnvelopeBuilder builder = MetricEnvelope.newBuilder();
                // Same as case 4, but the envelope carries a network entry.
                builder.setNetwork(network);
                dispatcher.dispatch(builder, state);
                break;
            }
            case 6: {
                MetricsDispatcher dispatcher = (MetricsDispatcher) this.target;
                GaugeEntry gauge = (GaugeEntry) this.argument;
                ProcessState state = (ProcessState) this.extraArgument;
                MetricEnvelopeBuilder builder = MetricEnvelope.newBuilder();
                // Same again, with a gauge entry.
                builder.setGauge(gauge);
                dispatcher.dispatch(builder, state);
                break;
            }
            case 7: {
                ((BiConsumer) this.target).accept((String) this.argument, (ConfigSnapshot) this.extraArgument);
                break;
            }
            case 8: {
                // Cases 8 to 16 forward to static helpers in com.inmobi.media, passing target,
                // argument and extra argument in that order.
                E0.a(((E0) this.target), (MediaRequest) this.argument, (MediaResult) this.extraArgument);
                break;
            }
            case 9: {
                Lb.c((String) this.target, (Map) this.argument, (Qb) this.extraArgument);
                break;
            }
            case 10: {
                N7.a((N7) this.target, (T7) this.argument, (ViewGroup) this.extraArgument);
                break;
            }
            case 11: {
                b2_2.a((V1) this.target, (b2_2) this.argument, (Handler) this.extraArgument);
                break;
            }
            case 12: {
                ea_2.a((ea_2) this.target, (h6_2) this.argument, (JSONObject) this.extraArgument);
                break;
            }
            case 13: {
                hd.a((AdConfig.WebAssetCacheConfig) this.target, (hd) this.argument, (Context) this.extraArgument);
                break;
            }
            case 14: {
                rc.a(((E0) this.target), (rc) this.argument, (InMobiAdRequestStatus) this.extraArgument);
                break;
            }
            case 15: {
                // The extra argument must be a java.lang.Error or null; casting null succeeds.
                uc.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.argument, (Error) this.extraArgument);
                break;
            }
            case 16: {
                w5_2.a((w5_2) this.target, (ya_2) this.argument, (Context) this.extraArgument);
                break;
            }
            case 17: {
                // Cases 17 to 21 and the default forward to helpers under com.vungle.ads.internal,
                // again passing the three objects in order.
                com.vungle.ads.internal.downloader.l_2.a((com.vungle.ads.internal.downloader.l_2) this.target,
                        (com.vungle.ads.internal.downloader.n_2) this.argument,
                        (com.vungle.ads.internal.downloader.i_2) this.extraArgument);
                break;
            }
            case 18: {
                com.vungle.ads.internal.load.j_2.a((com.vungle.ads.internal.load.k_2) this.target, (AdData) this.argument,
                        (com.vungle.ads.internal.network.j_2) this.extraArgument);
                break;
            }
            case 19: {
                // Unlike case 18, the Throwable comes second here and the ad data third.
                com.vungle.ads.internal.load.j_2.b((com.vungle.ads.internal.load.k_2) this.target, (Throwable) this.argument,
                        (AdData) this.extraArgument);
                break;
            }
            case 20: {
                com.vungle.ads.internal.load.m_2.a((com.vungle.ads.internal.downloader.d_2) this.target,
                        (com.vungle.ads.internal.downloader.n_2) this.argument, (File) this.extraArgument);
                break;
            }
            case 21: {
                // All three objects must be Files.
                com.vungle.ads.internal.load.m_2.b((File) this.target, (File) this.argument, (File) this.extraArgument);
                break;
            }
            // Any taskType not listed, including negative values, lands here. A wrong value
            // therefore surfaces as a ClassCastException rather than being ignored.
            default: {
                com.vungle.ads.internal.network.l_2.a((com.vungle.ads.internal.network.l_2) this.target, (String) this.argument,
                        (String) this.extraArgument);
            }
        }
    }
}
