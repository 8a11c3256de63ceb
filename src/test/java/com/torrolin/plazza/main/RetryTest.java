/*
 * Checks how list screens react when a store reply is empty or fails: they show the internet error
 * with a retry button, and each press asks the server again until the list appears. Each test sets
 * up its own MockWebServer before starting it, either with a queue of replies taken in order or
 * with a Dispatcher that answers by path, and then points ApiClient at it. The category test
 * counts all requests so that each retry message is tied to a known reply, while the home test
 * counts only home-page requests.
 */
package com.torrolin.plazza.main;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.NodeListFragment;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.torrolin.plazza.AppStartTest.texts;
import static com.torrolin.plazza.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Screens whose server sends an empty reply or fails: the retry message, then the retry. */
@RunWith(RobolectricTestRunner.class)
public class RetryTest {
    /**
     * One mock server per test instance, started inside each test only after its replies are set
     * up, so the screen's first request already finds them.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        // Runs after each test, so every test gets a fresh server and port.
        server.shutdown();
    }

    @Test
    public void categoryGridShowsTheRetryMessageAfterAnEmptyReplyAndAFailure() throws Exception {
        // Reply 1 is an empty body, which must already bring up the first retry message after
        // request 1.
        server.enqueue(new MockResponse().setBody(""));
        // A server error is asked again five times before the user is told.
        for (int i = 0; i < 6; i++) server.enqueue(new MockResponse().setResponseCode(500));
        // Reply 8, the only one with a node, is reached after 1 empty reply and 6 errors.
        server.enqueue(new MockResponse().setBody("[{\"ni\":101,\"t\":\"Sky Runner\",\"c\":37}]"));
        server.start();
        // Set before the activity is built, so the request made during setup goes to this server.
        ApiClient.setServer(server.url("/").toString());

        // Category 37 is the value expected as category=37 in every recorded request path below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppCategoryActivity.class)
                .putExtra("category", AppConfig.allCategories1.get(37));
        final AppCategoryActivity cat = Robolectric.buildActivity(AppCategoryActivity.class, open).setup().get();
        final NodeListFragment list = (NodeListFragment) shown(cat, NodeListFragment.class);
        final View screen = cat.getWindow().getDecorView();
        final String retry = cat.getString(R.string.InternetErrorRetry);
        // Request counts at which the message is expected: 1 after the empty reply, then 7,
        // because after the first click requests 2 to 7 all get 500 (six errors).
        for (int requests : new int[]{1, 7}) {
            // Waiting on both the count and the text ties the message to this round, not to the
            // one shown before the click.
            StoreServerRule.waitUntil(() -> server.getRequestCount() == requests && texts(screen).contains(retry));
            assertTrue(texts(screen).contains(cat.getString(R.string.Error_Internet)));
            assertEquals(View.VISIBLE, list.getView().findViewById(R.id.empty_view).getVisibility());
            // After the second click, request 8 gets the node reply.
            withText(screen, retry).performClick();
        }
        StoreServerRule.waitUntil(() -> list.nodes != null && texts(list.getView()).contains("Sky Runner"));
        assertEquals(View.GONE, list.getView().findViewById(R.id.empty_view).getVisibility());
        // Exactly 8 requests: none is made after the list has loaded.
        assertEquals(8, server.getRequestCount());
        // takeRequest returns requests in arrival order, and every retry asks for the same first
        // page, category and order.
        for (int i = 0; i < 8; i++)
            assertTrue(server.takeRequest().getPath().startsWith("/plazza_4/node.php?page=1&category=37&order=3"));
    }

    @Test
    public void homePageShowsTheRetryMessageWhenItsRequestFails() throws Exception {
        // Short-circuit in the dispatcher means only main.php requests increment this count.
        final AtomicInteger homeRequests = new AtomicInteger();
        // The first home request gets 500 and every later one gets a node, node.php requests get
        // an empty list, and any other path gets 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/plazza_4/main.php") && homeRequests.incrementAndGet() > 1)
                    return new MockResponse().setBody("[{\"ni\":101,\"t\":\"Sky Runner\",\"c\":99}]");
                if (request.getPath().startsWith("/plazza_4/node.php"))
                    return new MockResponse().setBody("[]");
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        ApiClient.setServer(server.url("/").toString());

        final MainActivity main = startMain();
        final View screen = main.getWindow().getDecorView();
        final String retry = main.getString(R.string.InternetErrorRetry);
        StoreServerRule.waitUntil(() -> texts(screen).contains(retry));
        // The home page shows the message after a single failed request, with no repeat before the
        // user is told.
        assertEquals(1, homeRequests.get());
        withText(screen, retry).performClick();
        StoreServerRule.waitUntil(() -> texts(screen).contains("Sky Runner"));
        // The click sends exactly one more home request.
        assertEquals(2, homeRequests.get());
    }
}
