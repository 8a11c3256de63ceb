/*
 * Drives the older FrontActivity through the intents it handles: a plain launch, a page extra,
 * node ids, store and web links, web searches, in-app searches and the scanner's result.
 * StoreServerRule supplies the server the app's API calls reach, and its replies arrive on other
 * threads, so checks that depend on them poll with StoreServerRule.waitUntil. start() builds a
 * screen from an explicit intent, and later intents reach the same instance through
 * ActivityController.newIntent. assertStarted and assertOpened take started activities off the
 * shadow's queue, so each check consumes the intent it inspects and the next check sees only later
 * starts.
 */
package com.torrolin.plazza.old;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torrolin.plazza.AboutActivity;
import com.torrolin.plazza.AppActivity;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.DownloadActivity;
import com.torrolin.plazza.FrontActivity;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.NodeActivity;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.UpdateActivity;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.NodeListFragment;
import com.torrolin.plazza.model.Node;
import com.torrolin.util.CustomViewPager;
import com.torrolin.util.FragmentAdapter;
import com.viewpagerindicator.TitlePageIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen, started by an explicit intent as the host starts it, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrontScreenTest {
    /**
     * The rule wraps every test, so each test talks to a server set up for it alone.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();

    /**
     * The test application, used as the intent context and for nodeData rows.
     */
    final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /**
     * setClass points whatever intent the caller built at FrontActivity, so callers add only
     * action, data or extras; setup() runs the activity through create, start and resume.
     */
    ActivityController<FrontActivity> start(Intent intent) {
        return Robolectric.buildActivity(FrontActivity.class, intent.setClass(app, FrontActivity.class)).setup();
    }

    @Test
    public void opensWithPagerIndicatorDrawerBadgeAndTheWelcomeOncePerProcess() {
        FrontActivity front = start(new Intent()).get();
        CustomViewPager pager = front.findViewById(R.id.pager);
        assertTrue(pager.getAdapter() instanceof FragmentAdapter);
        // With no page extra the pager opens on item 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(front.findViewById(R.id.indicator) instanceof TitlePageIndicator);
        // Five drawer rows; the drawer test below maps rows 1 to 4 to screens and row 0 back to
        // the pager.
        assertEquals(5, ((ListView) front.findViewById(R.id.drawer)).getAdapter().getCount());
        // No stored update rows yet, so the badge count stays hidden.
        assertEquals(View.GONE, front.findViewById(R.id.count).getVisibility());
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome instanceof SweetAlertDialog && welcome.isShowing());
        assertEquals(app.getString(R.string.greeting),
                ((TextView) welcome.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        // A second launch in the same process: the page extra selects item 3, and the latest
        // dialog is still the first welcome, so no second welcome was shown.
        FrontActivity again = start(new Intent().putExtra("page", 3)).get();
        assertEquals(3, ((CustomViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        assertSame(welcome, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theBadgeShowsTheUpdateCountAndFollowsTheBroadcast() {
        // Two stored rows are expected to show as a badge of "2" when the screen is created.
        app.nodeData.create(update(101, "org.sample.skyrunner"));
        app.nodeData.create(update(102, "org.sample.rooftopdash"));
        FrontActivity front = start(new Intent()).get();
        TextView count = front.findViewById(R.id.count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());

        // The third row shows only after the named broadcast; idling the main looper delivers it
        // to the screen's receiver, and the count then reads "3".
        app.nodeData.create(update(103, "org.sample.cometchase"));
        app.sendBroadcast(new Intent("plazza_nrofupdate_callback"));
        ShadowLooper.idleMainLooper();
        assertEquals("3", ((TextView) front.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void nodeIdsLinksAndWebSearchOpenTheAppsPage() throws Exception {
        // Every form below must end in NodeActivity with the expected node; assertOpened polls
        // until that start appears, so the forms are checked strictly in turn.
        ActivityController<FrontActivity> controller = start(new Intent().putExtra("nid", 101));
        assertOpened(controller.get(), 101);
        // The node id form, with the trailing slash and the https scheme a shared link may carry.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appmarket.example/app/102/")));
        assertOpened(controller.get(), 102);
        // The node id and package form: the package is looked up.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmarket.example/app/7/org.sample.cometchase")));
        assertOpened(controller.get(), 103);
        // A store link whose query has its id parameter after another one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?hl=fa&id=org.sample.tunnelrider")));
        assertOpened(controller.get(), 104);
        // A web search carrying the package as its data.
        controller.newIntent(new Intent(Intent.ACTION_WEB_SEARCH, Uri.parse("org.sample.pixelknight")));
        assertOpened(controller.get(), 105);
        // A web search whose query comes in the extra, with no data.
        controller.newIntent(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "org.sample.rooftopdash"));
        assertOpened(controller.get(), 102);
    }

    @Test
    public void aSearchIsKeptAsASuggestionAndShownOnTheSearchPage() throws Exception {
        // An ACTION_SEARCH launch moves the pager to item 0 and fills searchPage.nodes from the
        // server; titles are compared with a direct API search for the same keyword.
        ActivityController<FrontActivity> controller = start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "runner"));
        CustomViewPager pager = controller.get().findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        NodeListFragment page = ((FragmentAdapter) pager.getAdapter()).searchPage;
        StoreServerRule.waitUntil(() -> page.nodes != null);
        assertEquals(titles(page.nodes), titles(search("runner")));
        // The query is also kept for the search box: typing "runn" must offer "runner", polled
        // because the save may finish later.
        StoreServerRule.waitUntil(() -> suggestions("runn").contains("runner"));

        // A new search on the open page, then one from a far page whose going away saved the page's results.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "comet"));
        // The page is still the same fragment, so its nodes change in place to the "comet"
        // results.
        StoreServerRule.waitUntil(() -> titles(page.nodes).equals(titles(search("comet"))));
        assertTrue(titles(page.nodes).contains("Comet Chase"));
        // Jumping three pages away without animation; idling lets the pager finish the move. The
        // following search must return the pager to 0 and fill the adapter's searchPage, read anew
        // from the adapter because it may be another fragment.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "pixel"));
        StoreServerRule.waitUntil(() -> titles(((FragmentAdapter) pager.getAdapter()).searchPage.nodes).equals(titles(search("pixel"))));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void drawerAndMenuEntriesOpenTheirScreensAndTheScanOpensTheScannedNode() throws Exception {
        FrontActivity front = start(new Intent()).get();
        // Each container click starts its screen right away, so assertStarted can read it without
        // waiting.
        front.findViewById(R.id.update_container).performClick();
        assertStarted(front, UpdateActivity.class);
        front.findViewById(R.id.download_container).performClick();
        assertStarted(front, DownloadActivity.class);
        front.findViewById(R.id.about_container).performClick();
        assertStarted(front, AboutActivity.class);

        ListView drawer = front.findViewById(R.id.drawer);
        // Slot 0 is null because row 0 starts no screen; the loop checks rows 1 to 4.
        Class<?>[] rows = {null, UpdateActivity.class, AppActivity.class, DownloadActivity.class, AboutActivity.class};
        for (int i = 1; i < rows.length; i++) {
            // performItemClick gets a real row view from the adapter, as a touch would.
            drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, drawer.getAdapter().getItemId(i));
            assertStarted(front, rows[i]);
        }
        CustomViewPager pager = front.findViewById(R.id.pager);
        // From item 2, row 0 brings the pager back to 1, and no activity is started.
        pager.setCurrentItem(2);
        drawer.performItemClick(null, 0, drawer.getAdapter().getItemId(0));
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(front).getNextStartedActivity());

        // A PopupMenu supplies an empty Menu to inflate the options into; items are used by index:
        // 0 is the scan and 1 to 4 match the screens in items.
        Menu menu = new PopupMenu(front, pager).getMenu();
        front.onCreateOptionsMenu(menu);
        Class<?>[] items = {null, DownloadActivity.class, UpdateActivity.class, AboutActivity.class, AppActivity.class};
        for (int i = 1; i < items.length; i++) {
            front.onOptionsItemSelected(menu.getItem(i));
            assertStarted(front, items[i]);
        }

        // Without the scanner app, the prompt's button opens the scanner's page in the store.
        front.onOptionsItemSelected(menu.getItem(0));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(front).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.google.zxing.client.android"), install.getData());

        // Once a package with the scanner's name is installed, item 0 starts its SCAN action for a
        // result, with request code 0.
        PackageInfo scanner = new PackageInfo();
        scanner.packageName = "com.google.zxing.client.android";
        shadowOf(app.getPackageManager()).installPackage(scanner);
        front.onOptionsItemSelected(menu.getItem(0));
        ShadowActivity.IntentForResult scan = shadowOf(front).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        assertEquals(0, scan.requestCode);
        // Clearing the queue leaves only the start that the scan result causes for assertOpened to
        // find.
        shadowOf(front).clearNextStartedActivities();
        // The scanned link carries a name after the id; the expected node is still 101.
        shadowOf(front).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://www.appmarket.example/app/101/skyrunner"));
        assertOpened(front, 101);
        // A link that ends with the node id.
        front.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.appmarket.example/app/102"));
        assertOpened(front, 102);
    }

    /**
     * Builds a node with its id and package and the name set to the package; the badge test stores
     * these rows.
     */
    static Node update(int nid, String pkg) {
        Node node = new Node(nid, pkg);
        node.name = pkg;
        return node;
    }

    /** NodeLoadTask's reply arrives from another thread: the older app page opens on the fetched node. */
    static void assertOpened(FrontActivity front, int nid) throws Exception {
        // A one-slot array lets the lambda keep the intent it polled, since it cannot assign a
        // local; the poll consumes started intents until one appears.
        final Intent[] started = new Intent[1];
        StoreServerRule.waitUntil(() -> (started[0] = shadowOf(front).getNextStartedActivity()) != null);
        assertEquals(NodeActivity.class.getName(), started[0].getComponent().getClassName());
        // The page is checked through DataStore's current node, which must carry the expected id.
        assertEquals(nid, DataStore.getCurrentNode().getNid());
    }

    /**
     * Reads the queue without waiting, so it suits only starts made during the click; a missing
     * start fails assertNotNull.
     */
    static void assertStarted(Activity activity, Class<?> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Blocks on the node API for page 1 with the stored language and app.themeId, giving the
     * results the search page should match.
     */
    List<Node> search(String keyword) throws Exception {
        return com.torrolin.plazza.api.ApiClient.getNodeApi(MyApp.settings.getLang())
                .searchNodes(1, keyword, app.themeId).execute().body();
    }

    /**
     * A null list gives an empty one, so polling before the page loads compares as unequal instead
     * of throwing.
     */
    static List<String> titles(List<Node> nodes) {
        List<String> out = new ArrayList<>();
        if (nodes != null) for (Node n : nodes) out.add(n.title);
        return out;
    }

    /** What the search box suggests for a typed text, through the app's suggestions provider. */
    List<String> suggestions(String typed) throws Exception {
        // The searchable settings come from AppCategoryActivity's manifest metadata;
        // getSuggestions asks for up to 50 rows, and each row's SUGGEST_COLUMN_TEXT_1 is collected
        // before the cursor is closed.
        SearchManager searchManager = (SearchManager) app.getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchable = SearchableInfo.getActivityMetaData(app, app.getPackageManager().getActivityInfo(
                new ComponentName(app, AppCategoryActivity.class), PackageManager.GET_META_DATA), 0);
        List<String> shown = new ArrayList<>();
        Cursor c = searchManager.getSuggestions(searchable, typed, 50);
        while (c.moveToNext())
            shown.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        c.close();
        return shown;
    }
}
