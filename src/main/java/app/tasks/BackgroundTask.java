/*
 * Runs one of several unrelated background jobs, chosen by the taskId given at construction, from
 * a single switch in run. The jobs are: loading emoji data inside a trace section, dismissing a
 * stored alert dialog, an NTP time query that fills shared NetworkClock fields and releases
 * TimeSync.syncLatch, flushing pending requests, and registering the user id with a remote service
 * and reading its XML reply. Cases 0 to 4 each return, so only a taskId outside that range reaches
 * the final lines that turn on WebView debugging. After a failure, the NTP job reschedules itself
 * on TimeSync.scheduler.
 */
package app.tasks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.webkit.WebView;

import androidx.lifecycle.r0_2;

import app.ads.NetworkClock;
import app.ads.NtpCodec;
import app.ads.TimeSync;

import app.billing.AppUtils;
import app.billing.ConnectCore;
import app.billing.ErrorType;
import app.billing.PendingRequests;
import app.billing.QueryUtils;

import errors.ErrorReport;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ui.DialogState;
import ui.UiState;

public final class BackgroundTask implements Runnable {
    /**
     * Values 0 to 4 select a case in run; any other value enables WebView debugging.
     */
    public final int taskId;

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                try {
                    // The section is closed in the finally block, so the trace stays balanced even
                    // when loading throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is skipped when no EmojiManager instance exists yet.
                    if (EmojiManager.instance != null) {
                        EmojiManager.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            case 1: {
                UiState uiState = AppUtils.getUiState();
                // The dialog state is created lazily, so this case also works before any dialog
                // was ever stored.
                if (uiState.dialogState == null) {
                    uiState.dialogState = new DialogState();
                }
                DialogState dialogState = uiState.dialogState;
                Dialog dialog = (AlertDialog) dialogState.dialog;
                // Clearing the reference after dismissing makes a repeated run a no-op.
                if (dialog != null) {
                    dialog.dismiss();
                    dialogState.dialog = null;
                }
                return;
            }
            case 2: {
                // Once a sync has succeeded, later runs only release the latch and do not touch
                // the network.
                if (NetworkClock.synced) {
                    TimeSync.syncLatch.countDown();
                    return;
                }
                DatagramSocket socket = null;
                long receivedAt;
                long localTime;
                long roundTrip;
                long clockOffset;
                try {
                    socket = new DatagramSocket();
                    // A receive that waits longer than 20 seconds throws and takes the retry path
                    // below.
                    socket.setSoTimeout(20000);
                    InetAddress server = InetAddress.getByName("pool.ntp.org");
                    byte[] buffer = new byte[48];
                    DatagramPacket request = new DatagramPacket(buffer, 48, server, 123);
                    // NTP client request header: version 3, client mode
                    buffer[0] = 27;
                    // Wall-clock time and the monotonic elapsedRealtime are read together. The
                    // local time at the reply is then derived from the elapsed interval, not from
                    // a second wall-clock reading.
                    long requestTime = System.currentTimeMillis();
                    long requestElapsed = SystemClock.elapsedRealtime();
                    NtpCodec.writeTimestamp(buffer, requestTime);
                    socket.send(request);
                    socket.receive(new DatagramPacket(buffer, 48));
                    receivedAt = SystemClock.elapsedRealtime();
                    long elapsed = receivedAt - requestElapsed;
                    // localTime is the wall-clock time at the reply: the request time plus the
                    // measured interval.
                    localTime = requestTime + elapsed;
                    // NTP timestamps count seconds from 1900 with a 32-bit fraction
                    long originSeconds = NtpCodec.readUnsigned32(buffer, 24);
                    // Subtracting 2208988800 seconds moves the 1900-based count to the 1970 Unix
                    // epoch. Multiplying the 32-bit fraction by 1000 and dividing by 2^32 gives
                    // milliseconds; for example, a fraction of 2147483648 adds 500 ms. The receive
                    // and transmit timestamps at bytes 32 to 47 are converted the same way.
                    long originTime = NtpCodec.readUnsigned32(buffer, 28) * 1000L / 4294967296L + (originSeconds - 2208988800L) * 1000L;
                    long receiveSeconds = NtpCodec.readUnsigned32(buffer, 32);
                    long receiveTime = NtpCodec.readUnsigned32(buffer, 36) * 1000L / 4294967296L + (receiveSeconds - 2208988800L) * 1000L;
                    long transmitSeconds = NtpCodec.readUnsigned32(buffer, 40);
                    long transmitTime = NtpCodec.readUnsigned32(buffer, 44) * 1000L / 4294967296L + (transmitSeconds - 2208988800L) * 1000L;
                    // The round trip excludes the server's hold time. With elapsed 20 ms, receive
                    // 1600 and transmit 1610, roundTrip is 20 minus 10, giving 10 ms.
                    roundTrip = elapsed - (transmitTime - receiveTime);
                    // The offset is the mean of the two one-way differences. With origin 1000,
                    // receive 1600, transmit 1610 and local 1020, it is (600 + 590) / 2 = 595, so
                    // syncedTime below is 1615.
                    clockOffset = (transmitTime - localTime + (receiveTime - originTime)) / 2L;
                } catch (Exception e) {
                    if (socket != null) {
                        socket.close();
                    }
                    TimeSync.scheduler.schedule(this, 300L, TimeUnit.SECONDS);
                    return;
                } catch (Throwable t) {
                    if (socket != null) {
                        socket.close();
                    }
                    throw t;
                }
                // These values are definitely assigned here, because both catch blocks leave the
                // method.
                long syncedTime = localTime + clockOffset;
                socket.close();
                long halfRoundTrip = roundTrip / 2L;
                // The fields are written together under the class lock. Because offset equals
                // ntpTime minus ntpElapsed, adding a later elapsedRealtime reading to offset gives
                // the matching network time.
                synchronized (NetworkClock.class) {
                    NetworkClock.synced = true;
                    NetworkClock.ntpTime = syncedTime;
                    NetworkClock.ntpElapsed = receivedAt;
                    NetworkClock.offset = NetworkClock.ntpTime - NetworkClock.ntpElapsed;
                    NetworkClock.onUpdated();
                    System.currentTimeMillis();
                }
                // The latch is released only after the shared fields are set.
                TimeSync.syncLatch.countDown();
                return;
            }
            case 3:
                PendingRequests.flush(false);
                return;
            case 4: {
                AppUtils.log("TapjoyConnect", "Setting userID to " + ConnectCore.userId, 4);
                String serviceUrl = ConnectCore.getConfigValue("TJC_OPTION_SERVICE_URL");
                r0_2 connection = ConnectCore.connection;
                String requestUrl = com.mbridge.msdk.activity.a_2.m(serviceUrl, "set_publisher_user_id?");
                HashMap params = ConnectCore.getBaseParams();
                QueryUtils.put("app_id", ConnectCore.appId, params);
                // The extra parameters are added last with putAll, so they replace any earlier
                // entry with the same key.
                params.putAll(ConnectCore.getExtraParams());
                // fails early when no connection is set
                connection.getClass();
                String response = r0_2.s(requestUrl, QueryUtils.buildQuery(params, false), 0, null, null).c;
                boolean success = false;
                // A null response leaves success false.
                if (response != null) {
                    Document document;
                    try {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        try {
                            // This makes the parser reject any reply that contains a DOCTYPE
                            // declaration. A parser that does not know the feature throws, and the
                            // parser is then used without it.
                            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException ignored) {
                            // parser does not support the feature
                        }
                        ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("UTF-8"));
                        document = factory.newDocumentBuilder().parse(stream);
                    } catch (Exception e) {
                        AppUtils.warn("TapjoyUtil", "buildDocument exception: " + e.toString());
                        document = null;
                    }
                    if (document != null) {
                        String result = null;
                        // Only the first Success element is read.
                        Node node = (Element) document.getElementsByTagName("Success").item(0);
                        if (node != null) {
                            NodeList childNodes = node.getChildNodes();
                            int length = childNodes.getLength();
                            String text = "";
                            // The values of all child nodes are concatenated, so text split across
                            // several nodes is rejoined before trimming. A Success element with no
                            // children leaves text empty and result null.
                            for (int index = 0; index < length; index++) {
                                Node child = childNodes.item(index);
                                if (child != null) {
                                    text = com.mbridge.msdk.activity.a_2.o(text).append(child.getNodeValue()).toString();
                                }
                            }
                            if (text != null && !text.equals("")) {
                                result = text.trim();
                            }
                        }
                        // Only a trimmed value of exactly "true" counts, so " true " passes but
                        // "TRUE" does not.
                        if (result != null && result.equals("true")) {
                            success = true;
                        }
                    } else {
                        success = true;
                    }
                }
                // A failed call is retried once, and only when the configured service URL has
                // changed since this request was built. The retried flag is set before setUserId
                // is called, so a later failure takes the error branch.
                if (!success && !ConnectCore.userIdRetried && !serviceUrl.equalsIgnoreCase(ConnectCore.getConfigValue("TJC_OPTION_SERVICE_URL"))) {
                    ConnectCore.userIdRetried = true;
                    ConnectCore.setUserId(ConnectCore.userId);
                    return;
                } else if (success) {
                    AppUtils.log("TapjoyConnect", "Set userID is successful", 4);
                    Context context = ConnectCore.context;
                    return;
                } else {
                    // A failure that is not retried is reported and recorded in userIdFailed.
                    AppUtils.reportError(new ErrorReport(ErrorType.SDK_ERROR, "Failed to set userID", 14), "TapjoyConnect");
                    ConnectCore.userIdFailed = true;
                    return;
                }
            }
        }
        // Reached only for a taskId outside 0 to 4.
        AppUtils.log("TapjoyLog", "Enabling WebView debugging", 3);
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /**
     * The no-argument form selects the dialog-dismissing job.
     */
    public BackgroundTask() {
        this(1);
    }
}
