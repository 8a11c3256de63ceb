/*
 * Drives AboutActivity and WelcomeActivity through Robolectric with the store server running. In
 * About, each of five texts folds to one line, and at most one is open with no line limit. A tap
 * opens a folded text and folds the rest, and a tap on the open one folds it again. In Welcome,
 * MainActivity opens it only on its first start; its four slides are walked with Next and left
 * with Skip. settle lets posted work finish between steps.
 */
package com.torrolin.plazza.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AboutActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about texts, folding and unfolding, and the welcome slides of the first run. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AboutWelcomeTest {
    /**
     * The about texts; assertOnlyOpen checks every one of them.
     */
    static final int[] TEXTS = {R.id.descr_about, R.id.descr_vip, R.id.descr_faq, R.id.descr_terms, R.id.descr_privacy};
    @Rule
    public StoreServerRule store = new StoreServerRule();
    MyApp app;

    @Before
    public void freshProcess() {
        MyApp.settings = null; // a static that outlives the previous test's MyApp; a new process starts without it
        // With lazy loading, the application is created on this first call, after settings has
        // been cleared.
        app = (MyApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void aboutShowsFiveFoldedTextsAndATapOpensOneAndFoldsTheOthers() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        settle();
        // Each text must have been filled before any folding is checked.
        for (int id : TEXTS) assertFalse(text(about, id).getText().toString().isEmpty());
        assertOnlyOpen(about, 0); // all folded once laid out
        // performClick runs the text's click listener; settle then lets its fold and unfold run to
        // the end.
        text(about, R.id.descr_faq).performClick();
        settle();
        assertOnlyOpen(about, R.id.descr_faq);
        text(about, R.id.descr_privacy).performClick();
        settle();
        assertOnlyOpen(about, R.id.descr_privacy);
        text(about, R.id.descr_privacy).performClick(); // tapping the open one folds it
        settle();
        assertOnlyOpen(about, 0);
    }

    @Test
    public void welcomeOpensOnTheFirstRunOnlyAndWalksFourSlides() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // In the same test a second start must open nothing further.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        Button next = welcome.findViewById(R.id.btn_next), skip = welcome.findViewById(R.id.btn_skip);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) welcome.findViewById(R.id.layoutDots)).getChildCount());
        // Each pass checks that Skip is still offered, moves one slide and expects the pager
        // there; three clicks reach the last slide, index 3.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.VISIBLE, skip.getVisibility());
            next.performClick();
            settle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last slide Next reads the start string and Skip is gone; one more click finishes
        // the activity.
        assertEquals(welcome.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        next.performClick();
        assertTrue(welcome.isFinishing());

        // A fresh welcome, left at its first slide by Skip, finishes as well.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        assertTrue(welcome.isFinishing());
    }

    static void assertOnlyOpen(AboutActivity about, int open) {
        // Passing 0 means none is open, as no resource id is 0. An open text has maxLines
        // Integer.MAX_VALUE and a folded one has 1.
        for (int id : TEXTS)
            assertEquals(id == open ? Integer.MAX_VALUE : 1, text(about, id).getMaxLines());
    }

    static TextView text(AboutActivity about, int id) {
        return about.findViewById(id);
    }

    /** Lets posted work and animations run. */
    static void settle() {
        // Runs main-looper tasks that are due, moving the looper's clock up to two seconds ahead,
        // so work posted with a delay also gets to run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
