/*
 * Wraps a single object in target, and kind tags what that object is: a JSONArray for the locked
 * append and read helpers, a RandomAccessFile for seek and close, a WorkDatabase for stored id
 * counters, a String array for the character-range cache, a ConcurrentHashMap for typeface
 * handles, a CompatDelegate for toolbar calls, a WebView provider factory for boundary lookups,
 * and other host objects for billing, ad and install callbacks. Most methods cast target to the
 * one type they need, so such a method throws ClassCastException when the instance was built
 * around a different object. Callers must pair methods with the constructor or kind that built the
 * target. The card view methods take the card delegate as a parameter and never read target, and
 * selectBestMatch is a static scorer shared by both font selection paths.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.ResultReceiver;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.cardview.widget.CardView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.R;
import com.google.gson.internal.ObjectConstructor;

import app.access.ReflectionAccessor;
import app.adsdk.AdPopup;
import app.adsdk.AdWebView;
import app.adsdk.ControllerLoader;
import app.adsdk.DownloadListener;
import app.adsdk.DownloadRequest;
import app.adsdk.DownloadResponse;
import app.adsdk.Formats;
import app.adsdk.JsonWrapper;
import app.adsdk.MessageCallback;
import app.adsdk.SdkConfig;
import app.adsdk.TaggedTask;
import app.adsdk.Threads;
import app.adsdk.VideoContainer;
import app.billing.AppUtils;
import app.billing.BillingAdsDelegate;
import app.billing.IoUtils;

import app.ads.JsonFields;
import app.ads.TaggedHandler;

import app.boundary.BoundaryUtils;
import app.collections.ArrayUtils;
import app.compat.CompatDelegate;
import app.compat.DrawerToggleDelegate;
import app.compat.WindowActionBar;
import app.drawable.ArrowDrawable;
import app.fontprovider.FontInfo;
import app.fontres.FontFamilyEntry;
import app.fontres.FontFileEntry;
import app.fonts.StyleExtractor;
import app.fonts.TypefaceLoader;
import app.listeners.LoaderCallback;
import app.logging.AdLog;
import app.mediation.InterstitialAdapter;
import app.profile.InstallCallback;
import app.reflect.ReflectionHelper;
import app.result.DialogResult;
import app.result.ResultListener;
import app.storage.StorageException;
import app.text.TextViewHelper;
import app.threading.MainHandler;
import app.webkit.WebViewFactory;
import app.work.Preference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so one instance can be handed out as any of them, but only
 * the methods that match the wrapped object work at run time.
 */
public class TaggedWrapper implements
        DrawerToggleDelegate,
        androidx.cardview.widget.CardViewImpl,
        InstallCallback,
        WebViewFactory,
        DownloadListener,
        ResultListener,
        PAGInterstitialAdInteractionListener,
        SuccessContinuation,
        ObjectConstructor {

    // Wrapped object; its type depends on kind
    public Object target;
    /**
     * Tag for target's type: toString switches on it (12 JSONArray, 14 JsonWrapper, 21 Field), and
     * the int constructor uses it to choose which empty object to create.
     */
    public int kind;

    /**
     * Stores target as given, with no check that it matches kind.
     */
    public TaggedWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Scores each candidate as twice the weight distance plus one for an italic mismatch and
     * returns the lowest score. Only a strictly smaller rank replaces best, so the earlier font
     * wins a tie. Bit 0 of desiredStyle asks for weight 700 instead of 400, and bit 1 asks for
     * italic. For style 3, a 700 upright font ranks 0 * 2 + 1 = 1 and a 400 italic one ranks 300 *
     * 2 + 0 = 600, so the bold upright one is chosen. An empty array returns null.
     */
    public static Object selectBestMatch(Object[] fonts, int desiredStyle, StyleExtractor extractor) {
        Object best = null;
        int minDiff = Integer.MAX_VALUE;
        int weight = (desiredStyle & 1) == 0 ? 400 : 700;
        boolean italic = (desiredStyle & 2) != 0;
        for (Object font : fonts) {
            int diffWeight = Math.abs(extractor.getWeight(font) - weight);
            int diffStyle = extractor.isItalic(font) == italic ? 0 : 1;
            // Doubling the weight distance means any non-zero weight difference outranks the
            // one-point italic penalty.
            int rank = diffWeight * 2 + diffStyle;
            if (best == null || minDiff > rank) {
                best = font;
                minDiff = rank;
            }
        }
        return best;
    }

    /**
     * Reads field a of the card delegate, where initialize stores the drawable it creates. Every
     * card method goes through here, so they all expect an a_2 delegate whose a holds that
     * drawable.
     */
    public static androidx.cardview.widget.RoundRectDrawableWithShadow unwrapCardDelegate(androidx.cardview.widget.CardViewDelegate cardView) {
        return (androidx.cardview.widget.RoundRectDrawableWithShadow) ((androidx.cardview.widget.a_2) cardView).a;
    }


    /**
     * Appends the wrapped JSON object of value, locking on the array as every mutator here does,
     * so appends and reads from different threads do not interleave.
     */
    public final void appendObject(JsonWrapper value) {
        synchronized ((JSONArray) target) {
            ((JSONArray) target).put(value.json);
        }
    }

    /**
     * Linear scan comparing each element's optString form, so a number 5 stored with appendInt
     * matches "5"; a null argument never matches.
     */
    public final boolean containsString(String string) {
        synchronized ((JSONArray) target) {
            for (int i = 0; i < ((JSONArray) target).length(); i++) {
                if (getStringAt(i).equals(string)) {
                    return true;
                }
            }
            return false;
        }
    }

    public final int length2() {
        return ((JSONArray) target).length();
    }

    public final void appendString(String value) {
        synchronized ((JSONArray) target) {
            ((JSONArray) target).put(value);
        }
    }

    /**
     * Elements that are missing or are not JSON objects yield a new empty JsonWrapper, so callers
     * never receive null.
     */
    public final JsonWrapper getObjectAt(int i) {
        synchronized ((JSONArray) target) {
            JSONObject result = ((JSONArray) target).optJSONObject(i);
            if (result != null) {
                return new JsonWrapper(result);
            }
            return new JsonWrapper();
        }
    }

    /**
     * Calls getObjectAt while already holding the same monitor, which is allowed because Java
     * locks are reentrant. Non-object elements become empty wrappers at their index, so the result
     * always has the array's length.
     */
    public final JsonWrapper[] toObjectArray() {
        synchronized ((JSONArray) target) {
            JsonWrapper[] array = new JsonWrapper[((JSONArray) target).length()];
            for (int i = 0; i < ((JSONArray) target).length(); i++) {
                array[i] = getObjectAt(i);
            }
            return array;
        }
    }

    /**
     * Picks the best file of the family for style, using the kind 4 TaggedHandler as extractor,
     * then loads it through TypefaceLoader.impl and caches it. It then reads Typeface's private
     * native_instance field by reflection. When it gets a non-zero handle, it maps that handle to
     * the family entry in target, which must be the ConcurrentHashMap that kind 4 creates. Returns
     * null when no file is chosen, and otherwise whatever the loader returned, even null.
     */
    public Typeface createTypefaceFromInfo(Context context, FontFamilyEntry entry, Resources resources, int style) {
        TaggedHandler cmp = new TaggedHandler(this, 4);
        FontFileEntry fileInfo = (FontFileEntry) selectBestMatch(entry.entries, style, cmp);
        if (fileInfo == null) {
            return null;
        }
        Typeface typeface = TypefaceLoader.impl.createTypefaceFromResource(context, resources, fileInfo.resourceId, fileInfo.fileName, style);
        if (typeface != null) {
            // Only non-null typefaces are cached, keyed by resource id, file name and the
            // requested style.
            String key = TypefaceLoader.createResourceUid(resources, fileInfo.resourceId, fileInfo.fileName, 0, style);
            TypefaceLoader.cache.put(key, typeface);
        }

        // Stays 0 when the typeface is null, the field is missing or access is refused, and a 0
        // handle is never put in the map.
        long locAndFontNative = 0;
        try {
            Field mNativeInstance = typeface != null ? Typeface.class.getDeclaredField("native_instance") : null;
            if (mNativeInstance != null) {
                mNativeInstance.setAccessible(true);
                locAndFontNative = ((Number) mNativeInstance.get(typeface)).longValue();
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }

        if (locAndFontNative != 0) {
            ((ConcurrentHashMap) target).put(locAndFontNative, entry);
        }

        return typeface;
    }

    /**
     * Needs at least one font. It picks one by style, opens its uri through the ContentResolver
     * and decodes it via a temp file. An IOException from opening yields null, and closeQuietly
     * runs in finally even when stream was never opened.
     */
    public Typeface createTypefaceFromUris(Context context, FontInfo[] fonts, int style) {
        if (fonts.length < 1) {
            return null;
        }

        FontInfo font = selectFontInfo(style, fonts);

        InputStream stream = null;
        Typeface result = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            stream = resolver.openInputStream(font.uri);
            result = createTypefaceFromStream(context, stream);
        } catch (IOException ignored) {
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return result;
    }

    /**
     * Always throws IllegalStateException, whatever the arguments.
     */
    public Typeface createTypefaceFromFallbackInfo(Context context, List list, int i) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the stream into a temp file because Typeface.createFromFile needs a path, then
     * deletes the file in finally on every path, including a failed copy. Returns null when no
     * temp file is available, the copy fails or creation throws a RuntimeException.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream stream) {
        File tmpFile = IoUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        Typeface typeface;
        try {
            if (!IoUtils.copyStreamToFile(stream, tmpFile)) {
                return null;
            }
            typeface = Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException ignored) {
            return null;
        } finally {
            tmpFile.delete();
        }
        return typeface;
    }

    /**
     * Uses the same temp-file pattern as createTypefaceFromStream, but fills the file from a raw
     * resource; the file is deleted on every path.
     */
    public Typeface createTypefaceFromResource(Context context, Resources resources, int resourceId, String filename, int style) {
        File tmpFile = IoUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!IoUtils.copyResourceToFile(tmpFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }


    /**
     * optString gives an empty string, not null, for a missing index, so containsString can call
     * equals on the result directly.
     */
    public final String getStringAt(int i) {
        synchronized ((JSONArray) target) {
            return ((JSONArray) target).optString(i);
        }
    }

    public final void appendInt(int value) {
        synchronized ((JSONArray) target) {
            ((JSONArray) target).put(value);
        }
    }

    /**
     * Scores FontInfo entries with a kind 4 BillingAdsDelegate as extractor. With a non-empty
     * list, as createTypefaceFromUris ensures, a font is always returned, because the first
     * candidate is taken while best is null.
     */
    public FontInfo selectFontInfo(int style, FontInfo[] list) {
        BillingAdsDelegate cmp = new BillingAdsDelegate(this, 4);
        return (FontInfo) selectBestMatch(list, style, cmp);
    }


    /**
     * Wraps IOException in StorageException so callers handle one checked type, the same one the
     * File constructor throws.
     */
    public final void seekTo(long position) throws StorageException {
        try {
            ((RandomAccessFile) target).seek(position);
        } catch (IOException e) {
            throw new StorageException(e);
        }
    }

    /**
     * Syncs the file descriptor before closing so buffered writes reach storage first. A failure
     * in either step is swallowed, and a null target is skipped.
     */
    public final void closeFile() {
        RandomAccessFile randomAccessFile = (RandomAccessFile) target;
        Handler handler = MainHandler.handler;
        if (randomAccessFile != null) {
            try {
                randomAccessFile.getFD().sync();
                randomAccessFile.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reads the stored counter for key, or 0 when absent, writes back the next value and returns
     * the value read, so successive calls yield 0, 1, 2 and so on. At Integer.MAX_VALUE the stored
     * next value wraps to 0 instead of overflowing to a negative. c() runs before the read and h()
     * after the write, while f() runs in finally, so f() is reached even when the read or write
     * throws.
     */
    public final int incrementIdFor(String key) {
        ((WorkDatabase) target).c();
        try {
            Long idLong = ((WorkDatabase) target).j().b(key);
            int id = idLong != null ? idLong.intValue() : 0;
            int next = id == Integer.MAX_VALUE ? 0 : id + 1;
            ((WorkDatabase) target).j().e(new Preference(key, next));
            ((WorkDatabase) target).h();
            return id;
        } finally {
            ((WorkDatabase) target).f();
        }
    }

    /**
     * Locks on the class, so callers of this method on any instance cannot interleave their read
     * and write of the counter. When the returned id is negative or above maxPermits, the counter
     * is reset to 1 and 0 is returned, so the next call yields 1. With maxPermits 100 and a stored
     * 101, this call returns 0 instead of 101.
     */
    public final int nextSchedulerId(int maxPermits) {
        synchronized (TaggedWrapper.class) {
            int id = incrementIdFor("next_job_scheduler_id");
            if (id < 0 || id > maxPermits) {
                ((WorkDatabase) target).j().e(new Preference("next_job_scheduler_id", 1));
                id = 0;
            }
            return id;
        }
    }

    /**
     * Handles the external offer dialog result for the billing activity in target. The response
     * code a_5 is derived from the result intent by zzb.zze and, when receiver x is set, is sent
     * to it together with the intent's extras. A warning is logged unless the dialog returned
     * RESULT_OK (-1) and the response code is 0, and the activity is finished in every case.
     */
    @Override
    public final void onDialogFinished(Object result) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        DialogResult dialogResult = (DialogResult) result;

        activity.getClass();
        Intent data = dialogResult.data;
        int billingResponseCode = zzb.zze(data, "ProxyBillingActivityV2").a_5;
        ResultReceiver resultReceiver = activity.x;
        if (resultReceiver != null) {
            resultReceiver.send(billingResponseCode, data == null ? null : data.getExtras());
        }
        int resultCode = dialogResult.resultCode;
        if (resultCode != -1 || billingResponseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                            Integer.valueOf(resultCode), Integer.valueOf(billingResponseCode)));
        }
        activity.finish();
    }

    /**
     * A negative radius throws before anything changes. Otherwise the radius is rounded to the
     * nearest whole value, so 3.4 becomes 3.0 and 3.5 becomes 4.0. The drawable is flagged through
     * l and invalidated only when the rounded value differs from f, but padding is recomputed on
     * every call.
     */
    @Override
    public final void setRadius(androidx.cardview.widget.CardViewDelegate cardView, float radius) {
        androidx.cardview.widget.RoundRectDrawableWithShadow delegate = unwrapCardDelegate(cardView);
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        float ceil = (float) ((int) (radius + 0.5f));
        if (delegate.f != ceil) {
            delegate.f = ceil;
            delegate.l = true;
            delegate.invalidateSelf();
        }
        updatePadding(cardView);
    }

    /**
     * Returns the rounded value that setRadius stored in f.
     */
    @Override
    public final float getRadius(androidx.cardview.widget.CardViewDelegate cardView) {
        return unwrapCardDelegate(cardView).f;
    }

    /**
     * Calls the wrapped no-argument Constructor. For InvocationTargetException, the
     * RuntimeException's cause is the exception the constructor itself threw; the other two
     * failures keep the reflective exception as the cause.
     */
    @Override
    public final Object construct() {
        try {
            return ((Constructor) target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) target) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) target) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            ReflectionAccessor accessor = ReflectionHelper.accessor;
            throw new RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    /**
     * Asks the factory for a provider as an InvocationHandler and adapts it to the boundary
     * interface through BoundaryUtils.castTo; getStatics follows the same pattern.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        InvocationHandler obj = ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView);
        return (WebViewProviderBoundaryInterface) BoundaryUtils.castTo(WebViewProviderBoundaryInterface.class, obj);
    }

    @Override
    public final void onNoop() {
    }

    /**
     * Passes the current h, the value getMaxElevation returns, unchanged as the second argument,
     * so only the elevation changes.
     */
    @Override
    public final void setElevation(androidx.cardview.widget.CardViewDelegate cardView, float elevation) {
        androidx.cardview.widget.RoundRectDrawableWithShadow delegate = unwrapCardDelegate(cardView);
        delegate.c(elevation, delegate.h);
    }

    /**
     * Forwards every code unchanged as the result code of the receiver in target.
     */
    @Override
    public final void onResultCode(int code, Object error) {
        if (code == 6 || code == 7 || code == 8) {
            Throwable err = (Throwable) error;
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /**
     * getHomeIcon resolves its theme attribute against this themed context.
     */
    @Override
    public final Context getHostContext() {
        return ((CompatDelegate) target).getThemedContext();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        Object obj = ((WebViewProviderFactoryBoundaryInterface) target).getStatics();
        return (StaticsBoundaryInterface) BoundaryUtils.castTo(StaticsBoundaryInterface.class, obj);
    }

    /**
     * Hashes the downloaded controller file with SHA-1 and compares the result with the host's
     * expected hash. A missing app context, a missing file, an unavailable digest or an unopenable
     * stream each leave matches false. A false match triggers host.retry() unless
     * SdkConfig.ignoreChecksum is set. Otherwise, a task is posted when neither readiness flag is
     * set. When both are set, it counts pending video containers and popups and calls finishLoad
     * once that count is zero.
     */
    @Override
    public final void verifyControllerAndLoad(DownloadRequest request, DownloadResponse response, Map headers) {
        ControllerLoader host = (ControllerLoader) target;
        String expectedHash = host.expectedSha1;
        boolean matches = false; // whether the downloaded controller has the expected SHA-1
        File file = null;
        Context context = AppUtils.appContext;
        if (context != null) {
            file = new File(context.getFilesDir().getAbsolutePath() + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
        }
        if (file != null && file.exists()) {
            ThreadPoolExecutor executor = Threads.executor;
            MessageDigest digest = null;

            try {
                digest = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException e) {
                AdLog.log(0, 0, "Exception while getting Digest", true);
            }
            if (digest != null) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    AdLog.log(0, 0, "Exception while getting FileInputStream", true);
                }

                if (fileInputStream != null) {
                    byte[] buffer = new byte[8192];

                    try {
                        while (true) {
                            int read = fileInputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            digest.update(buffer, 0, read);
                        }
                        byte[] digested = digest.digest();
                        // BigInteger.toString(16) drops leading zero nibbles, so the hex is
                        // left-padded with spaces to 40 characters and the spaces become zeros. A
                        // digest whose first byte is 0x0a yields 39 hex digits and gains one
                        // leading 0, which matches a 40-digit expected hash.
                        String responseHashStr = String.format("%40s", new BigInteger(1, digested).toString(16)).replace(' ', '0');
                        matches = expectedHash.equals(responseHashStr);
                    } catch (IOException e) {
                        // An IOException during reading escapes as a RuntimeException, and the
                        // stream is still closed in finally.
                        throw new RuntimeException("Unable to process file for MD5", e);
                    } finally {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            AdLog.log(0, 0, "Exception on closing MD5 input stream", true);
                        }
                    }
                }
            }
        }

        // ignoreChecksum skips only the retry; a mismatched file then goes down the same path as a
        // matching one.
        if (!matches && !SdkConfig.ignoreChecksum) {
            AppUtils.controller().logger().log(0, 1, "Downloaded controller sha1 does not match, retrying.", false);
            host.retry();
            return;
        } else {
            // When exactly one readiness flag is set, neither branch runs and the method ends
            // without further work.
            if (!host.controllerReady && !host.sessionReady) {
                Threads.post(new TaggedTask(host, 3));
            }

            // pendingCount starts at 0 and grows by one for each container in state 5 and for each
            // popup. finishLoad runs here when nothing was added.
            if (host.controllerReady && host.sessionReady) {
                host.pendingCount = 0;
                for (VideoContainer adcVideoContainer : (Collection<VideoContainer>) ((ConcurrentHashMap) host.registry.videoContainers).values()) {
                    if (adcVideoContainer.state == 5) {
                        host.pendingCount += 1;
                        LoaderCallback loop = new LoaderCallback(host);
                        boolean active;
                        // The state is re-checked under the container's monitor. A container that
                        // has already reached state 6 is counted down right away instead of
                        // receiving the listener, and that countdown calls finishLoad if the count
                        // drops to zero.
                        synchronized (adcVideoContainer) {
                            active = adcVideoContainer.state == 6;
                            if (!active) {
                                adcVideoContainer.listener = loop;
                            }
                        }
                        if (active) {
                            ControllerLoader hostRef = (ControllerLoader) loop.loader;
                            hostRef.pendingCount -= 1;
                            if (hostRef.pendingCount == 0) {
                                hostRef.finishLoad();
                            }
                        }
                    }
                }

                // Each popup adds one pending unit and is given a kind 9 q_2 bound to host through
                // setOnDestroyListenerOrCall.
                for (AdPopup adcClosePopean : (Collection<AdPopup>) ((Map) host.registry.popups).values()) {
                    host.pendingCount += 1;
                    adcClosePopean.setOnDestroyListenerOrCall(new androidx.appcompat.view.menu.q_2(host, 9));
                }

                if (host.pendingCount == 0) {
                    host.finishLoad();
                }
            }
        }
    }

    @Override
    public final float getMaxElevation(androidx.cardview.widget.CardViewDelegate cardView) {
        return unwrapCardDelegate(cardView).h;
    }

    @Override
    public final ColorStateList getBackgroundColor(androidx.cardview.widget.CardViewDelegate cardView) {
        return unwrapCardDelegate(cardView).k;
    }

    /**
     * Uses 1.5 times h in both vertical terms where getMinWidth uses h itself. With h 2, f 4 and a
     * 1, the inner size is max(2, 4 + 1 + 1.5) * 2 = 13 and the result is (2 * 1.5 + 1) * 2 + 13 =
     * 21.
     */
    @Override
    public final float getMinHeight(androidx.cardview.widget.CardViewDelegate cardView) {
        androidx.cardview.widget.RoundRectDrawableWithShadow res = unwrapCardDelegate(cardView);
        float maxShadow = res.h;
        float shadow = maxShadow;
        float contentSize = Math.max(maxShadow, res.f + res.a + (shadow * 1.5f) / 2.0f) * 2.0f;
        float inset = res.a;
        return ((res.h * 1.5f) + inset) * 2.0f + contentSize;
    }

    /**
     * Builds the shadow drawable from the given color, radius and elevations, copies the card's
     * corner-overlap setting into o, and stores the drawable in field a, where unwrapCardDelegate
     * finds it, before making it the card background. Every other card method relies on this
     * having run first. Padding is computed last because it reads from the stored drawable.
     */
    @Override
    public final void initialize(androidx.cardview.widget.a_2 cardViewDelegate, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        androidx.cardview.widget.RoundRectDrawableWithShadow delegate = new androidx.cardview.widget.RoundRectDrawableWithShadow(context.getResources(), backgroundColor, radius, elevation, maxElevation);
        CardView cardView = cardViewDelegate.b;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        delegate.o = preventCornerOverlap;
        delegate.invalidateSelf();
        cardViewDelegate.a = delegate;
        cardView.setBackgroundDrawable(delegate);
        updatePadding(cardViewDelegate);
    }

    /**
     * Reads the flag from the card view held in b rather than from a parameter, then invalidates
     * and recomputes padding as the other setters do.
     */
    @Override
    public final void onPreventCornerOverlapChanged(androidx.cardview.widget.CardViewDelegate cardView) {
        androidx.cardview.widget.RoundRectDrawableWithShadow delegate = unwrapCardDelegate(cardView);
        boolean preventCornerOverlap = ((androidx.cardview.widget.a_2) cardView).b.getPreventCornerOverlap();
        delegate.o = preventCornerOverlap;
        delegate.invalidateSelf();
        updatePadding(cardView);
    }

    /**
     * Calls ensureSubDecor so actionBar is set up before it is read; with no bar, nothing happens.
     * The icon is stored in f either way, but it is shown only while bit 4 of the wrapper's b is
     * set, and o is shown instead when icon is null. A resource id of 0 clears j, and any other id
     * loads that string into j before b() is called.
     */
    @Override
    public final void setNavigationIcon(ArrowDrawable icon, int i) {
        CompatDelegate appCompatActivity = (CompatDelegate) target;
        appCompatActivity.ensureSubDecor();
        WindowActionBar supportActionBar = appCompatActivity.actionBar;
        if (supportActionBar != null) {
            ToolbarWidgetWrapper wrapper = (ToolbarWidgetWrapper) supportActionBar.decorToolbar;
            wrapper.f = icon;
            if ((wrapper.b & 4) != 0) {
                wrapper.a.setNavigationIcon(icon == null ? wrapper.o : icon);
            } else {
                wrapper.a.setNavigationIcon((Drawable) null);
            }

            ToolbarWidgetWrapper wrapper2 = (ToolbarWidgetWrapper) supportActionBar.decorToolbar;
            if (i != 0) {
                Context context = wrapper2.a.getContext();
                wrapper2.j = context.getString(i);
            } else {
                wrapper2.j = null;
            }
            wrapper2.b();
        }
    }

    /**
     * True only when a bar exists and bit 4 of its wrapper's b is set, the same bit
     * setNavigationIcon checks.
     */
    @Override
    public final boolean isNavigationVisible() {
        CompatDelegate appCompatActivity = (CompatDelegate) target;
        appCompatActivity.ensureSubDecor();
        WindowActionBar supportActionBar = appCompatActivity.actionBar;
        return supportActionBar != null && (((ToolbarWidgetWrapper) supportActionBar.decorToolbar).b & 4) != 0;
    }

    /**
     * Each interstitial callback is dropped when adCallback is null; onAdShowed reports both an
     * open and an impression.
     */
    @Override
    public final void onAdClicked() {
        if (((InterstitialAdapter) target).adCallback != null) {
            ((InterstitialAdapter) target).adCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (((InterstitialAdapter) target).adCallback != null) {
            ((InterstitialAdapter) target).adCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdShowed() {
        if (((InterstitialAdapter) target).adCallback != null) {
            ((InterstitialAdapter) target).adCallback.onAdOpened();
            ((InterstitialAdapter) target).adCallback.reportAdImpression();
        }
    }

    /**
     * Returns j, which setMaxElevation passes back unchanged as the first argument of c.
     */
    @Override
    public final float getElevation(androidx.cardview.widget.CardViewDelegate cardView) {
        return unwrapCardDelegate(cardView).j;
    }

    @Override
    public final void onCompatPaddingChanged(androidx.cardview.widget.CardViewDelegate cardView) {
    }

    @Override
    public final String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    /**
     * Gathers the drawable's padding and the ceilings of the minimum width and height, then passes
     * the size to a(width, height) and the padding to b(left, top, right, bottom) on the delegate.
     * Taking the ceiling rounds fractional sizes up, so 17.2 becomes 18.
     */
    @Override
    public final void updatePadding(androidx.cardview.widget.CardViewDelegate cardView) {
        Rect rect = new Rect();
        unwrapCardDelegate(cardView).getPadding(rect);
        int fullWidth = (int) Math.ceil(getMinWidth(cardView));
        int fullHeight = (int) Math.ceil(getMinHeight(cardView));
        ((androidx.cardview.widget.a_2) cardView).a(fullWidth, fullHeight);
        ((androidx.cardview.widget.a_2) cardView).b(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Prefers loading the homeAsUpIndicator by resource id through IoUtils.getDrawable and falls
     * back to the TypedArray's own drawable when no id is set. The array is recycled before
     * returning, and the result may be null.
     */
    @Override
    public final Drawable getHomeIcon() {
        Context context = getHostContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = null;

        int variant;
        if (obtainStyledAttributes.hasValue(0) && (variant = obtainStyledAttributes.getResourceId(0, 0)) != 0) {
            drawable = IoUtils.getDrawable(context, variant);
        } else {
            drawable = obtainStyledAttributes.getDrawable(0);
        }
        obtainStyledAttributes.recycle();
        return drawable;
    }

    /**
     * Ignores the input and returns an already completed task holding TRUE.
     */
    @Override
    public final Task then(Object obj) {
        Void voidVal = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Kind 12 serializes under the array lock so no append interleaves with the output; any other
     * unlisted kind falls back to Object's form.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 12:
                synchronized ((JSONArray) target) {
                    return ((JSONArray) target).toString();
                }
            case 14:
                return ((JsonWrapper) target).toString();
            case 21:
                return ((Field) target).toString();
        }
        return super.toString();
    }

    /**
     * Follows the same guard as setNavigationIcon: ensureSubDecor, then nothing without a bar. An
     * id of 0 clears j, and any other id loads that string before b() is called.
     */
    @Override
    public final void setTitleResId(int i) {
        CompatDelegate appCompatActivity = (CompatDelegate) target;
        appCompatActivity.ensureSubDecor();
        WindowActionBar supportActionBar = appCompatActivity.actionBar;
        if (supportActionBar != null) {
            ToolbarWidgetWrapper wrapper = (ToolbarWidgetWrapper) supportActionBar.decorToolbar;
            if (i == 0) {
                wrapper.j = null;
            } else {
                Context context = wrapper.a.getContext();
                wrapper.j = context.getString(i);
            }
            wrapper.b();
        }
    }

    /**
     * With h 2, f 4 and a 1, the inner size is max(2, 4 + 1 + 1) * 2 = 12 and the result is (2 +
     * 1) * 2 + 12 = 18.
     */
    @Override
    public final float getMinWidth(androidx.cardview.widget.CardViewDelegate cardView) {
        androidx.cardview.widget.RoundRectDrawableWithShadow res =
                unwrapCardDelegate(
                        cardView
                );
        float maxShadow = res.h;
        float shadow = maxShadow;
        float contentSize = Math.max(maxShadow, res.f + res.a + (shadow / 2.0f)) * 2.0f;
        float inset = res.a;
        return ((res.h + inset) * 2.0f) + contentSize;
    }

    /**
     * A null list is replaced by a single color of value 0. The color for the drawable's current
     * state is resolved, falling back to the default, and applied through b.setColor, so the new
     * list takes effect without waiting for a state change.
     */
    @Override
    public final void setBackgroundColor(androidx.cardview.widget.CardViewDelegate cardView, ColorStateList colorStateList) {
        androidx.cardview.widget.RoundRectDrawableWithShadow delegate = unwrapCardDelegate(cardView);
        if (colorStateList == null) {
            colorStateList = ColorStateList.valueOf(0);
        }
        delegate.k = colorStateList;
        int[] state = delegate.getState();
        ColorStateList colors = delegate.k;
        int defaultColor = delegate.k.getDefaultColor();
        int color = colors.getColorForState(state, defaultColor);
        delegate.b.setColor(color);
        delegate.invalidateSelf();
    }

    /**
     * Keeps the current elevation j as the first argument, then recomputes padding, because
     * getMinWidth and getMinHeight read h, which getMaxElevation returns.
     */
    @Override
    public final void setMaxElevation(androidx.cardview.widget.CardViewDelegate cardView, float maxElevation) {
        androidx.cardview.widget.RoundRectDrawableWithShadow res = unwrapCardDelegate(cardView);
        res.c(res.j, maxElevation);
        updatePadding(cardView);
    }


    // Returns a cached string for the char range, replacing the cache slot on a miss
    public final String internString(char[] chars, int offset, int length) {
        // Hashes the range as String.hashCode does, then mixes high bits into low bits before
        // masking with cache.length - 1. That mask is a valid slot index only for power-of-two
        // lengths, such as the 512 that kind 24 creates. Example: "ab" hashes to 97 * 31 + 98 =
        // 3105, which mixes to 3323 and lands in slot 3323 & 511 = 251.
        int hash = 0;
        for (int index = offset; index < offset + length; index++) {
            int value = chars[index];
            hash = (hash * 31) + value;
        }
        int spread = (hash >>> 20) ^ ((hash >>> 12) ^ hash);
        String[] cache = (String[]) target;
        int slot = (cache.length - 1) & (spread ^ ((spread >>> 7) ^ (spread >>> 4)));
        String cached = cache[slot];
        // A hit needs the same length and every char equal. A different string in the slot is
        // overwritten, so each slot holds only the most recent string that hashed there.
        if (cached != null && cached.length() == length) {
            int matched = 0;
            while (matched < length && chars[offset + matched] == cached.charAt(matched)) {
                matched++;
            }
            if (matched == length) {
                return cached;
            }
        }
        String created = new String(chars, offset, length);
        ((String[]) target)[slot] = created;
        return created;
    }

    /**
     * Runs a kind 7 q_2 on the web view first. Then, for a non-null url, it creates a message
     * channel once per web view. Port 0 is given a MessageCallback, and port 1 is sent to the page
     * in a WebMessage built by j and posted with postUrl as the target origin. Storing the holder
     * in messageChannel makes later calls skip channel creation, and a null url only logs.
     */
    public final void initializeEventMessaging(String postUrl) {
        new androidx.appcompat.view.menu.q_2((AdWebView) target, 7).d();
        if (postUrl != null) {
            AdWebView webView = (AdWebView) target;
            if (webView.messageChannel == null) {
                WebMessagePort[] webMessageChannels = webView.createWebMessageChannel();
                TaggedHandler channelHolder = new TaggedHandler(webMessageChannels, 11);
                // getOrNull returns null for a missing index, so the callback is left unset when
                // port 0 is absent.
                WebMessagePort nativeMessaging = (WebMessagePort) ArrayUtils.getOrNull(0, (WebMessagePort[]) webMessageChannels);
                if (nativeMessaging != null) {
                    nativeMessaging.setWebMessageCallback(new MessageCallback(webView));
                }

                com.mbridge.msdk.newreward.player.view.ectemplate.a_2.o();
                WebMessagePort[] ports = {(WebMessagePort) ArrayUtils.getOrNull(1, (WebMessagePort[]) channelHolder.target)};
                WebMessage webMessage = com.mbridge.msdk.newreward.player.view.ectemplate.a_2.j(ports);
                webView.postWebMessage(webMessage, Uri.parse(postUrl));
                webView.messageChannel = channelHolder;
            }
        } else {
            AdLog.log(0, 1, "ADCWebViewModule: initializeEventMessaging failed due to url = null", true);
        }
    }

    /**
     * Delegates to the JsonWrapper constructor; kind ends up 14 whatever the argument is.
     */
    public TaggedWrapper(JsonWrapper fromBytes, int kind) {
        this(fromBytes);
        this.kind = 14;
    }

    /**
     * Parses json as a JSON array; malformed text throws JSONException before any field is set.
     */
    public TaggedWrapper(String json) throws JSONException {
        this(new JSONArray(json));
        kind = 12;
    }

    /**
     * Wraps the payload object of json, or a new empty wrapper when json is null. It stamps
     * heartbeatLastTimestamp with the current time formatted by Formats.timestampFormat, so each
     * instance built here records when it was made.
     */
    public TaggedWrapper(JsonWrapper json) {
        this.kind = 14;
        this.target = json != null ? json.optObject("payload") : new JsonWrapper();

        JsonFields.putString((JsonWrapper) this.target, "heartbeatLastTimestamp", Formats.timestampFormat.format(new Date()));
    }

    /**
     * getClass() makes a null array fail here with NullPointerException instead of later inside a
     * synchronized block.
     */
    public TaggedWrapper(JSONArray jsonArray) {
        this.kind = 12;
        jsonArray.getClass();
        this.target = jsonArray;
    }

    /**
     * Opens the file in the given RandomAccessFile mode, for later use by seekTo and closeFile;
     * FileNotFoundException becomes StorageException.
     */
    public TaggedWrapper(File file, String mode) throws StorageException {
        this.kind = 16;
        try {
            this.target = new RandomAccessFile(file, mode);
        } catch (FileNotFoundException e) {
            throw new StorageException(e);
        }
    }

    /**
     * Builds an empty target for the kinds that need one: 4 a ConcurrentHashMap for typeface
     * handles, 12 a JSONArray, 24 a 512-slot string cache, and 27 an ArrayList. Kind 23 leaves
     * target null, and every other kind gets a RectF.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.target = new ConcurrentHashMap<>();
                break;
            case 12:
                this.target = new JSONArray();
                break;
            case 24:
                this.target = new String[512];
                break;
            case 27:
                this.target = new ArrayList();
                break;
            case 23:
                break;
            default:
                this.target = new RectF();
                break;
        }
    }

    /**
     * Rejects a null view up front and wraps the view in a TextViewHelper under kind 8.
     */
    public TaggedWrapper(TextView textView) {
        this.kind = 8;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

}
