/*
 * Tests search from the main header through the framework search dialog, the developer links
 * handled by AppCategoryActivity, and intents that leave that screen nothing to show. A query
 * submitted in the dialog becomes an ACTION_SEARCH intent, which the test catches and feeds to
 * AppCategoryActivity, whose list must equal the store server's own reply for the same page.
 * Typing into a reopened dialog then checks that the earlier query comes back as a suggestion. The
 * class runs with the ManifestSearchables shadow so that the dialog gets a SearchableInfo built
 * from the app's manifest, and the StoreServerRule supplies the server that serverTitles asks
 * directly.
 */
package com.torrolin.plazza.main;

import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.NodeListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.torrolin.plazza.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the main header through the framework's search dialog, and developer links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.ManifestSearchables.class)
public class SearchTest {
    /**
     * Its server is also asked directly by serverTitles for the expected titles.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();

    /**
     * What the system's search service answers: the searchable of the activity that the
     * default_searchable meta-data names, read from the manifest and its searchable XML.
     */
    @Implements(SearchManager.class)
    public static class ManifestSearchables {
        /**
         * Reads the searchable name from the activity's meta-data, falling back to the
         * application's only when the activity has none, makes a leading-dot name absolute, then
         * finds that activity among the package's ACTION_SEARCH receivers and parses its
         * searchable. It returns null when no receiver matches, which includes the case where no
         * default_searchable is set at all.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName activity) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            PackageManager pm = context.getPackageManager();
            ActivityInfo ai = pm.getActivityInfo(activity, PackageManager.GET_META_DATA);
            String ref = ai.metaData != null ? ai.metaData.getString("android.app.default_searchable") : null;
            if (ref == null && ai.applicationInfo.metaData != null)
                ref = ai.applicationInfo.metaData.getString("android.app.default_searchable");
            // A value like ".X" becomes the package name plus ".X"; a full class name is kept as
            // it is.
            String name = ref != null && ref.startsWith(".") ? activity.getPackageName() + ref : ref;
            // GET_META_DATA is needed so each activityInfo carries the meta-data the parser reads.
            for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_SEARCH)
                    .setPackage(activity.getPackageName()), PackageManager.GET_META_DATA))
                if (ri.activityInfo.name.equals(name)) {
                    // getActivityMetaData is not public, so it is opened by reflection; it is
                    // static, hence the null target in invoke.
                    Method m = SearchableInfo.class.getDeclaredMethod("getActivityMetaData",
                            Context.class, ActivityInfo.class, int.class);
                    m.setAccessible(true);
                    return (SearchableInfo) m.invoke(null, context, ri.activityInfo, 0);
                }
            return null;
        }
    }

    @Test
    public void headerSearchShowsResultsAndSuggestsTheQuery() throws Exception {
        MainActivity main = startMain();
        // true submits the query, so the dialog starts an activity, which the shadow records
        // instead of running.
        openSearch(main).setQuery("sky", true);
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());

        // The results screen is built directly from the recorded ACTION_SEARCH intent.
        AppCategoryActivity results = Robolectric.buildActivity(AppCategoryActivity.class, search).setup().get();
        assertEquals(results.getString(R.string.searched) + " sky",
                ((TextView) results.findViewById(R.id.headerTitle)).getText().toString());
        // Search results have no tabs.
        assertEquals(View.GONE, results.findViewById(R.id.tabLayout).getVisibility());
        final NodeListFragment list = (NodeListFragment) shown(results, NodeListFragment.class);
        StoreServerRule.waitUntil(() -> list.nodes != null);
        // Same titles in the same order as the server's page 1 for the keyword.
        assertEquals(serverTitles(store, "search.php?page=1&keyword=sky"), titles(list.nodes));
        assertTrue(titles(list.nodes).contains("Sky Runner"));

        // A new dialog is opened so its box can be typed into.
        final SearchView again = openSearch(main);
        // Suggestions load asynchronously; "sky", submitted above, must be offered for the prefix
        // "sk" but not for "zz".
        StoreServerRule.waitUntil(() -> suggestions(again, "sk").contains("sky"));
        assertFalse(suggestions(again, "zz").contains("sky"));
    }

    @Test
    public void developerLinkListsThatDevelopersApps() throws Exception {
        // A browsable VIEW link; the %20 in the developer part must come out as a space in the
        // header.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/appz/developer/Pebble%20Games"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest's intent filters route this link to AppCategoryActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(AppCategoryActivity.class.getName(), target.activityInfo.name);
        AppCategoryActivity dev = Robolectric.buildActivity(AppCategoryActivity.class, link).setup().get();
        assertEquals("Pebble Games", ((TextView) dev.findViewById(R.id.headerTitle)).getText().toString());
        final NodeListFragment list = (NodeListFragment) shown(dev, NodeListFragment.class);
        StoreServerRule.waitUntil(() -> list.nodes != null);
        // The developer name is sent to the server still percent-encoded.
        assertEquals(serverTitles(store, "dev_node.php?developer=Pebble%20Games&page=1"), titles(list.nodes));
        assertTrue(titles(list.nodes).contains("Pixel Knight"));
    }

    @Test
    public void linksAndSearchesWithNothingToShowCloseTheScreen() {
        // A search with no query, an app link rather than a developer one, and a VIEW with no
        // data.
        Intent[] empty = {
                new Intent(Intent.ACTION_SEARCH),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://storefront.example/appz/app/101")),
                new Intent(Intent.ACTION_VIEW)};
        for (Intent intent : empty)
            assertTrue(Robolectric.buildActivity(AppCategoryActivity.class, intent).create().get().isFinishing());
        // https, a www host and a query parameter still yield the developer name from the path.
        Intent tracked = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.storefront.example/appz/developer/Pebble%20Games?ref=mail"));
        AppCategoryActivity dev = Robolectric.buildActivity(AppCategoryActivity.class, tracked).setup().get();
        assertEquals("Pebble Games", ((TextView) dev.findViewById(R.id.headerTitle)).getText().toString());
    }

    static SearchView openSearch(MainActivity main) {
        // Clicking t_left opens the search dialog; idling lets it show.
        main.findViewById(R.id.t_left).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The window manager tells the dialog's window that it is visible (suggestions are asked only then).
        dialog.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        // The dialog's first SearchView in tree order.
        return (SearchView) find(dialog.getWindow().getDecorView(), v -> v instanceof SearchView);
    }

    /** The suggestions the search box lists for a typed text. */
    static List<String> suggestions(SearchView box, String typed) throws Exception {
        // Clearing the cursor first means the wait below can only end on the cursor for this text.
        box.getSuggestionsAdapter().changeCursor(null);
        // false types the text without submitting it.
        box.setQuery(typed, false);
        StoreServerRule.waitUntil(() -> box.getSuggestionsAdapter().getCursor() != null);
        List<String> out = new ArrayList<>();
        Cursor c = box.getSuggestionsAdapter().getCursor();
        while (c.moveToNext())
            out.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        return out;
    }
}
