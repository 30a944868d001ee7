/*
 * A single class that implements many unrelated callback and helper roles. payload holds the
 * object each role works on, and kind picks the behaviour where roles share a method (onSuccess,
 * toString). Each method casts payload to the type it expects, so a method is only usable on an
 * instance built for that role; any other type fails with ClassCastException. The roles cover a
 * billing dialog result, ContentInfo accessors, launch-response handling, transfer-part
 * completion, crash recording, varint writing and sizing, big-endian buffer reads, ad and media
 * callbacks, and task listeners that count down a latch.
 */
package app.ads;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ContentInfo;

import activityresult.DialogResult;
import activityresult.ResultCallback;
import adnetwork.AdContainer;
import adnetwork.Controller;
import adnetwork.JsonNode;
import adnetwork.LaunchHolder;
import adnetwork.ModuleWebView;
import adnetwork.PendingLaunch;
import adnetwork.ResponseHandler;
import adnetwork.ScreenMetrics;
import adnetwork.SdkFlags;
import adnetwork.SdkState;
import adnetwork.ViewUtils;
import adnetwork.WebMessage;
import adnetwork.WebRequest;
import appopen.AppOpenAdapter;
import callbacks.TaggedCallback;
import compat.ContentUriHolder;
import core.ConnectState;
import app.billing.ConnectTask;
import core.Services;
import crashes.CrashHandler;
import crashes.CrashWriteCallable;
import crashes.TaskWaiter;
import flagreader.FlagReader;
import flags.IndexedFlag;
import inputcontent.ObjectHolder;
import inputcontent.PlatformContentInfo;
import logging.Logs;
import nativeads.NativeAdapter;
import settings.SettingsProvider;
import transfers.PartListener;
import transfers.TransferJob;
import transfers.TransferPart;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class TaggedHandler
        implements
        androidx.appcompat.widget.t1_2,
        FlagReader,
        androidx.core.view.g_2,
        ResponseHandler,
        ResultCallback,
        PartListener,
        MediaViewListener,
        PAGAppOpenAdInteractionListener,
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener
{
    /**
     * Role selector, read by onSuccess and toString; the constructors fix it.
     */
    public int kind;
    public Object payload;

    /**
     * The caller supplies payload directly, so its type must match the methods later called for
     * this kind.
     */
    public TaggedHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaggedHandler(int i) {
        this.kind = i;
        // Kinds 20 and 23 leave payload null, kind 24 gets a latch with count 1, and every other
        // kind gets an empty StringBuilder.
        if (i != 20) {
            if (i != 23) {
                if (i != 24) {
                    this.payload = new StringBuilder();
                } else {
                    this.payload = new CountDownLatch(1);
                }
            }
        }
    }

    // Number of bytes needed to encode the value as a varint.
    public static int varint32Size(int i) {
        // Each varint byte carries 7 bits, so each mask tests whether any bit above the next 7-bit
        // boundary is set. Example: 300 fails the 1-byte mask and passes the 2-byte one, giving 2.
        // Any negative int has its top bit set and gives 5.
        if ((i & -128) == 0) {
            return 1;
        }
        if ((i & -16384) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        if (((-268435456) & i) == 0) {
            return 4;
        }
        return 5;
    }

    // Number of bytes needed to encode the value as a varint.
    public static int varint64Size(long value) {
        // Same 7-bit stepping to 64 bits; 2^35 needs 6 bytes. A negative value has bit 63 set and
        // needs 10 bytes, matching writeVarint64.
        if ((value & (-128)) == 0) {
            return 1;
        }
        if (((-16384) & value) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        if (((-268435456) & value) == 0) {
            return 4;
        }
        if ((((-34359738368L) & value) == 0)) {
            return 5;
        }
        if ((((-4398046511104L) & value) == 0)) {
            return 6;
        }
        if ((((-562949953421312L) & value) == 0)) {
            return 7;
        }
        if ((((-72057594037927936L) & value) == 0)) {
            return 8;
        }
        return (value & Long.MIN_VALUE) == 0 ? 9 : 10;
    }

    @Override
    public final void onDialogFinished(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.payload;
        DialogResult result = (DialogResult) obj;
        proxyBillingActivityV2.getClass();
        Intent intent = result.data;
        // The billing response code is read from the result intent, and the intent's extras are
        // forwarded to the activity's result receiver when one is set.
        int responseCode = zzb.zze(intent, "ProxyBillingActivityV2").a_5;
        ResultReceiver resultReceiver = proxyBillingActivityV2.w;
        if (resultReceiver != null) {
            Bundle extras = intent == null ? null : intent.getExtras();
            resultReceiver.send(responseCode, extras);
        }
        int resultCode = result.resultCode;
        // Logs unless the dialog returned -1 (Activity.RESULT_OK) and the billing response code is
        // 0. The activity is finished in every case.
        if (resultCode != -1 || responseCode != 0) {
            StringBuilder message = new StringBuilder("Alternative billing only dialog finished with resultCode ");
            message.append(resultCode);
            message.append(" and billing's responseCode: ");
            message.append(responseCode);
            zzb.zzk("ProxyBillingActivityV2", message.toString());
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public final boolean isEnabledFlag(Object obj) {
        // payload is unused here; the flag object passed in supplies both the enabled state and
        // the index.
        return ((IndexedFlag)obj).enabled;
    }

    @Override
    public final ContentInfo c() {
        // The ContentInfo accessors (c, d, e, g) read the platform ContentInfo held in payload.
        return (ContentInfo)this.payload;
    }

    @Override
    public final int d() {
        return ((ContentInfo)this.payload).getSource();
    }

    @Override
    public final ClipData e() {
        ClipData clip;
        clip = ((ContentInfo) this.payload).getClip();
        return clip;
    }

    @Override
    public final int getIndex(Object obj ) {
         return ((IndexedFlag)obj).index;
    }

    @Override
    public final int g() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public final void onLaunchResponse(WebRequest request, WebMessage message, Map map) {

        boolean sha1Matches = false;
        LaunchHolder holder = (LaunchHolder) this.payload;
        Controller exoRenderer = holder.controller;
        exoRenderer.getClass();
        // A failed request goes straight to onLaunchFailed. A successful one is parsed, given an
        // sdkVersion key and saved to a file under the storage path before its fields are read.
        if (request.success) {
            JsonNode response = JsonUtils.parse(request.response, "Parsing launch response");
            exoRenderer.getDeviceInfo().getClass();
            JsonUtils.putString(response, "sdkVersion", "4.8.0");
            JsonUtils.save(response,  (String) exoRenderer.storage.path +"026ae9c9824b3e483fa6c71fa88f57ae27816141");
            try {
                JsonNode controllerInfo = response.getObject("controller");
                exoRenderer.controllerUrl = controllerInfo.getString("url");
                exoRenderer.controllerSha1 = controllerInfo.getString("sha1");
                exoRenderer.status = response.getString("status");
                exoRenderer.applyLaunchResponse(response);
                if (PendingLaunch.hasPending()) {
                    PendingLaunch.runPending();
                }
            } catch (Exception e) {
                try {
                    new File((String) exoRenderer.storage.path +"026ae9c9824b3e483fa6c71fa88f57ae27816141").delete();
                } catch (Exception ignored) {
                }
            }
            if (!exoRenderer.status.equals("disable") || SdkFlags.testMode) {
                // && binds tighter than ||, so test mode skips both the URL check and the status
                // check.
                if (!exoRenderer.controllerUrl.equals("") && !exoRenderer.status.equals("") || SdkFlags.testMode) {
                    if (exoRenderer.controllerLoaded) {

                        JsonNode previous = exoRenderer.launchResponse;
                        // An already loaded controller whose sha1 equals the previous launch
                        // response's sha1 is kept; only the stored response is replaced.
                        if ( previous != null && previous.getObject("controller").getString("sha1").equals(response.getObject("controller").getString("sha1"))) {
                            sha1Matches = true;
                        }
                        if (sha1Matches) {
                            exoRenderer.launchResponse = response;
                            return;
                        }
                        Logs.write(0, 1, "Controller sha1 does not match, downloading new controller.", true);
                    }
                    // Otherwise a WebServices.download message asks for the controller URL to be
                    // saved under the storage path, with the controller as the callback target.
                    // The new response is stored before the reply arrives.
                    JsonNode downloadParams = new JsonNode();
                    JsonUtils.putString(downloadParams, "url", exoRenderer.controllerUrl);
                    StringBuilder filePath = new StringBuilder();
                    filePath.append((String) exoRenderer.storage.path);
                    filePath.append("7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                    JsonUtils.putString(downloadParams, "filepath", filePath.toString());

                    WebMessage downloadMessage = new WebMessage(0, downloadParams, "WebServices.download");

                    WebRequest downloadRequest = new WebRequest(downloadMessage, new TaggedCallback(exoRenderer, 13));

                    exoRenderer.webServices.submit(downloadRequest);
                    exoRenderer.launchResponse = response;
                    return;
                }
                Logs.write(0, 0, "Missing controller status or URL. Disabling AdColony until next launch.", true);
            } else {
                // A disabled status deletes the downloaded controller file and disables the SDK
                // state.
                try {
                    new File((String) exoRenderer.storage.path +"7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5").delete();
                } catch (Exception ignored) {
                }
                Services.getController().getLogger().log(0, 1, "Launch server response with disabled status. Disabling AdColony until next launch.", true);
                SdkState.disable();
            }

            // Reached on a disabled status or a missing URL or status; without a loaded
            // controller, the controller disables itself.
            if (!exoRenderer.controllerLoaded) {
                Services.getController().getLogger().log(0, 0, "Incomplete or disabled launch server response. Disabling AdColony until next launch.", false);
                exoRenderer.disable();
            }
        } else {
            exoRenderer.onLaunchFailed();
        }
    }

    public final void skipBytes(int i) {
        // Moves the buffer position forward by i; Buffer.position throws IllegalArgumentException
        // if the result is negative or past the limit.
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    @Override
    public final void onFinished(TransferPart part) {
        TransferJob job = (TransferJob) this.payload;
        // The part's counters are added to the job's running totals before waiters on part.lock
        // are woken, so a woken thread sees the updated totals. The job listener gets the result
        // only when the part's state is 2.
        job.processedBytes.addAndGet(part.processedBytes.get());
        job.totalBytes.addAndGet(part.totalBytes.get());
        synchronized (part.lock) {
            part.lock.notifyAll();
        }
        if (part.state.get() == 2) {
            job.listener.onResult(job.getResult(), null);
        }
    }

    public final void fillViewInfo() {
        // Filled only while the module is not initialized. x and y are written as returned, while
        // width and height are divided by screen density: 1080 px at density 2.625 gives 411.
        if (!((ModuleWebView) this.payload).getModuleInitialized()) {
            Services.getController().getDeviceInfo().getClass();
            float density = ScreenMetrics.getDensity();
            JsonNode webMessages = ((ModuleWebView) this.payload).getInfo();
            AdContainer view = (ModuleWebView) this.payload;
            JsonUtils.putInt(ViewUtils.toOrientationCode(ViewUtils.getOrientation()), webMessages, "app_orientation");
            JsonUtils.putInt(ViewUtils.getLeft(view), webMessages, "x");
            JsonUtils.putInt(ViewUtils.getTop(view), webMessages, "y");
            JsonUtils.putInt((int) (view.getCurrentWidth() / density), webMessages, "width");
            JsonUtils.putInt((int) (view.getCurrentHeight() / density), webMessages, "height");
            JsonUtils.putString(webMessages, "ad_session_id", view.getAdSessionId());
        }
    }

    public final void recordCrash(SettingsProvider settingsProvider, Thread thread, Throwable th) {


        CrashHandler crashHandler = (CrashHandler) this.payload;

        // Locking the handler makes crash writes one at a time. This thread blocks until the write
        // task finishes, and any exception from waiting is swallowed so the calling thread carries
        // on.
        synchronized (crashHandler) {
            Objects.toString(th);
            thread.getName();

            long currentTimeMillis = System.currentTimeMillis();

            Task task = crashHandler.worker.executor.submit(new CrashWriteCallable(crashHandler, currentTimeMillis, th, thread, settingsProvider));
            try {
                TaskWaiter.await(task);

            } catch (Exception ignored) {
            }
        }
    }

    public final void writeVarint32(int value) {
        while (true) {
            // Writes the low 7 bits per byte, with the high bit marking that more bytes follow.
            // Example: 300 becomes 0xAC then 0x02. The unsigned shift makes a negative value end
            // after 5 bytes.
            if ((value & -128) == 0) {
                ((VarintOutput) this.payload).writeByte(value);
                return;
            } else {
                ((VarintOutput) this.payload).writeByte((value & 0x7f) | 0x80);
                value >>>= 7;
            }
        }
    }

    public final void writeVarint64(long value) {
        // Same encoding for longs; a negative value takes 10 bytes, as varint64Size reports.
        while (((-128) & value) != 0) {
            ((VarintOutput) this.payload).writeByte((((int) value) & 0x7f) | 0x80);
            value >>>= 7;
        }
        ((VarintOutput) this.payload).writeByte((int) value);
    }

    public final void inspectFragment() {
        androidx.fragment.app.g_2 fragmentHolder = (androidx.fragment.app.g_2) this.payload;
        Object value = fragmentHolder.c;
    }

    @Override
    public final void onAdClicked() {

        // The ad callbacks forward only when the adapter has a callback set.
        if (((AppOpenAdapter) this.payload).adCallback != null) {
            ((AppOpenAdapter) this.payload).adCallback.reportAdClicked();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (((AppOpenAdapter) this.payload).adCallback != null) {
            ((AppOpenAdapter) this.payload).adCallback.onAdClosed();
        }
    }

    @Override
    public final void onAdShowed() {
        AppOpenAdapter adapter = (AppOpenAdapter) this.payload;
        // A shown ad reports opened and then an impression.
        if (adapter.adCallback != null) {
            adapter.adCallback.onAdOpened();
            ((AppOpenAdapter) this.payload).adCallback.reportAdImpression();
        }
    }

    /**
     * onCanceled, onFailure and (for kind 24) onSuccess all count down the latch, so a thread
     * waiting on it is released however the task ends.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        if (((NativeAdapter) this.payload).adCallback != null) {
            ((NativeAdapter) this.payload).adCallback.onVideoComplete();
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 24:
                ((CountDownLatch) this.payload).countDown();
                return;
            default:
                // Kinds other than 24 expect an AppSetIdInfo result and a payload that is an
                // ObjectHolder wrapping ConnectState.
                AppSetIdInfo appSetIdInfo = (AppSetIdInfo) obj;
                int scope = appSetIdInfo.getScope();
                String id = appSetIdInfo.getId();
                Services.log("TJAppSetId", String.format(Locale.ENGLISH, "Scope: %d. AppSetId: %s", Integer.valueOf(scope), id), 3);
                ConnectState connectState = (ConnectState) ((ObjectHolder) this.payload).value;
                Context context = ConnectState.appContext;
                connectState.getClass();
                // The id is stored in a static field before ConnectTask is queued, so the task
                // runs with the new id.
                ConnectState.appSetId = id;
                ConnectTask connectTask = new ConnectTask(connectState, 1);
                connectState.executor.execute(connectTask);
                return;
        }
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    public final long readUnsignedInt() {
        // Reads 4 bytes in the buffer's order, big-endian when set by the ByteBuffer constructor,
        // and masks them to 0..4294967295. Bytes FF FF FF FE give 4294967294, not -2.
        return ((ByteBuffer) this.payload).getInt() & 4294967295L;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    public TaggedHandler(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 6;
        // API level 25 and above wrap the URIs in the platform-backed holder; older levels use
        // ContentUriHolder.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new PlatformContentInfo(uri, clipDescription, uri2);
        } else {
            this.payload = new ContentUriHolder(uri, clipDescription, uri2, 6, 0);
        }
    }

    public TaggedHandler() {
        this(24);
    }

    public TaggedHandler(ByteBuffer byteBuffer) {
        this.kind = 8;
        this.payload = byteBuffer;
        // Sets the byte order on the caller's buffer itself, so other users of that buffer also
        // see big-endian reads.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TaggedHandler(ContentInfo contentInfo) {
        this.kind = 5;
        // getClass() makes a null ContentInfo throw NullPointerException here rather than on first
        // use.
        contentInfo.getClass();
        this.payload = (ContentInfo) contentInfo;
    }

}
