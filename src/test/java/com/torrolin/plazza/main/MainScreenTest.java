/*
 * Tests of the main screen and the category screen: pager navigation and the back key, paged
 * new-arrival grids, category lists and their sort tabs, and the night-mode toggle. Lists are
 * compared with the titles the server returns for the same query. The Screens helpers shown,
 * titles, serverTitles, startMain and launch find fragments and gather titles. The tests wait on
 * StoreServerRule because pages load asynchronously.
 */
package com.torrolin.plazza.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.CategoryListFragment;
import com.torrolin.plazza.activity.CategoryTabFragment;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.NodeListFragment;
import com.torrolin.plazza.model.Category;
import com.torrolin.plazza.util.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torrolin.plazza.AppStartTest.texts;
import static com.torrolin.plazza.main.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its pager, the new-arrival grids, the category lists and the night-mode toggle. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    /**
     * Clicks the parent of the tab's custom view, the view a user's tap hits, instead of calling
     * select().
     */
    static void tab(MainActivity main, int page) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        ((View) tabs.getTabAt(page).getCustomView().getParent()).performClick();
    }

    static void back(MainActivity main) {
        // Sends only the key-down event, which is enough for the screen's back handling tested
        // below.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchPagesAndBackReturnsHome() {
        MainActivity main = startMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The pager starts on the middle page, and back from either side page returns to it.
        assertEquals(1, pager.getCurrentItem());
        for (int page : new int[]{0, 2}) {
            tab(main, page);
            assertEquals(page, pager.getCurrentItem());
            back(main);
            assertEquals(1, pager.getCurrentItem());
        }
        // With the drawer open, back only closes it; back on the home page with it closed finishes
        // the activity.
        main.findViewById(R.id.t_right).performClick();
        frame(main);
        back(main);
        frame(main);
        assertFalse(drawer(main).isDrawerVisible(Gravity.RIGHT));
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newArrivalsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        MainActivity main = startMain();
        tab(main, 0);
        final NodeListFragment all = (NodeListFragment) shown(main, NodeListFragment.class);
        // The list's category id is the one used in the page queries below.
        assertEquals(10000, all.category.getId());
        StoreServerRule.waitUntil(() -> all.nodes != null);
        assertEquals(serverTitles(store, "node.php?page=1&category=10000&order=0"), titles(all.nodes));
        assertTrue(texts(all.getView()).contains(all.nodes.get(0).title));
        RecyclerView grid = (RecyclerView) all.getView().findViewById(R.id.grid);
        // Scrolling far past the end asks for page 2, whose ten titles are appended after page 1's
        // ten.
        grid.scrollBy(0, 100000);
        StoreServerRule.waitUntil(() -> all.nodes.size() == 20);
        assertEquals(serverTitles(store, "node.php?page=2&category=10000&order=0"), titles(all.nodes).subList(10, 20));
        assertEquals(20, grid.getAdapter().getItemCount());

        // a card used first for an app without votes shows the stars of the next, rated app
        RecyclerView.ViewHolder card = grid.getAdapter().onCreateViewHolder(grid, 0);
        // Binding an unrated node hides its stars. Binding a rated node to the same recycled
        // holder must make the rating bar visible again.
        all.nodes.get(0).vote = 0;
        grid.getAdapter().onBindViewHolder(card, 0);
        assertTrue(all.nodes.get(1).vote > 0);
        grid.getAdapter().onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.ratingBar).getVisibility());
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void aFirstPageThatFitsOnTheScreenLoadsTheNextOne() throws Exception {
        // On a 4000dp tall screen the first ten cards fit without scrolling, and the list still
        // loads page 2 to reach twenty.
        MainActivity main = startMain();
        tab(main, 0);
        final NodeListFragment all = (NodeListFragment) shown(main, NodeListFragment.class);
        StoreServerRule.waitUntil(() -> all.nodes != null && all.nodes.size() == 20); // no scroll
    }

    @Test
    public void categoryListsOpenTheCategoryWithItsSortTabs() throws Exception {
        MainActivity main = startMain();
        tab(main, 2);
        RecyclerView apps = (RecyclerView) shown(main, CategoryListFragment.class).getView().findViewById(R.id.list_cat);
        // The first category tab lists 37 app categories; selecting tab 1 shows a list of 17.
        assertEquals(37, apps.getAdapter().getItemCount());
        ((TabLayout) shown(main, CategoryTabFragment.class).getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView games = (RecyclerView) shown(main, CategoryListFragment.class).getView().findViewById(R.id.list_cat);
        assertEquals(17, games.getAdapter().getItemCount());
        games.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppCategoryActivity.class.getName(), open.getComponent().getClassName());
        int id = ((Category) open.getParcelableExtra("category")).getId();
        AppCategoryActivity cat = Robolectric.buildActivity(AppCategoryActivity.class, open).setup().get();
        TabLayout sorts = (TabLayout) cat.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sorts.getTabCount(); i++) titles.add(sorts.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList(cat.getString(R.string.ForU), cat.getString(R.string.Latest),
                cat.getString(R.string.Best), cat.getString(R.string.MostDownloaded)), titles);
        // The sort tabs, in the order ForU, Latest, Best, MostDownloaded, send order values 3, 0,
        // 1 and 2 in their server queries.
        int[] orders = {3, 0, 1, 2};
        for (int i = 0; i < 4; i++) {
            sorts.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            final NodeListFragment list = (NodeListFragment) shown(cat, NodeListFragment.class);
            StoreServerRule.waitUntil(() -> list.nodes != null);
            assertEquals(serverTitles(store, "node.php?page=1&category=" + id + "&order=" + orders[i]), titles(list.nodes));
        }
    }

    @Test
    public void sortTabRebuiltFromItsSavedStateGoesOnWhereItStopped() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AppCategoryActivity.class)
                .putExtra("category", AppConfig.allCategories1.get(37));
        AppCategoryActivity cat = Robolectric.buildActivity(AppCategoryActivity.class, open).setup().get();
        final NodeListFragment first = (NodeListFragment) shown(cat, NodeListFragment.class);
        StoreServerRule.waitUntil(() -> first.nodes != null);
        ((RecyclerView) first.getView().findViewById(R.id.grid)).scrollBy(0, 100000);
        // Page 1 plus the next page make twelve, so the next page held two.
        StoreServerRule.waitUntil(() -> first.nodes.size() == 12);
        // on the last sort tab the first one is torn down; back on it, it is rebuilt from its saved state
        for (int i : new int[]{3, 0}) {
            ((ViewPager) cat.findViewById(R.id.viewpager)).setCurrentItem(i, false);   // a tab's tap, without the slide
            frame(cat);
        }
        NodeListFragment rebuilt = (NodeListFragment) shown(cat, NodeListFragment.class);
        // A different instance proves the fragment was rebuilt rather than kept.
        assertTrue(rebuilt != first);
        for (int i = 0; i < 2; i++) {   // a page asked again comes in within the pause
            ((RecyclerView) rebuilt.getView().findViewById(R.id.grid)).scrollBy(0, 100000);
            // The sleep lets a background request finish, and idling then delivers its result on
            // the main thread. After two rounds the rebuilt list must hold the original titles in
            // the same order.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(titles(first.nodes), titles(rebuilt.nodes));
    }

    @Test
    public void nightModeToggleChangesTheThemeAndTheStoredSetting() {
        ActivityController<MainActivity> c = launch();
        // The mode is 0 or 1, so 1 - mode is the other one; two toggles return to the start.
        int mode = ((MyApp) c.get().getApplication()).settings.getThemeMode();
        assertMode(c.get(), mode);
        c.get().findViewById(R.id.t_left2).performClick();
        ShadowLooper.idleMainLooper();
        assertMode(c.get(), 1 - mode);
        c.get().findViewById(R.id.t_left2).performClick();
        ShadowLooper.idleMainLooper();
        assertMode(c.get(), mode);
    }

    /** Mode 1 (night): the stored setting, the configuration, the theme and the header icon agree. */
    static void assertMode(MainActivity main, int mode) {
        // Night mode must agree in four places: the stored setting, the configuration's night
        // bits, a theme whose isLightTheme attribute resolves to 0, and the header icon showing
        // the other of two glyphs.
        boolean dark = mode == 1;
        assertEquals(mode, ((MyApp) main.getApplication()).settings.getThemeMode());
        assertEquals(dark, (main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES);
        TypedValue light = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        assertEquals(dark, light.data == 0);
        assertEquals(dark ? "\uf4b6" : "\uf4b7", ((TextView) main.findViewById(R.id.t_left2)).getText().toString());
    }
}
