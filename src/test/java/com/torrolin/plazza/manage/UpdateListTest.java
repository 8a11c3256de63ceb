/*
 * Exercises UpdateActivity's update checks and ignore list against the store server, with old
 * versions of three apps installed in the shadow package manager. checkNow taps the header check,
 * confirms it, and waits by counting the app's update-count callback broadcasts. After a check,
 * nodeData holds the apps that have updates and updateData holds ignored node ids. Update
 * downloads run through Flow's service feeding. Two tests use ReflectionHelpers to call a
 * protected callback and to inspect how broadcast receivers are registered.
 */
package com.torrolin.plazza.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.activity.FilterActivity;
import com.torrolin.plazza.activity.UpdateActivity;
import com.torrolin.plazza.model.Node;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;
import java.util.Map;

import static com.torrolin.plazza.manage.Flow.click;
import static com.torrolin.plazza.manage.Flow.confirm;
import static com.torrolin.plazza.manage.Flow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update list: check now, ignore list, update one, update all. */
@RunWith(RobolectricTestRunner.class)
public class UpdateListTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();
    @Rule
    public Flow f = new Flow();

    @Test
    public void checkNowFillsTheListAndIgnoredAppsStayOutUntilTakenBack() throws Exception {
        installOldVersions();
        UpdateActivity updates = open(new Intent(f.app, UpdateActivity.class));
        checkNow(updates);
        // Two of the three installed apps have updates; the third is up to date at version 11.
        assertEquals(2, f.app.nodeData.rowCount());
        // A new screen is opened after the check to read the filled list.
        updates = open(new Intent(f.app, UpdateActivity.class));
        RecyclerView list = updates.findViewById(R.id.list_update);
        // Row text holds the title, the installed version, one single-character text (the regex
        // dot), then the new version.
        assertTrue(Flow.texts(list).matches(".*Sky Runner\\|v140\\|.\\|1\\.4\\.2\\|.*"));
        assertTrue(Flow.texts(list).matches(".*Rooftop Dash\\|v10\\|.\\|2\\.0\\|.*"));

        click(row(list, "Rooftop Dash"), R.id.disable_button);
        confirm();
        // Ignoring stores node 102 in updateData and drops it from nodeData, and a header line
        // leads the list.
        assertTrue(f.app.updateData.exist(102));
        assertEquals(1, f.app.nodeData.rowCount());
        assertTrue(Flow.texts(list).startsWith(updates.getString(R.string.HaveDisableApp)));
        checkNow(updates);
        // A second check still yields one row, so the ignored app stays out.
        assertEquals(1, f.app.nodeData.rowCount());

        click(list.getChildAt(0), R.id.forget_button);
        // The header's forget button starts the ignored-apps screen; its recorded intent is used
        // to build it here.
        UpdateActivity ignored = open(shadowOf(updates).getNextStartedActivity());
        RecyclerView ignoreList = ignored.findViewById(R.id.list_update);
        click(row(ignoreList, "Rooftop Dash"), R.id.enable_button);
        confirm();
        assertEquals(0, f.app.updateData.rowCount());
        assertEquals(0, ignoreList.getChildCount());
        checkNow(updates);
        // Once taken back, the app is counted again by the next check.
        assertEquals(2, f.app.nodeData.rowCount());
    }

    @Test
    public void updateOneThenAll() throws Exception {
        installOldVersions();
        checkNow(open(new Intent(f.app, UpdateActivity.class)));
        UpdateActivity updates = open(new Intent(f.app, UpdateActivity.class));
        RecyclerView list = updates.findViewById(R.id.list_update);

        click(row(list, "Sky Runner"), R.id.install_button);
        // Waits until the updated app has left nodeData, then checks that its download row is
        // finished and an install was started.
        f.waitFor(() -> f.app.nodeData.rowCount() == 1);
        assertEquals(1, f.app.downloadData.get("101node0v142p0").finished);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(f.app).getNextStartedActivity().getAction());

        // The second header button updates every remaining app after confirmation.
        updates.findViewById(R.id.t_right2).performClick();
        confirm();
        f.waitFor(() -> f.app.nodeData.rowCount() == 0);
        assertEquals(1, f.app.downloadData.get("102node0v20p0").finished);
    }

    @Test
    public void aResultOnTheUpdatesListKeepsTheIgnoredApps() throws Exception {
        Node ignored = new Node();
        ignored.nid = 102;
        f.app.updateData.create(ignored);
        UpdateActivity updates = open(new Intent(f.app, UpdateActivity.class));
        // Set as though left by an uninstall in another screen, to check that this screen's result
        // handling does not touch the ignored ids.
        f.app.uninstallPkg = "org.sample.uninstalledinmyapps";   // left by an uninstall elsewhere
        // onActivityResult is protected, so it is called through reflection with codes 0 and no
        // data.
        ReflectionHelpers.callInstanceMethod(updates, "onActivityResult",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(Intent.class, null));
        assertTrue(f.app.updateData.exist(102));
    }

    @Test
    public void screensHearTheirBroadcastsOnlyWhileResumedAndOnce() {
        listensWhileResumed(UpdateActivity.class, "progressReceiver");
        listensWhileResumed(DownloadActivity.class, "progressReceiver", "finishedReceiver");
        listensWhileResumed(FilterActivity.class, "filterReceiver");
    }

    void listensWhileResumed(Class<? extends Activity> screen, String... names) {
        // The broadcaster's receiver map, keyed by receiver object.
        Map<?, List<?>> registered = ReflectionHelpers.getField(f.app.broadcaster, "mReceivers");
        // Pausing and resuming after setup would register a receiver twice if resume did not undo
        // pause, so exactly one entry must remain per receiver.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup().pause().resume();
        for (String name : names)
            assertEquals(name, 1, registered.get(ReflectionHelpers.getField(c.get(), name)).size());
        c.pause();
        for (String name : names)
            assertFalse(name, registered.containsKey(ReflectionHelpers.getField(c.get(), name)));
    }

    @Test
    public void oneRowOpenAtATimeAndIgnoringUnderTheHeaderKeepsTheRowsInPlace() throws Exception {
        installOldVersions();
        // Reinstalls the third app at version 10, so all three rows need updates.
        f.install("org.sample.cometchase", 10, new File("/nonexistent"), 0);
        checkNow(open(new Intent(f.app, UpdateActivity.class)));
        UpdateActivity updates = open(new Intent(f.app, UpdateActivity.class));
        RecyclerView list = updates.findViewById(R.id.list_update);
        tap(row(list, "Sky Runner"));
        // Opening a second row must close the first one's actions.
        tap(row(list, "Rooftop Dash"));
        assertFalse(row(list, "Sky Runner").findViewById(R.id.disable_button).isShown());
        assertTrue(row(list, "Rooftop Dash").findViewById(R.id.disable_button).isShown());

        ignore(list, "Sky Runner");
        // with the header shown, the row under it goes and the last row takes its place
        String first = Flow.texts(list.findViewHolderForAdapterPosition(1).itemView).split("\\|")[0];
        String last = first.equals("Rooftop Dash") ? "Comet Chase" : "Rooftop Dash";
        ignore(list, first);
        tap(row(list, last));
        assertTrue(row(list, last).findViewById(R.id.disable_button).isShown());

        click(list.getChildAt(0), R.id.forget_button);
        UpdateActivity ignored = open(shadowOf(updates).getNextStartedActivity());
        RecyclerView ignoreList = ignored.findViewById(R.id.list_update);
        tap(row(ignoreList, "Sky Runner"));
        tap(row(ignoreList, first));
        assertFalse(row(ignoreList, "Sky Runner").findViewById(R.id.enable_button).isShown());
        assertTrue(row(ignoreList, first).findViewById(R.id.enable_button).isShown());
    }

    static void ignore(RecyclerView list, String title) {
        // Opens the row only when its disable button is hidden, so an open row is not closed.
        if (!row(list, title).findViewById(R.id.disable_button).isShown()) tap(row(list, title));
        tap(row(list, title).findViewById(R.id.disable_button));
        confirm();
    }

    static void tap(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void installOldVersions() {
        File none = new File("/nonexistent");
        f.install("org.sample.skyrunner", 140, none, 0);
        f.install("org.sample.rooftopdash", 10, none, 0);
        f.install("org.sample.cometchase", 11, none, 0);   // up to date
    }

    UpdateActivity open(Intent intent) {
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    /** Taps "check now" and confirms; waits for the server's replies. */
    void checkNow(UpdateActivity updates) throws Exception {
        final int before = checks();
        updates.findViewById(R.id.t_right).performClick();
        confirm();
        // Waits for a new callback broadcast, then sleeps and polls once more so replies arriving
        // just after it are also handled.
        f.waitFor(() -> checks() > before);
        Thread.sleep(300);
        f.waitFor(() -> true);
    }

    int checks() {
        int n = 0;
        // Counts every such broadcast sent in this test, so the count only grows between checks.
        for (Intent i : shadowOf(f.app).getBroadcastIntents())
            if ("plazza_nrofupdate_callback".equals(i.getAction())) n++;
        return n;
    }

}
