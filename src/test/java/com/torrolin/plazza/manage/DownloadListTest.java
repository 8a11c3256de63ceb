/*
 * Drives the download list end to end under Robolectric against a MockWebServer whose file
 * downloads can be throttled. One test pauses a single row, resumes it to completion, opens it and
 * deletes it. Another uses the header buttons to pause and then delete every row. A third sets a
 * schedule on the app page and fires the start and stop alarms it registers. Each download is
 * started through the app, and the Flow rule hands the app's started-service intents to
 * DownloadService while it polls. The `slow` field, shared with the server's dispatcher, lets a
 * test switch the rest of a transfer to full speed.
 */
package com.torrolin.plazza.manage;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.aspsine.multithreaddownload.DownloadManager;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StartDownloadReceiver;
import com.torrolin.plazza.StopDownloadReceiver;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static com.torrolin.plazza.manage.Flow.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download list, its row and header actions, and scheduled downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();
    /**
     * As a rule the mock server is started before each test and shut down after it, so each test
     * installs its own dispatcher through slowDownload.
     */
    @Rule
    public MockWebServer web = new MockWebServer();
    @Rule
    public Flow f = new Flow();

    @Test
    public void rowShowsProgressAndIsPausedResumedOpenedAndDeleted() throws Exception {
        final Node node = Flow.node(101, "0");
        node.diffInstall = 0;
        // This runs after Flow.node, so the node is fetched before ApiClient is pointed at web;
        // from here on the URL and file requests reach the dispatcher below.
        slowDownload();
        f.app.startNode(node);
        // waitFor delivers the intents the app started on every poll, so `service` becomes
        // non-null only once the start intent reaches DownloadService.
        f.waitFor(() -> f.service != null);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list_download);
        // Records the progress shown first, then waits until it has grown and the list text shows
        // that very percentage between separators; this proves the row view is redrawn, not only
        // the stored row.
        final int shown = f.row(node).progress;
        f.waitFor(() -> f.row(node).progress > shown && Flow.texts(list).contains("|" + f.row(node).progress + "%|"));

        click(list, R.id.body);
        // The same button pauses a running download; after the pause its label reads the resume
        // string, which is checked below.
        click(list, R.id.resume_button);
        f.waitStopped(node);
        long part = f.file(node, 0).length();
        // A partial file, more than 0 but less than the full 480000 bytes, shows the transfer
        // stopped midway rather than never starting or finishing.
        assertTrue(part > 0 && part < 480000);
        click(list, R.id.body);
        assertTrue(Flow.texts(list).contains("|" + activity.getString(R.string.resume) + "|"));

        // Read by the dispatcher on each request, so the resumed download fetches the remaining
        // bytes unthrottled.
        slow = false;
        click(list, R.id.resume_button);
        f.waitFor(() -> f.row(node).finished == 1);
        // Full size confirms the resumed transfer completed the file.
        assertEquals(480000, f.file(node, 0).length());

        click(list, R.id.downloaded);
        click(list, R.id.open_button);
        // Robolectric records the started intent instead of launching it; it must target
        // AppActivity and carry the same node as a parcelable extra.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(node.nid, ((Node) open.getParcelableExtra("node")).nid);

        click(list, R.id.delete_button);
        // Deleting asks first; confirm presses the dialog's positive button and idles the looper
        // before the counts are read.
        confirm();
        assertEquals(0, f.app.downloadData.rowCount());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void pauseAllAndDeleteAll() throws Exception {
        // Overrides the value 6 that Flow.before sets for this setting.
        f.app.settings.setDownload(1);
        final Node first = Flow.node(101, "0"), second = Flow.node(102, "0");
        first.diffInstall = second.diffInstall = 0;
        slowDownload();
        f.app.startNode(first);
        // Waits until the first node is stored and running in the engine before starting the
        // second, so the two always start in this order.
        f.waitFor(() -> f.row(first) != null && DownloadManager.getInstance().isRunning(first.getTag()));
        f.app.startNode(second);
        // The second node's row is awaited at speed -1 before the screen opens.
        f.waitFor(() -> f.row(second) != null && f.row(second).speed == -1);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

        // The header's right button, once confirmed, must stop both rows; waitStopped also waits
        // for the service to go.
        activity.findViewById(R.id.t_right).performClick();
        confirm();
        f.waitStopped(first, second);
        assertEquals(3, web.getRequestCount());   // two URLs and one file

        // The second header button deletes every row; the empty view then shows instead of the
        // list.
        activity.findViewById(R.id.t_right2).performClick();
        confirm();
        assertEquals(0, f.app.downloadData.rowCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void scheduleWindowStartsAndStopsTheDownload() throws Exception {
        // The node is fetched with the same uid the app is set to.
        f.app.setUid("1001");
        final Node node = Flow.node(101, "1001");
        AppActivity page = Robolectric.buildActivity(AppActivity.class,
                new Intent(f.app, AppActivity.class).putExtra("node", node)).setup().get();
        // Polls until the page shows its timer button, since it may not be shown right after
        // setup.
        StoreServerRule.waitUntil(() -> page.findViewById(R.id.timer_button).isShown());
        page.findViewById(R.id.timer_button).performClick();
        // Idles the main looper so the dialog opened by the click exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.from_hour)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.from_minute)).setValue(30);
        ((NumberPicker) dialog.findViewById(R.id.to_hour)).setValue(2);
        ((NumberPicker) dialog.findViewById(R.id.to_minute)).setValue(30);
        // From 2:30 to 2:30 is refused: a toast names the rule and the dialog stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(f.app.getString(R.string.ToHourMustBeGreater), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((NumberPicker) dialog.findViewById(R.id.from_hour)).setValue(1);
        ((NumberPicker) dialog.findViewById(R.id.from_minute)).setValue(5);
        // From 1:05 to 2:30 is accepted and the dialog closes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        node.diffInstall = 0;
        // Once scheduled, the node's row holds speed -5.
        assertEquals(-5, f.row(node).getSpeed());

        // "alarm" is the system service name of AlarmManager; exactly two alarms must exist, one
        // for each receiver.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) f.app.getSystemService("alarm")).getScheduledAlarms();
        assertEquals(2, alarms.size());
        ShadowAlarmManager.ScheduledAlarm start = alarm(alarms, StartDownloadReceiver.class), stop = alarm(alarms, StopDownloadReceiver.class);
        // time() does not pad minutes, so the chosen 1:05 reads "1:5".
        assertEquals("1:5", time(start.triggerAtTime));
        assertEquals("2:30", time(stop.triggerAtTime));
        // The start alarm repeats every day.
        assertEquals(AlarmManager.INTERVAL_DAY, start.interval);

        slowDownload();
        // Sending the PendingIntent does what the alarm would; waitFor then hands the resulting
        // service intent to DownloadService.
        start.operation.send();
        f.waitFor(() -> DownloadManager.getInstance().isRunning(node.getTag()));
        // The scheduled flag is 1 while the alarm-started download runs and back to 0 after the
        // stop alarm.
        assertEquals(1, f.app.settings.getItsScheduled());
        stop.operation.send();
        f.waitStopped(node);
        assertEquals(0, f.app.settings.getItsScheduled());
    }

    /**
     * Volatile because the dispatcher reads it on MockWebServer's thread while the test thread
     * changes it.
     */
    volatile boolean slow = true;

    /** The server hands out a URL per node whose file comes slowly (half a minute) while slow. */
    void slowDownload() {
        ApiClient.setServer(web.url("/").toString());
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A path like "/downloadfet2/101" splits into "", "downloadfet2", "101", so
                // path[1] is the first segment and path[2] the node id.
                String[] path = request.getPath().split("/");
                if (path[1].equals("downloadfet2"))
                    return new MockResponse().setBody(web.url("/file/" + path[2]) + ",480000");
                MockResponse file = new MockResponse().setBody(new Buffer().write(new byte[480000]));
                // 4000 bytes every 250 ms makes 120 pauses for 480000 bytes, about 30 seconds.
                return slow ? file.throttleBody(4000, 250, TimeUnit.MILLISECONDS) : file;
            }
        });
    }

    /**
     * Idles before the tap so pending adapter updates have bound the rows, and after it so posted
     * work finishes; only the first child is used.
     */
    static void click(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches alarms by the receiver class named in each PendingIntent's saved intent, failing the
     * test if none matches.
     */
    static ShadowAlarmManager.ScheduledAlarm alarm(List<ShadowAlarmManager.ScheduledAlarm> alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms)
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                return a;
        throw new AssertionError("no alarm for " + receiver);
    }

    /**
     * Reads the trigger time in the JVM's default time zone as hour and unpadded minute.
     */
    static String time(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }
}
