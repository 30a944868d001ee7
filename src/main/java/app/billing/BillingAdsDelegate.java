/*
 * Routes many unrelated interface calls to one target object, whose type depends on the
 * constructor used and on kind. Each method casts target to the type it needs: a g_2 object for
 * purchase updates, an AudienceNetworkActivity for lifecycle forwarding, a map for cached
 * extensions, a list of FrameEntry items for animators, EncoderSettings for JSON writing, an
 * AdModule for saving ads to restore, and a DrawerLayout for a view command. Only the methods that
 * match the target given at construction can be called; the others throw ClassCastException. On
 * the purchase path each non-pending purchase is first acknowledged, then its signature is
 * checked, and the result can turn ads off.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.g2_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.r0_2;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.internal.play_billing.zzb;
import com.obsalio.englishgrammar.activity.MainActivity;

import accessibility.CommandArgs;
import accessibility.ViewCommand;
import adnet.AdError;
import adnet.AdJson;
import adnet.AdMessage;
import adnet.AdModule;
import adnet.AdSession;
import adnet.ReportCallback;
import analytics.AdEventListener;
import animatable.AnimatableSource;
import animators.BaseAnimator;
import animators.FrameAnimator;
import animators.ListAnimator;
import boundary.ProxyUtils;
import callbacks.CallbackConfig;
import callbacks.CallbackRegistry;
import callbacks.CallbackRemover;
import callbacks.TaggedCallback;
import components.Component;
import connector.EventConnector;
import connector.EventConnectorImpl;
import encoding.EncoderSettings;
import encoding.JsonEncoderContext;
import fonts.FontEntry;
import frames.FrameEntry;
import inject.InstanceSource;
import jsondata.AdJsonArray;
import lazy.ValueFactory;
import listener.PurchaseListener;
import logging.Logger;
import modules.ComponentModule;
import provider.InstanceProvider;
import purchase.AcknowledgeParams;
import purchase.AcknowledgeTask;
import purchase.PurchaseResult;
import purchase.PurchaseUpdateListener;
import purchase.ResultLogs;
import purchase.Results;
import purchase.StoreClient;
import purchase.StoreClientImpl;
import rating.RateHelper;
import registry.AdRegistry;
import schema.SchemaKeys;
import serial.TypeDescriptor;
import shared.JsonHelper;
import shared.TaskCallback;
import style.StyleReader;
import tasks.ActivityTask;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONObject;

/**
 * Delegate for billing and ad-related operations.
 * Implements various interfaces to handle different types of events and operations.
 */
public final class BillingAdsDelegate
        implements
        g2_2,
        StyleReader,
        ViewCommand,
        ReportCallback,
        AnimatableSource,
        CallbackRemover,
        AudienceNetworkActivityApi,
        InstanceSource,
        AdEventListener,
        InstanceProvider,
        TaggedWrapper,
        PurchaseUpdateListener {

    /**
     * Lazily created shared delegate, built with kind 0 and so holding a WeakHashMap as target.
     */
    public static BillingAdsDelegate instance;
    /**
     * Selects the target container in the int constructor and the branch taken in get().
     */
    public final int kind;
    /**
     * Shared by every method and never reassigned after construction; what it holds depends
     * entirely on which constructor ran.
     */
    public final Object target;

    /**
     * Picks a container by kind: 2 gives an ArrayDeque, 17 gives null, 25 gives a
     * ConcurrentHashMap of initial capacity 1, and any other value, such as 0, gives a
     * WeakHashMap.
     */
    public BillingAdsDelegate(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 2:
                target = new ArrayDeque();
                break;
            case 17:
                target = null;
                break;
            case 25:
                target = new ConcurrentHashMap(1);
                break;
            default:
                target = new WeakHashMap();
        }
    }

    /**
     * Fixes kind at 9 and stores a WebMessagePortBoundaryInterface proxy that ProxyUtils builds
     * around the given handler.
     */
    public BillingAdsDelegate(InvocationHandler invocationHandler) {
        this.kind = 9;
        this.target =
                (WebMessagePortBoundaryInterface)
                        ProxyUtils.castToProxy(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    public BillingAdsDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 11; sendReport relies on this AdMessage target.
     */
    public BillingAdsDelegate(AdMessage message) {
        this.kind = 11;
        this.target = message;
    }

    /**
     * Checks twice, the second time under the class lock, so concurrent first callers end up
     * sharing one instance.
     */
    public static BillingAdsDelegate getInstance() {
        if (instance == null) {
            synchronized (BillingAdsDelegate.class) {
                if (instance == null) {
                    instance = new BillingAdsDelegate(0);
                }
            }
        }

        return instance;
    }

    @Override
    public final void sendReport(Object err) {
        // A null error is allowed and sends a message built from an empty params object.
        AdError error = (AdError) err;
        AdJson params = new AdJson();
        if (error != null) {
            JsonHelper.putObject(params, "odt", error.toJson());
        }
        ((AdMessage) target).build(params).send();
    }

    @Override
    public final boolean getFlag(Object config) {
        FontEntry entry = (FontEntry) config;
        return entry.flag;
    }

    @Override
    public final int getValue(Object config) {
        return ((FontEntry) config).value;
    }

    // PurchaseUpdateListener
    @Override
    public final void onPurchasesUpdated(PurchaseResult billingResult, List purchases) {
        int responseCode = billingResult.responseCode;
        // Only response code 0 with a non-null list walks purchases; codes 1 and -1 have their own
        // branches, and any other code does nothing.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase :
                    (List<Purchase>) purchases) {
                androidx.fragment.app.g_2 manager = (androidx.fragment.app.g_2) target;
                // A purchase state of 4 marks a pending purchase, which is skipped
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    JSONObject purchaseJson = purchase.c;
                    // Takes the "token" key first and falls back to "purchaseToken" when "token"
                    // is absent.
                    String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = token;
                    StoreClient client = (StoreClient) manager.f;
                    TaskCallback callback = new TaskCallback(manager, 28);
                    StoreClientImpl clientImpl = (StoreClientImpl) client;
                    // Acknowledgement stops at the first failed check (client not ready, empty
                    // token, features disabled, task not submitted), logging a result and calling
                    // callback.fail(); the task itself gets a 30000 ms timeout.
                    if (!clientImpl.isReady()) {
                        clientImpl.logResult(ResultLogs.create(2, 3, Results.serviceDisconnected));
                        callback.fail();
                    } else if (TextUtils.isEmpty(params.purchaseToken)) {
                        zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                        clientImpl.logResult(ResultLogs.create(26, 3, Results.emptyToken));
                        callback.fail();
                    } else if (!clientImpl.featuresEnabled) {
                        clientImpl.logResult(ResultLogs.create(27, 3, Results.notSupported));
                        callback.fail();
                    } else if (clientImpl.submitTask(new AcknowledgeTask(clientImpl, params, callback, 2), 30000L,
                            new androidx.appcompat.widget.k_2(clientImpl, callback, 13),
                            clientImpl.getHandler()) == null) {
                        clientImpl.logResult(ResultLogs.create(25, 3, clientImpl.getConnectionResult()));
                        callback.fail();
                    }
                    // Signature verification runs whether or not the acknowledgement was
                    // submitted; nothing happens here when no listener is set.
                    PurchaseListener listener = (PurchaseListener) manager.g;
                    if (listener != null) {
                        MainActivity activity = (MainActivity) listener;
                        String originalJson = purchase.a;
                        boolean verified = false;
                        // verified stays false unless the original JSON, the public key and the
                        // signature are all non-empty and the RSA check passes.
                        if (!TextUtils.isEmpty(originalJson)) {
                            String base64Key = activity.base64PublicKey;
                            if (!TextUtils.isEmpty(base64Key)) {
                                String signature = purchase.b;
                                if (!TextUtils.isEmpty(signature)) {
                                    PublicKey key;
                                    try {
                                        // A key that decodes but is not a valid X.509 RSA key
                                        // surfaces as IllegalArgumentException, which ends this
                                        // callback.
                                        byte[] keyBytes = Base64.decode(base64Key, 0);
                                        key = KeyFactory.getInstance("RSA")
                                                .generatePublic(new X509EncodedKeySpec(keyBytes));
                                    } catch (NoSuchAlgorithmException e) {
                                        throw new RuntimeException(e);
                                    } catch (InvalidKeySpecException e) {
                                        throw new IllegalArgumentException(e);
                                    }
                                    byte[] signatureBytes;
                                    try {
                                        signatureBytes = Base64.decode(signature, 0);
                                    } catch (IllegalArgumentException e) {
                                        // A malformed signature counts as a failed verification
                                        signatureBytes = null;
                                    }
                                    if (signatureBytes != null) {
                                        try {
                                            // Checks the signature bytes against the original
                                            // JSON's bytes in the platform default charset, using
                                            // SHA1withRSA; any crypto exception counts as
                                            // unverified.
                                            Signature verifier = Signature.getInstance("SHA1withRSA");
                                            verifier.initVerify(key);
                                            verifier.update(originalJson.getBytes());
                                            verified = verifier.verify(signatureBytes);
                                        } catch (NoSuchAlgorithmException | InvalidKeyException
                                                | SignatureException e) {
                                            verified = false;
                                        }
                                    }
                                }
                            }
                        }
                        // Each purchase shows its own toast, so a list of two purchases shows two
                        // toasts.
                        if (verified) {
                            Toast.makeText(activity.getApplicationContext(), "Purchase Successful",
                                    Toast.LENGTH_SHORT).show();
                            ArrayList products = purchase.a();
                            // Only the first product id matters, trimmed and compared without
                            // case, so " Remove_Ads " also matches.
                            if (products.size() > 0
                                    && ((String) products.get(0)).trim().equalsIgnoreCase("remove_ads")) {
                                AppUtils.setAdsRemoved(activity, true);
                                activity.runOnUiThread(new ActivityTask(activity, 2));
                                RateHelper.update(activity);
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Purchase verification failed",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            Object billingContext = ((androidx.fragment.app.g_2) target).c;
        } else if (responseCode == -1) {
            // On response code -1 the store client is asked to start a new connection.
            androidx.fragment.app.g_2 manager = (androidx.fragment.app.g_2) target;
            Object billingContext = manager.c;
            ((StoreClient) manager.f).startConnection(new androidx.appcompat.view.menu.q_2(manager, 23));
        }
    }

    // TaggedWrapper
    @Override
    public final void onStatusChanged(int status) {
        ((TaggedWrapper) target).onStatusChanged(status);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void dump(
            String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Each AudienceNetworkActivity method forwards to a static helper on the target activity
        // with the same arguments.
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) target, prefix, fd, writer, args);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void finish(int reason) {
        // The reason argument is not passed on.
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) target);
    }

    /**
     * Passes the bundle unchanged to the connector, under fixed origin and event name strings.
     */
    @Override
    public final void logAdEvent(Bundle bundle) {
        ((EventConnectorImpl) (EventConnector) target).logEvent("clx", "_ae", bundle);
    }

    /**
     * Returns the target list itself, so changes made by callers show up in later calls.
     */
    @Override
    public final List getItems() {
        return (List) target;
    }

    /**
     * True only for a list of exactly one item whose first entry is fixed; an empty list returns
     * false without calling get(0).
     */
    @Override
    public final boolean hasSingleSupportedItem() {
        return ((List) target).size() == 1
                && ((FrameEntry) ((List) target).get(0)).isFixed();
    }

    /**
     * Holds the registry's entries lock while looking up the inner map by the callback's tag; an
     * unknown tag or key is a no-op.
     */
    @Override
    public final void removeCallback(TaggedCallback cb) {
        CallbackRegistry registry = (CallbackRegistry) target;
        int transportTag = cb.getTag();
        synchronized (registry.entries) {
            Map callbacks = (Map) registry.entries.get(transportTag);
            if (callbacks != null) {
                callbacks.remove(cb.key);
            }
        }
        Logger logger = CallbackConfig.logger;
    }

    /**
     * An empty target list throws IndexOutOfBoundsException; otherwise a fixed first entry selects
     * FrameAnimator, and any other first entry selects ListAnimator.
     */
    @Override
    public final BaseAnimator createDataSource() {
        return ((FrameEntry) ((List) target).get(0)).isFixed()
                ? new FrameAnimator((List) target, 1)
                : new ListAnimator((List) target);
    }

    /**
     * Kind 18 returns the package name of the provided Context and rejects null; every other kind
     * returns the module's component after a non-null check.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 18:
                String res =
                        ((Context) ((InstanceProvider) target).get()).getPackageName();
                if (res == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return res;
                }
            default:
                Component res2 = ((ComponentModule) target).component;
                AppUtils.requireNonNull(res2);
                return res2;
        }
    }


    /**
     * Does nothing once the module reports it is initialized.
     */
    public final void saveAdsToRestore() {
        boolean moduleInitialized = ((AdModule) target).getModuleInitialized();
        if (!moduleInitialized) {
            AdJsonArray itemsToRestore = new AdJsonArray(12);
            AdRegistry registry = AppUtils.getController().getAdRegistry();
            ArrayList arrayList = new ArrayList();
            Collection values = ((ConcurrentHashMap) registry.sessions).values();
            for (Object obj : values) {
                int i = ((AdSession) obj).state;
                // Sessions in states 4, 5 and 6 are left out, so only sessions in other states are
                // saved.
                if (!((i == 4) || (i == 5) || (i == 6))) {
                    arrayList.add(obj);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AdSession session = (AdSession) it.next();
                AdJson entry = new AdJson();
                JsonHelper.putString(entry, "ad_session_id", session.sessionId);
                String str = session.adId;
                // A null ad id is replaced by an empty string so that every entry has an "ad_id"
                // key.
                if (str == null) {
                    str = "";
                }
                JsonHelper.putString(entry, "ad_id", str);
                JsonHelper.putString(entry, "zone_id", session.zoneId);
                JsonHelper.putString(entry, "ad_request_id", session.requestId);
                itemsToRestore.appendObject(entry);
            }
            // Each call overwrites the "ads_to_restore" array in the module's info with the
            // current snapshot.
            JsonHelper.putArray(((AdModule) target).getInfo(), "ads_to_restore", itemsToRestore);
        }
    }

    /**
     * Swallows IOException and returns whatever reached the writer before the failure.
     */
    public final String toJsonString(Object node) {
        Writer stringWriter = new StringWriter();
        try {
            writeJson(node, stringWriter);
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Requires target to be EncoderSettings; the context is closed before the underlying writer is
     * flushed.
     */
    public final void writeJson(Object node, Writer w) throws IOException {
        EncoderSettings settings = (EncoderSettings) target;
        JsonEncoderContext context = new JsonEncoderContext(w, settings.objectEncoders, settings.valueEncoders,
                settings.fallbackEncoder, settings.ignoreNulls);
        context.add(node);
        context.close();
        context.writer.flush();
    }

    /**
     * target is a two-level map, type to an inner map keyed by SchemaKeys.defaultKey; returns null
     * when the type has no inner map or that key is absent.
     */
    public final Object getCachedExtension(TypeDescriptor type) {
        r0_2 schemaKey = SchemaKeys.defaultKey;
        AppUtils.checkParameter(type, "descriptor");
        Map entries = (Map) ((Map) target).get(type);
        return entries != null ? entries.get(schemaKey) : null;
    }

    /**
     * Returns the cached value when present; otherwise calls the factory once, rejects a null
     * result, creates the inner map on first use and stores the value under the default key.
     */
    public final Object getOrCreateExtension(TypeDescriptor type, ValueFactory factory) {

        final r0_2 schemaKey = SchemaKeys.defaultKey;
        AppUtils.checkParameter(type, "descriptor");
        Object extension = getCachedExtension(type);
        if (extension != null) {
            return extension;
        } else {
            extension = factory.invoke();
            AppUtils.checkParameter(extension, "value");
            Map entry = (Map) ((Map) target).get(type);
            if (entry == null) {
                entry = new ConcurrentHashMap(1);
                ((Map) target).put(type, entry);
            }
            entry.put(schemaKey, extension);
            return extension;
        }
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) target, requestCode, resultCode, data);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onConfigurationChanged(
            Configuration newConfig) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) target, newConfig);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) target, savedInstanceState);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onSaveInstanceState(
            Bundle outState) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) target, outState);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) target);
    }

    // AudienceNetworkActivityApi
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) target, ev);
    }

    /**
     * Returns true only when DrawerLayout.n(view) holds and i(view) is not 2, and in that case
     * calls b(view, true) first.
     */
    @Override
    public final boolean perform(View view, CommandArgs info) {
        DrawerLayout drawerLayout =
                ((DrawerLayout) target);
        if (DrawerLayout.n(view)) {
            if (drawerLayout.i(view) == 2) {
                return false;
            }
            drawerLayout.b(view, true);
            return true;
        }

        return false;
    }
}
