/*
 * Tests the older NodeActivity against the server of StoreServerRule. open() makes a node current
 * through CommentGalleryTest.current, starts the page with an explicit intent and waits until
 * mainContent turns visible, which is taken as the sign the node's details have loaded. The tests
 * then read texts, click views and inspect started activities, started services and toasts; server
 * replies arrive off the main thread, so results that depend on them are polled. setUp takes the
 * app from freshApp() before every test, and installed versions are set with OldScreens.install.
 */
package com.torrolin.plazza.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.NodeActivity;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.torrolin.plazza.old.CommentGalleryTest.current;
import static com.torrolin.plazza.old.OldScreens.freshApp;
import static com.torrolin.plazza.old.OldScreens.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older app page, opened as the older front screen's tasks open it: the current node, then an explicit intent. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NodePageTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    MyApp app;

    @Before
    public void setUp() {
        app = freshApp();
    }

    /**
     * Each call builds a new page, so one test may open several nodes in turn; the poll blocks
     * until the page's content is shown.
     */
    NodeActivity open(int nid) throws Exception {
        current(nid);
        final NodeActivity page = Robolectric.buildActivity(NodeActivity.class, new Intent(app, NodeActivity.class)).setup().get();
        StoreServerRule.waitUntil(() -> page.findViewById(R.id.mainContent).getVisibility() == View.VISIBLE);
        return page;
    }

    static String text(NodeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the work the click posted, so the asserts see its effects.
     */
    static void click(NodeActivity page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the next started activity off the queue and fails when nothing was started.
     */
    static Intent started(NodeActivity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next != null);
        return next;
    }


    /** The node the page hands to the download engine, once the server has given its URL. */
    Node downloadStarted() throws Exception {
        StoreServerRule.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        return shadowOf(app).getNextStartedService().getParcelableExtra("node");
    }

    /**
     * Returns the layout width in pixels; callers compare it with util.dpToPx results.
     */
    int widthDp(NodeActivity page, int id) {
        return page.findViewById(id).getLayoutParams().width;
    }

    @Test
    public void detailsSectionsRatingsScreenshotsAndComments() throws Exception {
        NodeActivity page = open(101);
        assertEquals("Sky Runner", text(page, R.id.title));
        assertEquals("Blue Pine Studio", text(page, R.id.producerName));
        assertEquals("1.4.2", text(page, R.id.version));
        assertEquals(View.GONE, page.findViewById(R.id.price).getVisibility());
        // These texts must match exactly, spaces included, as the page formats them.
        assertEquals(" بیشتر\u200cاز 15,400", text(page, R.id.downloadCount));
        assertEquals(" نصب ", text(page, R.id.installButton));
        assertEquals(View.VISIBLE, page.findViewById(R.id.permissionsContainer).getVisibility());
        assertEquals(5, ((Gallery) page.findViewById(R.id.nodeGallery)).getAdapter().getCount());
        assertEquals(10, ((ListView) page.findViewById(R.id.commentList)).getAdapter().getCount());
        // The count is trimmed, so only the parenthesised number and its inner spaces matter.
        assertEquals("( 49 )", text(page, R.id.ratingCount).trim());

        // a section opens and folds again
        TextView descr = page.findViewById(R.id.descr);
        // A folded section shows 3 lines; opening sets Integer.MAX_VALUE. Idling two seconds of
        // clock lets the delayed change finish before each assert.
        assertEquals(3, descr.getMaxLines());
        click(page, R.id.descriptionToggle);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Integer.MAX_VALUE, descr.getMaxLines());
        click(page, R.id.descriptionToggle);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, descr.getMaxLines());

        // the bars scale against the level with the most votes (2,2,2,1,1 -> 50,50,50,25,25 dp)
        page = open(107);
        // Widths are converted to pixels with the page as context, so the test holds at any screen
        // density.
        assertEquals(util.dpToPx(50, page), widthDp(page, R.id.v1_progress));
        assertEquals(util.dpToPx(25, page), widthDp(page, R.id.v5_progress));
        // a screenshot opens the older gallery at its position
        Gallery gallery = page.findViewById(R.id.nodeGallery);
        // Position 1 must arrive as "pos" 1; the default 0 would fail the check if the extra were
        // missing.
        gallery.performItemClick(null, 1, 1);
        Intent shown = started(page);
        assertEquals("com.torrolin.plazza.GalleryActivity", shown.getComponent().getClassName());
        assertEquals(1, shown.getIntExtra("pos", 0));
    }

    @Test
    public void bookmarkOnAndOffShareAndProducerLinks() throws Exception {
        // The server's id for its demo user is set before opening, so the bookmark calls go out
        // under that user.
        app.setUid("" + store.server.userId("demo"));
        NodeActivity page = open(101);
        // The toast is polled because the server's reply arrives on another thread; the check then
        // follows the reply.
        click(page, R.id.bookmarkButton);
        StoreServerRule.waitUntil(() -> page.getString(R.string.BookmarkSent).equals(ShadowToast.getTextOfLatestToast()));
        CheckedTextView check = page.findViewById(R.id.bookmarkCheck);
        assertTrue(check.isChecked());
        click(page, R.id.bookmarkCheck);
        StoreServerRule.waitUntil(() -> page.getString(R.string.unBookmarkSent).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isChecked());

        click(page, R.id.shareButton);
        Intent share = started(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.market.example/app/101"));
        // a scanned share link opens its node through the front screen
        shadowOf(page).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.market.example/app/101"));
        assertEquals(101, started(page).getIntExtra("nid", 0));
        // The producer's phone and site open through intents whose data are the tel and http
        // links.
        click(page, R.id.producerTel);
        assertEquals("tel:+1-555-0101", started(page).getDataString());
        click(page, R.id.producerWeb);
        assertEquals("http://bluepine.example", started(page).getDataString());
    }

    @Test
    public void freeAppDownloadsWithProgressAndCancel() throws Exception {
        // Node 201 is free, so the install button starts the download service with this node.
        final NodeActivity page = open(201);
        click(page, R.id.installButton);
        assertEquals(201, downloadStarted().nid);

        // The single stored download row's tag identifies this download in the broadcasts; the
        // progress broadcast carries nid, tag, 40 percent and a speed.
        String tag = app.downloadData.getAll().get(0).getTag();
        Intent progress = new Intent("com.torrolin.plazza:callback_progress")
                .putExtra("nid", 201).putExtra("tag", tag).putExtra("progress", 40).putExtra("speed", "12");
        // Local broadcasts reach the page on the main looper, so idling delivers them.
        LocalBroadcastManager.getInstance(app).sendBroadcast(progress);
        ShadowLooper.idleMainLooper();
        ProgressBar bar = page.findViewById(R.id.downloadProgress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        // While downloading, the install button shows its stop label.
        assertEquals("توقف", text(page, R.id.installButton));
        // finished below the last progress broadcast: complete, not a download to resume
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.torrolin.plazza:callback_finished")
                .putExtra("nid", 201).putExtra("tag", tag).putExtra("ret", "finished"));
        ShadowLooper.idleMainLooper();
        // After the finish broadcast the bar reads 100 and the button returns to the install
        // label.
        assertEquals(100, bar.getProgress());
        assertEquals(" نصب ", text(page, R.id.installButton));

        // Cancelling removes every stored download row and hides the cancel button.
        click(page, R.id.cancelButton);
        assertTrue(app.downloadData.getAll().isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.cancelButton).getVisibility());
        assertEquals(" نصب ", text(page, R.id.installButton));
    }

    @Test
    public void paidUnboughtInstalledAndOlderVersion() throws Exception {
        // Node 106 is paid and not bought, so the button shows the buy label and a click gives the
        // MustBuyApp toast.
        NodeActivity page = open(106);
        assertEquals(" خرید ", text(page, R.id.installButton));
        click(page, R.id.installButton);
        StoreServerRule.waitUntil(() -> app.getString(R.string.MustBuyApp).equals(ShadowToast.getTextOfLatestToast()));
        // Waiting 300 ms and idling gives any late service start the chance to appear before
        // asserting none did.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).peekNextStartedService());

        // With the package installed at version 58, the button shows the run label and a click
        // launches that package.
        install("org.sample.pocketnotes", 58);
        page = open(201);
        assertEquals("اجرا", text(page, R.id.installButton));
        click(page, R.id.installButton);
        assertEquals("org.sample.pocketnotes", started(page).getComponent().getPackageName());

        // Version 140 installed: the page shows the update label and "v140", and a click downloads
        // node 101.
        install("org.sample.skyrunner", 140);
        page = open(101);
        assertEquals(" به روز آوری ", text(page, R.id.installButton));
        assertEquals("v140", text(page, R.id.installedVersion));
        click(page, R.id.installButton);
        assertEquals(101, downloadStarted().nid);
    }

    @Test
    public void ratingDialogPostsAReview() throws Exception {
        app.setUid("" + store.server.userId("demo"));
        NodeActivity page = open(209);
        click(page, R.id.commentButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newReview)).setText("Clear and quick");
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        // bStore sends the review; after the toast the dialog must be closed and the first comment
        // from the API must hold the text and the vote of 5.
        dialog.findViewById(R.id.bStore).performClick();
        StoreServerRule.waitUntil(() -> app.getString(R.string.NewCommentSent).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        com.torrolin.plazza.model.Comment posted = ApiClient.getNodeApi(0).getComments(209, 1, "0").execute().body().get(0);
        assertEquals("Clear and quick", posted.body);
        assertEquals(5, posted.vote);
    }
}
