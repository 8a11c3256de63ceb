/*
 * Static helpers for the tests of this package, brought in by static import. launch and startMain
 * run MainActivity through Robolectric's setup from the launcher intent of the package, while
 * shown, find and withText search the fragment and view trees for what a test checks or clicks.
 * frame advances the main looper and draws one frame, and serverTitles and titles turn a raw store
 * reply and a node list into title lists in order, so that a test can compare what the screen
 * holds with what the server sends.
 */
package com.torrolin.plazza.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.model.Node;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the tests of this part share: starting the launcher, finding what is shown, asking the server. */
class Screens {
    static ActivityController<MainActivity> launch() {
        // The intent the package manager resolves for this package, so MainActivity starts as it
        // would from the home screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torrolin.plazza");
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static MainActivity startMain() {
        return launch().get();
    }

    /** The fragment of a class whose view is on screen and visible to the user. */
    static Fragment shown(FragmentActivity activity, Class<?> type) {
        // Breadth-first walk: the copied list grows while it is read, child fragments going to its
        // end, which is why an index loop is used instead of an iterator.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // A fragment of the right class that is not the visible page or has no shown view is
            // passed over, and the walk goes on.
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null && f.getView().isShown()) return f;
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        // Fails the test with the class name instead of returning null.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static DrawerLayout drawer(FragmentActivity activity) {
        // Takes the first child of the content root as the drawer; the cast throws if the layout
        // puts something else there.
        return (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Lets slides and animations run to their end: a second passes, then a frame is drawn. */
    static void frame(FragmentActivity activity) {
        View view = activity.getWindow().getDecorView();
        // One second of clock time lets delayed slide and animation steps run; the draw needs a
        // laid-out view, as createBitmap refuses a zero width or height.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs what the draw itself posted.
        ShadowLooper.idleMainLooper();
    }

    /** The titles in a reply of the store server, asked directly for the app's user. */
    static List<String> serverTitles(StoreServerRule store, String path) throws Exception {
        // The app's themeId is what is sent as uKey.
        String user = ((MyApp) RuntimeEnvironment.getApplication()).themeId;
        // path must already hold a query, since "&uKey=" is appended, e.g.
        // "search.php?page=1&keyword=sky".
        try (InputStream in = new URL(store.server.baseUrl() + "plazza_4/" + path + "&uKey=" + user).openStream()) {
            // The "\\A" delimiter reads the whole stream as one token; the regex then takes each
            // "t" string value in the order it appears.
            Matcher m = Pattern.compile("\"t\":\"([^\"]*)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<String> out = new ArrayList<>();
            while (m.find()) out.add(m.group(1));
            return out;
        }
    }

    static List<String> titles(List<Node> nodes) {
        List<String> out = new ArrayList<>();
        // Keeps list order so the result can be compared with serverTitles.
        for (Node n : nodes) out.add(n.title);
        return out;
    }

    static View find(View view, Predicate<View> which) {
        // Depth-first, root first; the first match in tree order wins, and null means nothing
        // matched.
        if (which.test(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) return found;
            }
        return null;
    }

    static View withText(View root, String text) {
        // Whole-text, exact match; the first such TextView in tree order is returned.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }
}
