/*
 * Robolectric tests of the app page's secondary actions against the store server: bookmarking,
 * voting on comments, posting a comment, sending an in-app message and launching share, web,
 * phone, mail and category intents. Pages are opened with open(byNid(...)) and driven with click,
 * while login, loginAsked, shows, started and text read back the results; all of them, and
 * freshApp run before each test, come from AppPageTest. Steps the server answers are followed by
 * waitUntil on the visible result, so a test holds until the asynchronous reply reaches the page.
 * comments switches a page to its comment tab and returns the list once its first row exists.
 */
package com.torrolin.plazza.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.model.Category;
import com.torrolin.plazza.model.Node;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.Map;

import static com.torrolin.plazza.detail.AppPageTest.byNid;
import static com.torrolin.plazza.detail.AppPageTest.click;
import static com.torrolin.plazza.detail.AppPageTest.install;
import static com.torrolin.plazza.detail.AppPageTest.login;
import static com.torrolin.plazza.detail.AppPageTest.loginAsked;
import static com.torrolin.plazza.detail.AppPageTest.open;
import static com.torrolin.plazza.detail.AppPageTest.shows;
import static com.torrolin.plazza.detail.AppPageTest.started;
import static com.torrolin.plazza.detail.AppPageTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app page's other actions: bookmark, comment votes, a new comment, the in-app message, the outside links. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppActionsTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    @Before
    public void setUp() {
        AppPageTest.freshApp();
    }

    /**
     * Selects tab 2 and waits until the adapter is set and row 0 is bound, so callers can take
     * findViewHolderForAdapterPosition(0) without getting null.
     */
    static RecyclerView comments(AppActivity page) throws Exception {
        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(2).select();
        final RecyclerView list = page.findViewById(R.id.cmtGrid);
        StoreServerRule.waitUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void bookmarkGoesOnAndOffOnTheServer() throws Exception {
        AppActivity page = open(byNid(201));
        // As a guest the bookmark asks for login before anything is sent.
        click(page, R.id.t_bookmark);
        assertTrue(loginAsked(page, R.string.RequireLogin));

        login(store);
        final AppActivity mine = open(byNid(201));
        click(mine, R.id.t_bookmark);
        // The button text switches to the other glyph once the server accepts; a page opened
        // afterwards shows the same glyph, so the state is read back from the server.
        StoreServerRule.waitUntil(() -> "\uf48d".equals(text(mine, R.id.t_bookmark)));
        assertEquals(mine.getString(R.string.BookmarkSent), ShadowToast.getTextOfLatestToast());
        assertEquals("\uf48d", text(open(byNid(201)), R.id.t_bookmark));
        // A second click takes the bookmark off and brings back the first glyph with the
        // unbookmark toast.
        click(mine, R.id.t_bookmark);
        StoreServerRule.waitUntil(() -> "\uf48c".equals(text(mine, R.id.t_bookmark)));
        assertEquals(mine.getString(R.string.unBookmarkSent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentVoteCountsOnceOnTheServer() throws Exception {
        login(store);
        final AppActivity page = open(byNid(101));
        // A second page loaded before any vote keeps its old state for the refusal check at the
        // end.
        final AppActivity stale = open(byNid(101));
        final View row = comments(page).findViewHolderForAdapterPosition(0).itemView;
        final View staleRow = comments(stale).findViewHolderForAdapterPosition(0).itemView;

        // After the accepted up vote the row shows 5 up.
        row.findViewById(R.id.up).performClick();
        StoreServerRule.waitUntil(() -> shows(page, page.getString(R.string.VoteSent)));
        assertEquals("5", ((TextView) row.findViewById(R.id.t_up_txt)).getText().toString());
        row.findViewById(R.id.up).performClick(); // one vote per comment
        // Further up and down clicks on the same row change nothing: the counts stay 5 and 0.
        row.findViewById(R.id.down).performClick();
        assertEquals("5", ((TextView) row.findViewById(R.id.t_up_txt)).getText().toString());
        assertEquals("0", ((TextView) row.findViewById(R.id.t_down_txt)).getText().toString());

        // the server refuses a second vote by the same user from a page loaded before it
        staleRow.findViewById(R.id.up).performClick();
        // The server's refusal surfaces as the general internet error message.
        StoreServerRule.waitUntil(() -> shows(stale, stale.getString(R.string.Error_Internet)));
    }

    @Test
    public void aVoteAnsweredWithAnHttpErrorShowsTheError() throws Exception {
        login(store);
        final AppActivity page = open(byNid(101));
        final View row = comments(page).findViewHolderForAdapterPosition(0).itemView;
        // The new server takes over the store server's port, so the app's configured address now
        // gets status 500 with no body for every request.
        int port = store.server.port();
        store.server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", x -> { x.sendResponseHeaders(500, -1); x.close(); });
        failing.start();
        try {
            row.findViewById(R.id.up).performClick();
            StoreServerRule.waitUntil(() -> shows(page, page.getString(R.string.Error_Internet)));
        } finally {
            // Stopped in finally so the port is freed even when the wait fails.
            failing.stop(0);
        }
    }

    @Test
    public void newCommentNeedsTheAppAndFiveCharacters() throws Exception {
        login(store);
        AppActivity page = open(byNid(101));
        comments(page);
        // The button shows for a logged-in user, but before install the click only gives the
        // must-install toast.
        assertTrue(page.findViewById(R.id.cmt_button).isShown());
        click(page, R.id.cmt_button);
        assertEquals(page.getString(R.string.MustInstallGame), ShadowToast.getTextOfLatestToast());

        // After install, a newly opened page lets the comment dialog open.
        install("org.sample.skyrunner", 142);
        final AppActivity mine = open(byNid(101));
        click(mine, R.id.cmt_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText body = dialog.findViewById(R.id.body);
        // " abc " is five characters with its spaces but three without, and it is refused, so
        // spaces do not count toward the minimum.
        body.setText(" abc ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(mine.getString(R.string.Error_MinimumLength),
                ((TextInputLayout) dialog.findViewById(R.id.body_layout)).getError().toString());

        // Fifteen characters pass; the rating 4 is sent with the body.
        body.setText("Lovely rooftops");
        ((RatingBar) dialog.findViewById(R.id.app_vote)).setRating(4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StoreServerRule.waitUntil(() -> shows(mine, mine.getString(R.string.NewCommentSent)));
        // The new comment comes first in a freshly read list, with its body and rating.
        View first = comments(mine).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lovely rooftops", ((TextView) first.findViewById(R.id.cmt_body)).getText().toString());
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.app_vote)).getRating(), 0f);
    }

    @Test
    public void inAppMessageReachesTheServer() throws Exception {
        AppActivity page = open(byNid(201));
        click(page, R.id.inapp);
        assertTrue(loginAsked(page, R.string.RequireLogin));

        login(store);
        final AppActivity mine = open(byNid(201));
        click(mine, R.id.inapp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.body)).setText("hi");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(mine.getString(R.string.Error_MinimumLength),
                ((TextInputLayout) dialog.findViewById(R.id.body_layout)).getError().toString());
        ((EditText) dialog.findViewById(R.id.body)).setText("Please add a dark theme");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server must record the page's nid 201, the logged-in uid 1001 and the body as descr.
        StoreServerRule.waitUntil(() -> !store.server.inAppMessages().isEmpty());
        Map<String, String> message = store.server.inAppMessages().get(0);
        assertEquals("201", message.get("nid"));
        assertEquals("1001", message.get("uid"));
        assertEquals("Please add a dark theme", message.get("descr"));
        // The sent toast follows the server's reply, so it is waited on too.
        StoreServerRule.waitUntil(() -> mine.getString(R.string.inappSent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareWebsitePhoneMailAndCategoryGoOut() throws Exception {
        AppActivity page = open(byNid(101));
        click(page, R.id.t_share);
        Intent share = started(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the app's name and its store path.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Sky Runner"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/app/org.sample.skyrunner"));
        click(page, R.id.producerWeb);
        // The stored producer site opens with an http scheme.
        assertEquals("http://bluepine.example", started(page).getDataString());
        // node is read by reflection so the test can change the site on the page's own object.
        Node node = ReflectionHelpers.getField(page, "node");
        node.producerWeb = "HTTPS://bluepine.example"; // a stored secure or upper-case scheme is kept, not prefixed again
        click(page, R.id.producerWeb);
        // The kept scheme comes out in lower case.
        assertEquals("https://bluepine.example", started(page).getDataString());
        click(page, R.id.producerTel);
        assertEquals("tel:+1-555-0101", started(page).getDataString());
        click(page, R.id.producerEmail);
        Intent mail = started(page);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType()); // the type mail apps take
        assertArrayEquals(new String[]{"hello@bluepine.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The category row opens AppCategoryActivity with the app's category, id 37.
        click(page, R.id.app_category_value_holder);
        Intent category = started(page);
        assertEquals(AppCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(37, ((Category) category.getParcelableExtra("category")).getId());

        ((TabLayout) page.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1's list must be filled from the server before the developer link can be clicked.
        StoreServerRule.waitUntil(() -> ((RecyclerView) page.findViewById(R.id.appbar1)).getAdapter() != null);
        // The developer link opens a category whose id 10101 and text belong to the developer.
        click(page, R.id.t_ic13);
        Category developer = started(page).getParcelableExtra("category");
        assertEquals(10101, developer.getId());
        assertEquals("Blue Pine Studio", developer.getText(page));
    }
}
