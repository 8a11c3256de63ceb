/*
 * Tests of the gallery of an app's images and trailer, and of the payment web pages, reusing
 * AppPageTest's helpers and its freshApp reset. The gallery test opens the app page with a fully
 * loaded node and follows each started intent into GalleryActivity. It reads the shown image
 * address from a private field. The payment test logs in and follows the install button to
 * WebActivity. It then drives that activity's WebViewClient by hand to imitate the site's
 * navigation, until a confirmation dialog starts a reloaded app page.
 */
package com.torrolin.plazza.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.GalleryActivity;
import com.torrolin.plazza.activity.WebActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.torrolin.plazza.detail.AppPageTest.byNid;
import static com.torrolin.plazza.detail.AppPageTest.click;
import static com.torrolin.plazza.detail.AppPageTest.login;
import static com.torrolin.plazza.detail.AppPageTest.started;
import static com.torrolin.plazza.detail.AppPageTest.delivered;
import static com.torrolin.plazza.detail.AppPageTest.open;
import static com.torrolin.plazza.detail.AppPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery of an app's images and trailer, and the payment pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GalleryAndPaymentTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    MyApp app;

    @Before
    public void setUp() {
        // The fresh application, kept for building intents.
        app = AppPageTest.freshApp();
    }

    static String shown(GalleryActivity gallery) {
        // Reads the private url field by reflection; the generic return type is inferred as
        // String.
        return ReflectionHelpers.getField(gallery, "url");
    }

    @Test
    public void galleryStepsThroughImagesAndPlaysTheTrailer() throws Exception {
        // opened from a node as a list holds it (AppOpenListener): shown without a new request
        Node listed = ApiClient.getNodeApi(0).getNodeById(101, 0, "0").execute().body();
        // The node came from the API with its details, so the page shows its gallery without
        // requesting the node again.
        AppActivity page = open(new Intent(app, AppActivity.class).putExtra("node", listed));
        LinearLayout strip = page.findViewById(R.id.Gallery);
        // The strip holds one leading trailer entry and then the five screenshots, so index 1 is
        // the first image and index 0 is the trailer.
        assertEquals(1 + 5, strip.getChildCount());

        strip.getChildAt(1).findViewById(R.id.image).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, delivered(started(page))).setup().get();
        assertEquals(AppConfig.getImageUrl("org.sample.skyrunner_1.jpg", 2), shown(gallery));
        // Stepping left from the first image wraps to the fifth; two steps right from there go
        // fifth to first to second.
        gallery.findViewById(R.id.t_left).performClick();
        assertEquals(AppConfig.getImageUrl("org.sample.skyrunner_5.jpg", 2), shown(gallery));
        gallery.findViewById(R.id.t_right).performClick();
        gallery.findViewById(R.id.t_right).performClick();
        assertEquals(AppConfig.getImageUrl("org.sample.skyrunner_2.jpg", 2), shown(gallery));

        strip.getChildAt(0).findViewById(R.id.image).performClick();
        GalleryActivity trailer = Robolectric.buildActivity(GalleryActivity.class, delivered(started(page))).setup().get();
        VideoView video = trailer.findViewById(R.id.video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The trailer screen shows the VideoView and points it at the address AppConfig builds
        // from the node's video name.
        assertEquals(AppConfig.getVideoUrl("skyrunner.mp4"), shadowOf(video).getVideoURIString());
    }

    @Test
    public void paymentPagesOpenForTheUserAndTheResultReloadsTheApp() throws Exception {
        // Logs in first, so the buy page is built for this user; its address ends with the node id
        // and then the user id 1001.
        login(store);
        AppActivity page = open(byNid(106));
        // On this not-yet-bought paid app, the install button starts the buy page instead of
        // installing.
        click(page, R.id.install_button);
        WebActivity buy = Robolectric.buildActivity(WebActivity.class, delivered(started(page))).setup().get();
        WebView web = buy.findViewById(R.id.webvu);
        assertEquals("https://www.storely.example/application/buyn/106/1001", shadowOf(web).getLastLoadedUrl());
        // A type extra of 1 or 2 puts that number where the app id would go; without any extra the
        // default type needs an app and closes.
        assertEquals("https://www.storely.example/application/buyn/1/1001", pageOf(1));
        assertEquals("https://www.storely.example/application/buyn/2/1001", pageOf(2));
        // an app's page (the default type) without an app closes
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get().isFinishing());

        // the user pays on the site, which then shows its result page
        store.server.setBought(1001, 106, true);
        // The user pays on the site, which loads the pay address first; after two seconds no
        // dialog has appeared for that address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.storely.example/application/buyn/106/1001/pay");
        // idleFor moves the main looper's clock forward and runs any task delayed within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
        // Only the bought result address leads to a dialog; its positive button starts a new
        // AppActivity for the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.storely.example/application/bought/106");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reload = shadowOf(buy).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals("0", ((Node) reload.getParcelableExtra("node")).size);
        // Opened again, the server now reports the app as bought, so the button reads Install.
        AppActivity bought = open(reload);
        assertEquals(bought.getString(R.string.Install), text(bought, R.id.install_button));
    }

    /**
     * Opens WebActivity with only a type extra and returns the first address its WebView loaded.
     */
    static String pageOf(int type) {
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webvu)).getLastLoadedUrl();
    }
}
