/*
 * Starts the app as a device launcher would and waits for server data on screen. StoreServerRule
 * runs a local server before the test and points ApiClient at it. The test then checks the
 * application class, builds MainActivity from the manifest's launch intent, and polls the window's
 * visible texts until a title from the server appears. Launch prints the same texts list.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The program starts as the launcher starts it: MyApp from the manifest, then MainActivity's home page from the server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    @Test
    public void startsOnTheHomePageFilledFromTheServer() throws Exception {
        assertSame(MyApp.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torrolin.plazza");
        // setup takes the activity through create, start, resume and visible, so its window exists
        // before the checks.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // On a first run MainActivity asks for WelcomeActivity, yet the texts are still read from
        // MainActivity's own window.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // waitUntil turns the main looper until the title shows, or fails after ten seconds.
        StoreServerRule.waitUntil(() -> texts(main.getWindow().getDecorView()).contains("Sky Runner"));
    }

    /** The texts of the shown text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible ends the walk for its whole subtree, so texts inside it are
        // left out even where they are visible themselves; the order is depth-first, parent before
        // children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Buttons and other TextView subclasses count as well.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
