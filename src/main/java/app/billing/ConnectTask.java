/*
 * Runs one of two connect steps, chosen by the mode it was built with, and works through static
 * state on ConnectCore. Mode 0 loads the advertising id once and writes it into DeviceInfo, the
 * preferences and AdvertisingIdStore. It then asks for the app set id; if that request throws, it
 * clears the app set id and queues mode 1 on the owner's executor. Any other mode performs the
 * connect. It may reuse a stored result whose parameter hash matches, then calls the service and
 * notifies the ConnectEvents observers. The connect step hashes and sends the advertising id that
 * mode 0 stores.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.view.f_2;
import androidx.lifecycle.r0_2;

import com.applovin.impl.sdk.z_2;
import com.google.android.gms.appset.AppSet;

import app.ads.AdsRuntime;
import app.ads.AdvertisingIdStore;
import app.ads.Clock;
import app.ads.Components;
import app.ads.ConnectEvents;
import app.ads.DeviceInfo;
import app.ads.Persistence;
import app.ads.TaggedHandler;

import callbacks.Callback;

import storage.ConnectCache;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Only the step selector and the owning core are held here; everything else is read from
 * ConnectCore statics.
 */
public final class ConnectTask implements Runnable {
    /**
     * 0 runs the id lookup, and any other value runs the connect call; the fallback below queues
     * 1.
     */
    public final int mode;
    public final ConnectCore owner;

    public ConnectTask(ConnectCore owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ConnectCore owner = this.owner;
        switch (mode) {
            case 0:
                // Throws NullPointerException here if the task was built without an owner.
                owner.getClass();
                // Query the advertising id once, then the app set id
                if (!ConnectCore.advertisingIdQueried) {
                    try {
                        // Legacy fallback counts as allowed only when the flag is exactly "true",
                        // and load receives the negation, so a missing flag passes true.
                        ConnectCore.advertisingIdHelper.load(!(ConnectCore.getConnectFlag("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK") != null
                                && ConnectCore.getConnectFlag("TJC_OPTION_ALLOW_LEGACY_ID_FALLBACK").equals("true")));
                        // The core's availability fields are overwritten only when both checks
                        // pass; otherwise they keep their earlier values.
                        if (ConnectCore.advertisingIdHelper.isServicesAvailable() && ConnectCore.advertisingIdHelper.isManifestConfigured()) {
                            final AdvertisingIdHelper availableHelper = ConnectCore.advertisingIdHelper;
                            ConnectCore.servicesAvailable = availableHelper.servicesAvailable;
                            ConnectCore.manifestConfigured = availableHelper.manifestConfigured;
                        }
                        final AdvertisingIdHelper loadedHelper = ConnectCore.advertisingIdHelper;
                        // Nothing is published unless the helper reports a loaded id.
                        if (loadedHelper.advertisingIdLoaded) {
                            ConnectCore.adTrackingEnabled = loadedHelper.adTrackingEnabled;
                            ConnectCore.advertisingId = loadedHelper.advertisingId;
                            final AdsRuntime runtime = AdsRuntime.instance;
                            final String advertisingId = ConnectCore.advertisingId;
                            final boolean limitAdTracking = !ConnectCore.adTrackingEnabled;
                            final Components components = runtime.components;
                            final Persistence persistence = components.persistence;
                            // Read before the new id is saved so that a change can be detected
                            // below.
                            final String savedAid = persistence.advertisingIdPref.get();
                            final DeviceInfo deviceInfos = components.deviceInfo;
                            deviceInfos.advertisingId = advertisingId;
                            deviceInfos.limitAdTracking = limitAdTracking;
                            persistence.advertisingIdPref.set(advertisingId);
                            ((SharedPreferences) persistence.limitTrackingPref.preferences).edit()
                                    .putBoolean((String) persistence.limitTrackingPref.key, limitAdTracking).apply();
                            AdvertisingIdStore.advertisingId = advertisingId;
                            AdvertisingIdStore.limitAdTracking = limitAdTracking;
                            // Both store fields are set before ready is counted down, so anything
                            // released by it sees the new values.
                            AdvertisingIdStore.ready.countDown();
                            // Example: saved "a" and new "b" reset gcm.onServer to false; an empty
                            // saved id or an unchanged id leaves it alone.
                            if (!TextUtils.isEmpty((CharSequence)savedAid) && !advertisingId.equals(savedAid)) {
                                persistence.preferences.edit().putBoolean("gcm.onServer", false).apply();
                            }
                        }
                        // Reached only when no exception was thrown, so a failed lookup is retried
                        // on the next mode-0 run.
                        ConnectCore.advertisingIdQueried = true;
                    }
                    catch (Exception ex) {
                        AppUtils.log("TapjoyConnect", "Error fetching advertising id: " + ex.toString(), 4);
                        ex.printStackTrace();
                    }
                }

                final Context context = ConnectCore.context;
                // The owner is kept in the callback's target, which the fallback below reads back.
                Callback listener = new Callback(owner, 23);

                try {
                    AppSet.getClient(context.getApplicationContext())
                            .getAppSetIdInfo()
                            .addOnSuccessListener(new TaggedHandler(listener, 27));
                } catch (Exception e) {
                    AppUtils.log(
                            "TJAppSetId",
                            String.format(Locale.ENGLISH, "AppSetId class not found: %s", e.getMessage()), 3);
                    // Without the app set id, connect right away
                    final ConnectCore core = (ConnectCore) listener.target;
                    // The app set id is set to empty before the connect is queued.
                    ConnectCore.appSetId = "";
                    // The connect goes to the core's executor as mode 1 rather than running inline
                    // in this catch block.
                    core.executor.execute(new ConnectTask(core, 1));
                }
                return;

            default:
                owner.getClass();
                AppUtils.log("TapjoyConnect", "starting connect call...", 3);
                String serviceUrl = ConnectCore.getConnectFlag("TJC_OPTION_SERVICE_URL") != "https://ws.tapjoyads.com/" ? ConnectCore.getConnectFlag("TJC_OPTION_SERVICE_URL") : "https://connect.tapjoy.com/";
                // Becomes true once a stored result is applied, which suppresses a second
                // connected notification and any failure report below.
                boolean reconnection = false;
                // The stored result is consulted only while no connect has succeeded yet.
                if (!ConnectCore.connected) {
                    // Look up a stored connect result for the same parameters
                    final ConnectCache cache = ConnectCache.instance;
                    // Plain concatenation of app id, key, SDK version, advertising id and device
                    // id, so a change in any of them stops the stored result from matching.
                    final String hash = ConnectCore.appId + ConnectCore.appKey + ConnectCore.sdkVersion + ConnectCore.advertisingId + ConnectCore.deviceId;
                    String validate = hash;
                    try {
                        final int state = Util.state;
                        final MessageDigest digest = MessageDigest.getInstance("SHA-1");
                        // ISO-8859-1 encodes each char as one byte, so hash.length() covers the
                        // whole byte array.
                        digest.update(hash.getBytes("iso-8859-1"), 0, hash.length());
                        validate = Util.toHex(digest.digest());
                    }
                    catch (Exception ex) {
                        // keep the unhashed value
                    }
                    final long currentTimeMillis = Clock.now();
                    final SharedPreferences preferences = (SharedPreferences) cache.preferences;
                    String fetched = preferences.getString("connectResult", null);
                    // A negative expiry, including the -1 default for a missing key, never
                    // expires. For example, expiry 1000 with now 1500 discards the result.
                    if (TextUtils.isEmpty(fetched) || TextUtils.isEmpty(validate) || !validate.equals(preferences.getString("connectParamsHash", null)) || (preferences.getLong("connectResultExpires", -1L) >= 0L && preferences.getLong("connectResultExpires", -1L) < currentTimeMillis)) {
                        // No stored result, different parameters or an expired result
                        fetched = null;
                    }
                    // A stored result that handleConnectResult rejects falls through to the normal
                    // network connect; true marks the stored path and false the network path.
                    if (fetched != null && ConnectCore.handleConnectResult(fetched, true)) {
                        AppUtils.log("TapjoyConnect", "Connect using stored connect result", 4);
                        ConnectCore.connected = true;
                        Util.post(new z_2(16));
                        ConnectEvents.onConnected.notifyObservers();
                        reconnection = true;
                    }
                }
                // Built in order from the base params, app_id, the extra params and then any
                // max_level entry, and later puts replace earlier keys.
                final HashMap<String, String> connectParams = ConnectCore.buildBaseParams();
                Util.putParam("app_id", ConnectCore.appId, connectParams);
                connectParams.putAll(ConnectCore.buildExtraParams());
                final f_2 levelInfo = f_2.f();
                levelInfo.getClass();
                final HashMap<String, String> params = new HashMap<String, String>();
                String previousVersion = null;
                // The block runs only when d is positive. It keeps the old g and f for comparison,
                // then sets f to d and g to the package's current versionName.
                if (levelInfo.d > 0) {
                    previousVersion = (String) levelInfo.g;
                    final int maxLevelFallback = levelInfo.f;
                    levelInfo.f = levelInfo.d;
                    if (levelInfo.c != null) {
                        try {
                            final PackageManager packageManager = ((Context)levelInfo.c).getPackageManager();
                            final String packageName = ((Context)levelInfo.c).getPackageName();
                            levelInfo.g = packageManager.getPackageInfo(packageName, 0).versionName;
                        }
                        catch (PackageManager.NameNotFoundException ex2) {
                            // A missing package leaves g at its previous value.
                            ex2.getMessage();
                        }
                    }
                    // Example: old f 3 and d 5 differ, so the new values are saved and max_level=5
                    // is sent. The same version and the same value add nothing.
                    if ((previousVersion != null && !previousVersion.equals(levelInfo.g)) || maxLevelFallback != levelInfo.d) {
                        if (levelInfo.c != null && levelInfo.f > 0) {
                            new r0_2((Context)levelInfo.c);
                            r0_2.I(levelInfo.f, "pref_max_level_cache");
                        }
                        if (levelInfo.c != null && levelInfo.g != null && !((String) levelInfo.g).isEmpty()) {
                            new r0_2((Context)levelInfo.c);
                            r0_2.I((String) levelInfo.g, "pref_app_version");
                        }
                        Util.putParam("max_level", "" + levelInfo.d, params);
                    }
                }
                connectParams.putAll(params);

                // The request runs on this thread, and the returned statusCode and body decide the
                // outcome.
                HttpResult response = ConnectCore.connection.t(
                        new StringBuilder(serviceUrl + "api/connect/v3.json?").toString(), connectParams);

                // Only status 200 with a body that handleConnectResult accepts counts as
                // connected.
                if (response.statusCode == 200) {
                    if (ConnectCore.handleConnectResult(response.body, false)) {
                        AppUtils.log("TapjoyConnect", "Successfully connected to Tapjoy", 4);
                        ConnectCore.connected = true;
                        // The params are rebuilt here only to be logged.
                        final HashMap<String, String> connectedParams = ConnectCore.buildBaseParams();
                        Util.putParam("app_id", ConnectCore.appId, connectedParams);
                        for (final Map.Entry<String, String> entry : connectedParams.entrySet()) {
                            AppUtils.log("TapjoyConnect", (String)entry.getKey() + ": " + (String)entry.getValue(), 3);
                        }
                        // Connected observers are notified once per run, either here or on the
                        // stored-result path.
                        if (!reconnection) {
                            Util.post(new z_2(17));
                            ConnectEvents.onConnected.notifyObservers();
                        }
                        // onConnectResult fires on every outcome, including after a stored result
                        // was used.
                        ConnectEvents.onConnectResult.notifyObservers(true);
                    }
                    else {
                        // After a stored result was applied, a failed refresh is not reported as a
                        // connect failure, but onConnectResult still receives false.
                        if (!reconnection) {
                            ConnectCore.notifyConnectFailure(response.statusCode, "Invalid response formatting");
                        }
                        ConnectEvents.onConnectResult.notifyObservers(false);
                    }
                }
                else {
                    if (!reconnection) {
                        ConnectCore.notifyConnectFailure(response.statusCode, "Invalid response");
                    }
                    ConnectEvents.onConnectResult.notifyObservers(false);
                }
                return;
        }
    }

}
