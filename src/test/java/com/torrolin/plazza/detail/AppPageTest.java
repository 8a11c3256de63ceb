/*
 * Robolectric tests of the app detail screen, AppActivity, run against the local store server that
 * StoreServerRule provides. Each test resets the process with freshApp. It builds an intent from a
 * node id, a package extra or a link, and opens it through open. open passes the intent through
 * delivered, so extras arrive via a Parcel as on a device. It then waits until loading ends one of
 * three ways: content shown, the screen closing, or a dialog. The static helpers below (text,
 * click, started, login, byNid, delivered) are also imported by GalleryAndPaymentTest, so their
 * behaviour is shared.
 */
package com.torrolin.plazza.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolin.db.DBHelper;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.model.Node;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app page: opened from a node, a node id, a package name or a link, filled from the store's server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppPageTest {
    /**
     * The rule's server is reached as store.server; tests set its state and one stops it mid-test.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();

    @Before
    public void setUp() {
        // Must run before anything asks for the application, because LazyApplication defers
        // creating it until getApplication is first called.
        freshApp();
    }

    /**
     * A new process: MyApp.settings and the database helper are statics that outlive the previous
     * test's application, so they go before this test's application is made (LazyApplication).
     */
    static MyApp freshApp() {
        MyApp.settings = null;
        ReflectionHelpers.setStaticField(DBHelper.class, "mInstance", null);
        // With lazy loading, this call creates the application, whose startup has to set
        // MyApp.settings again before the next line dereferences it.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        MyApp.settings.setDownload(6); // the first run's value (MainActivity)
        // Grants every permission BaseActivity lists, so no screen stops on a runtime permission
        // request during a test.
        shadowOf(app).grantPermissions(BaseActivity.permissions.toArray(new String[0]));
        return app;
    }

    /** The intent as the started screen gets it: the system carries its extras in a Parcel. */
    static Intent delivered(Intent sent) {
        // The parcel comes from a pool; recycling it in finally returns it even when unparcelling
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            // Rewinds to the start of the written data; without it createFromParcel would read
            // from the end and get nothing.
            parcel.setDataPosition(0);
            Intent got = Intent.CREATOR.createFromParcel(parcel);
            // The unparcelled bundle needs the app's class loader to recreate a Node extra when it
            // is first read.
            got.setExtrasClassLoader(Node.class.getClassLoader());
            return got;
        } finally {
            parcel.recycle();
        }
    }

    static AppActivity open(Intent intent) throws Exception {
        // setup runs the lifecycle up to resume. The server answers asynchronously, so the wait
        // that follows covers every way loading ends: main content visible, the screen finishing
        // (bad link) or an alert (unknown node).
        final AppActivity page = Robolectric.buildActivity(AppActivity.class, delivered(intent)).setup().get();
        StoreServerRule.waitUntil(() -> page.findViewById(R.id.main).getVisibility() == View.VISIBLE || page.isFinishing()
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return page;
    }

    /**
     * Stores the server's id for the demo user as a string uid, so pages opened afterwards act for
     * a logged-in user.
     */
    static void login(StoreServerRule store) {
        ((MyApp) RuntimeEnvironment.getApplication()).setUid("" + store.server.userId("demo"));
    }

    static Intent byNid(int nid) {
        // A Node with only an id and an empty title, so the page must fetch every detail from the
        // server.
        return new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("node", new Node(nid, ""));
    }

    static String text(AppActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** True when a shown text view of the screen (a snackbar too) holds the text. */
    static boolean shows(Activity screen, String wanted) {
        return shows(screen.getWindow().getDecorView(), wanted);
    }

    /**
     * Depth-first search that returns false at any view not shown, which prunes hidden subtrees;
     * only a whole-text exact match counts.
     */
    static boolean shows(View view, String wanted) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(wanted)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) return true;
        return false;
    }

    static void click(AppActivity page, int id) {
        page.findViewById(id).performClick();
        // Runs work the click posted to the main thread, so its effects can be asserted right
        // after.
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the page starts, once the server has answered. */
    static Intent started(AppActivity page) throws Exception {
        // Peeks so waiting does not consume the intent; getNextStartedActivity then removes it, so
        // a later call sees the following start.
        StoreServerRule.waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    static boolean loginAsked(AppActivity page, int message) {
        ShadowLooper.idleMainLooper();
        // Idling first lets a pending fragment transaction commit; the login dialog is found by a
        // tag equal to the text of the message resource.
        return page.getSupportFragmentManager().findFragmentByTag(page.getString(message)) != null;
    }

    /** Installs a package on the device, with a launcher entry. */
    static void install(String pkg, int versionCode) {
        // Installs the package in the shadow PackageManager, then registers a launcher ResolveInfo
        // for a MAIN/LAUNCHER intent restricted to that package, so a launch query for pkg
        // resolves to the activity pkg + ".Main".
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    @Test
    public void opensFromNodeIdPackageAndLink() throws Exception {
        // Expected texts come from the server's fixture for node 101.
        AppActivity page = open(byNid(101));
        assertEquals("Sky Runner", text(page, R.id.title));
        assertEquals("Blue Pine Studio", text(page, R.id.producer));
        assertEquals("1.4.2", text(page, R.id.app_version_value));

        page = open(new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("pkg", "org.sample.pocketnotes"));
        assertEquals("Pocket Notes", text(page, R.id.title));

        // A store web link carries the node id as its last path segment; a market link carries the
        // package in its id parameter.
        page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.plazza.ir/app/209")));
        assertEquals("Markdown Pad", text(page, R.id.title));

        page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.sample.quickcalc")));
        assertEquals("Quick Calc", text(page, R.id.title));
        // a link with neither the store's name nor an id closes
        assertTrue(open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details"))).isFinishing());
    }

    @Test
    public void unknownNodeShowsNotFoundAndCloses() throws Exception {
        // The server has no node with this id, so open returns once the not-found alert appears.
        AppActivity page = open(byNid(9999));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.AppNotFound), shadowOf(dialog).getMessage().toString());
        // The alert's only action closes the page after it is dismissed.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void tabsLoadVersionsRelatedAndPagedComments() throws Exception {
        final AppActivity page = open(byNid(101));
        final TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Tab 0 holds versions, tab 1 related apps and tab 2 comments; each list loads on first
        // selection.
        tabs.getTabAt(0).select();
        final RecyclerView versions = page.findViewById(R.id.appVersions);
        StoreServerRule.waitUntil(() -> versions.getAdapter() != null && versions.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, versions.getAdapter().getItemCount());
        versions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.GridItem).performClick();
        // Clicking a version starts a new AppActivity intent, opened like any other; here the
        // first entry is the Farsi build.
        AppActivity farsi = open(shadowOf(page).getNextStartedActivity());
        assertEquals("1.4.2-fa", text(farsi, R.id.app_version_value));

        tabs.getTabAt(2).select();
        final RecyclerView comments = page.findViewById(R.id.cmtGrid);
        StoreServerRule.waitUntil(() -> comments.getAdapter() != null);
        // The first comment page holds ten. Scrolling the outer scroll view far down asks for the
        // next page, which brings the total to twelve.
        assertEquals(10, comments.getAdapter().getItemCount());
        page.findViewById(R.id.mainScroll).scrollTo(0, 5000);
        StoreServerRule.waitUntil(() -> comments.getAdapter().getItemCount() == 12);

        tabs.getTabAt(1).select();
        final RecyclerView related = page.findViewById(R.id.appbar1);
        StoreServerRule.waitUntil(() -> related.getAdapter() != null && related.findViewHolderForAdapterPosition(0) != null);
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.GridItem).performClick();
        // a node from a list has its details: the page shows them without asking the server
        store.server.stop();
        // Built straight away with no wait and the server stopped, so the producer and visible
        // content can only come from the node carried in the intent.
        AppActivity other = Robolectric.buildActivity(AppActivity.class, delivered(shadowOf(page).getNextStartedActivity())).setup().get();
        assertEquals("Blue Pine Studio", text(other, R.id.producer));
        assertEquals(View.VISIBLE, other.findViewById(R.id.main).getVisibility());
    }
}
