/*
 * Tests the older comments screen and gallery, which take the current node from DataStore rather
 * than from an intent, so each test loads a node from the store server and stores it through
 * current. The application is created lazily, and setUp gets it from OldScreens.freshApp. The
 * comments list fills page by page from the server, and a dialog posts a new rated comment under
 * the user the app is set to. The gallery is driven by synthetic touch swipes on its flipper's
 * current view.
 */
package com.torrolin.plazza.old;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torrolin.model.Comment;
import com.torrolin.plazza.CommentActivity;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.GalleryActivity;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.api.ApiClient;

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

import static com.torrolin.plazza.old.OldScreens.freshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older comments screen and gallery, opened on the current node as the older app page opens them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommentGalleryTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    MyApp app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
    }

    /** The current node as the older screens' tasks set it. */
    static void current(int nid) throws Exception {
        // The node from the current API is converted to the older model before it is stored.
        DataStore.setCurrentNode(DataStore.toOldNode(ApiClient.getNodeApi(0).getNodeById(nid, 0, "0").execute().body()));
    }

    static int rows(ListView list) {
        // Until the first page arrives the list has no adapter, which counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void commentsPageByPageAndNewCommentWithRating() throws Exception {
        current(101);
        final CommentActivity screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent(app, CommentActivity.class)).setup().get();
        final ListView list = screen.findViewById(R.id.commentList);
        assertEquals("Sky Runner", ((TextView) screen.findViewById(R.id.headerTitle)).getText().toString());
        StoreServerRule.waitUntil(() -> rows(list) >= 10);
        assertEquals("Sara", ((Comment) list.getAdapter().getItem(0)).getName());
        // Selecting the tenth row makes the list load the next page, 12 comments in all.
        list.setSelection(9);
        StoreServerRule.waitUntil(() -> rows(list) == 12);

        // the header's "+" opens the dialog; an empty comment is refused and nothing is sent
        screen.findViewById(R.id.firstActionButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.send).performClick();
        assertEquals(screen.getString(R.string.Required), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The app's uid is the server's id for user "demo", so the new comment is posted under
        // that name.
        app.setUid("" + store.server.userId("demo"));
        ((EditText) dialog.findViewById(R.id.commentText)).setText("Runs well on my phone");
        ((RatingBar) dialog.findViewById(R.id.itemRating)).setRating(4);
        dialog.findViewById(R.id.send).performClick();
        // The new comment is expected at the top of the reloaded list with its text, author and
        // 4-star rating.
        StoreServerRule.waitUntil(() -> rows(list) > 0 && "Runs well on my phone".equals(((Comment) list.getAdapter().getItem(0)).getBody()));
        Comment mine = (Comment) list.getAdapter().getItem(0);
        assertEquals("demo", mine.getName());
        assertEquals(4, mine.getVote());
        assertTrue(!dialog.isShowing());
    }

    static void swipe(View view, float fromX, float toX) {
        // Sends down, a move halfway, and up at y=100 over 20 ms, then idles so the flip and
        // counter update run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void galleryCountsSwipesAndCloses() throws Exception {
        current(101);
        // Position 1 opens the second picture, so the counter reads 2 of 5.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(app, GalleryActivity.class).putExtra("pos", 1)).setup().get();
        ViewFlipper flipper = gallery.findViewById(R.id.views_flipper);
        TextView counter = gallery.findViewById(R.id.counter);
        assertEquals(5, flipper.getChildCount());
        assertEquals(" (2/5) ", counter.getText().toString());

        // A leftward swipe from 300 to 20 advances to the next picture; two rightward swipes go
        // back to the first.
        swipe(((android.view.ViewGroup) flipper.getCurrentView()).getChildAt(0), 300, 20);
        assertEquals(" (3/5) ", counter.getText().toString());
        swipe(((android.view.ViewGroup) flipper.getCurrentView()).getChildAt(0), 20, 300);
        swipe(((android.view.ViewGroup) flipper.getCurrentView()).getChildAt(0), 20, 300);
        assertEquals(" (1/5) ", counter.getText().toString());

        // The primary button closes the gallery.
        gallery.findViewById(R.id.primaryButton).performClick();
        assertTrue(gallery.isFinishing());
    }
}
