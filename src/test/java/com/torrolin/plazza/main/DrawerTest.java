/*
 * Tests of the main screen's right-hand drawer menu, built on the Screens helpers startMain,
 * drawer and frame. Menu rows are read from the list_menu RecyclerView by adapter position. The
 * first row is disabled, six rows open other screens, and the last shows the store's name and
 * version and starts the store update check. The tests check the started intents. They also check
 * the update count before and after MyApp.syncUpdates, the user row's login and profile paths, and
 * the notification the update check posts.
 */
package com.torrolin.plazza.main;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AboutActivity;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.MyAppActivity;
import com.torrolin.plazza.activity.PrefActivity;
import com.torrolin.plazza.activity.SupportActivity;
import com.torrolin.plazza.activity.UpdateActivity;
import com.torrolin.plazza.activity.UserActivity;
import com.torrolin.plazza.dialog.LoginDialog;
import com.torrolin.plazza.model.Dummy;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.torrolin.plazza.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of the main screen: the user row, the menu entries, the update count and the store update check. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    static View row(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so this only works
        // for rows on screen.
        return ((RecyclerView) main.findViewById(R.id.list_menu)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void menuEntriesOpenTheirScreensAndShowTheUpdateCount() {
        MainActivity main = startMain();
        DrawerLayout drawer = drawer(main);
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.list_menu);
        // Eight rows: the disabled first row, six screen entries and the store entry.
        assertEquals(8, menu.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.Plazza) + " 4.6", text(row(main, 7), R.id.catlbl));
        // The first row cannot be clicked, so the screen entries start at position 1.
        assertFalse(row(main, 0).isEnabled());
        Class<?>[] screens = {UpdateActivity.class, MyAppActivity.class, DownloadActivity.class,
                PrefActivity.class, AboutActivity.class, SupportActivity.class};
        // Each pass opens the drawer with t_right and waits a frame for it to open. It clicks row
        // i + 1, and expects the drawer closed and screens[i] started.
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(R.id.t_right).performClick();
            frame(main);
            assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
            row(main, i + 1).performClick();
            frame(main);
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Opens a category screen directly; its menu's first row goes home with
        // FLAG_ACTIVITY_CLEAR_TASK, tested as a bit in the flags.
        Intent category = new Intent(main, AppCategoryActivity.class).putExtra("category", AppConfig.allCategories1.get(37));
        AppCategoryActivity other = Robolectric.buildActivity(AppCategoryActivity.class, category).setup().get();
        ((RecyclerView) other.findViewById(R.id.list_menu)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MyApp app = (MyApp) main.getApplication();
        // The update row's badge equals the number of rows in the stored node data.
        long pending = app.nodeData.rowCount();
        assertEquals("" + pending, text(row(main, 1), R.id.nr));
        Node a = new Node(9001, "Count One"), b = new Node(9002, "Count Two");
        a.name = "org.sample.countone";
        b.name = "org.sample.counttwo";
        Map<String, Dummy> versions = new HashMap<>();
        versions.put(a.name, new Dummy("2", "2.0", "", ""));
        versions.put(b.name, new Dummy("3", "3.0", "", ""));
        // Two nodes with newer versions are added. Idling lets the drawer refresh, and the badge
        // grows by exactly two.
        app.syncUpdates(Arrays.asList(a, b), versions);
        ShadowLooper.idleMainLooper();
        assertEquals("" + (pending + 2), text(row(main, 1), R.id.nr));
    }

    @Test
    public void userRowAsksForLoginOrOpensTheUser() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // A uid of "0" is the logged-out state, shown as Unknown in the user row.
        app.setUid("0");
        MainActivity main = startMain();
        TextView user = (TextView) main.findViewById(R.id.navigation_view).findViewById(R.id.catlbl);
        assertEquals(main.getString(R.string.Unknown), user.getText().toString());
        ((View) user.getParent()).performClick();
        // Clicking the user row while logged out first asks for permissions. The test grants them
        // and reports the result with zeros, which equal PackageManager.PERMISSION_GRANTED. Only
        // then does the login dialog open under the empty tag.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        shadowOf(main.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, granted);
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof LoginDialog);

        app.setUid("1001");
        app.settings.setUname("demo");
        // After setting a uid and name, refreshDrawer rebinds the user row, which now shows the
        // name and opens UserActivity.
        main.refreshDrawer();
        user = (TextView) main.findViewById(R.id.navigation_view).findViewById(R.id.catlbl);
        assertEquals("demo", user.getText().toString());
        ((View) user.getParent()).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Leaves the app logged out again.
        app.setUid("0");
    }

    @Test
    public void storeUpdateCheckPostsANotificationOnlyForANewVersion() throws Exception {
        MainActivity main = startMain();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first pass has the server report no newer store version; the second reports a newer
        // one. Each pass confirms through the same alert.
        for (boolean newer : new boolean[]{false, true}) {
            store.server.setStoreUpdate(newer);
            row(main, 7).performClick();
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(main.getString(R.string.SureCheckUpdatePlazza), shadowOf(ask).getMessage().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            if (newer)
                StoreServerRule.waitUntil(() -> shadowOf(nm).getNotification(101) != null);
            else {
                StoreServerRule.waitUntil(() -> main.getString(R.string.NoNewVersion).equals(ShadowToast.getTextOfLatestToast()));
                // With no newer version only a toast appears, and notification 101 is not posted.
                assertNull(shadowOf(nm).getNotification(101));
            }
        }
        Notification n = shadowOf(nm).getNotification(101);
        assertEquals(main.getString(R.string.PlazzaUpdateNotification), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's PendingIntent carries a view intent for the store app's page.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("http://www.appstore.example/app/com.example.appstore", open.getDataString());
    }
}
