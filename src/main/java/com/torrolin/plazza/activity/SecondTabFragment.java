package com.torrolin.plazza.activity;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.FragmentMainBinding;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.model.Slide;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.AppGridAdapter;
import com.torrolin.plazza.util.NoScrollLinearLayoutManager;
import com.torrolin.plazza.util.PromoAdapter;
import com.torrolin.plazza.util.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tab that shows category rows of nodes and an optional slideshow. nodes, slides and loadedAt go
 * through the saved bundle when the view is recreated.
 */
public class SecondTabFragment extends BaseFragment  {

    FragmentMainBinding binding;
    Snackbar snackbar;
    /**
     * Maps a category key to a layout row index. LinkedHashMap keeps insertion order, so showNodes
     * fills rows in the order assignCategories adds them, and key 0 comes last.
     */
    public Map<Integer, Integer> categories = new LinkedHashMap<>();
    public List<Node> nodes;
    public List<Slide> slides;
    /**
     * Time in milliseconds of the last successful node load. At 0 the 3-minute cache in
     * restoreOrLoad has always expired.
     */
    public long loadedAt = 0L;

    Handler handler = new Handler();
    /**
     * Once r() posts it, it reposts itself every 10 seconds until s() removes it.
     */
    Runnable slideScrollTask = new SlideAutoScroller(this);



    // Picks a distinct random layout row for each category key
    private void assignCategories() {
        Random rand = new Random();
        List<Integer> all = new ArrayList<Integer>();
        List<Integer> sel = new ArrayList<Integer>();
        // Key 1000 is fixed to row 9. Rows 0 and 8 go into sel only, so keys 111 and 222 avoid
        // rows 0, 8 and 9, while later keys may still take 0 or 8.
        categories.put(1000, 9);
        all.add(9);sel.add(9);sel.add(0);sel.add(8);

        int a111 = util.nextUniqueRandom(rand, 0, 9, sel);
        categories.put(111, a111);
        all.add(a111);sel.add(a111);
        // The rows next to a111 are added to sel so that key 222 never sits beside key 111. For
        // example, a111 = 4 leaves 1, 2, 6 or 7 for key 222.
        if(a111>1)sel.add(a111-1);
        if(a111<7)sel.add(a111+1);

        int a222 = util.nextUniqueRandom(rand, 0, 9, sel);
        categories.put(222, a222);
        all.add(a222);

        // The remaining keys only have to avoid rows already taken, so they check all, not sel.
        // Ten keys are placed in total.
        int a99 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(99, a99);
        all.add(a99);

        int a98 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(98, a98);
        all.add(a98);

        int a101 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(101, a101);
        all.add(a101);

        int a100 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(100, a100);
        all.add(a100);

        int a103 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(103, a103);
        all.add(a103);

        int a102 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(102, a102);
        all.add(a102);

        // Key 0 goes in last. fillCategoryRow gives it every node not matched by another key, so
        // its row is filled after all others.
        int a0 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(0, a0);
        all.add(a0);

    }

    /**
     * forceReload swaps the content for the full-screen progress. Otherwise only the swipe spinner
     * shows.
     */
    void loadNodes(final boolean forceReload) {
        try {
            showProgress(forceReload);
        } catch (Exception ignored) {
        }

        DisplayMetrics metrics = k().getDisplayMetrics();
        // Column count is the longer screen side in dp divided by the column width in dp. For
        // example, 640 dp / 64 dp = 10 columns.
        float h = metrics.heightPixels / metrics.density;
        float w = metrics.widthPixels / metrics.density;
        int size = w > h ? (int) w : (int) h;
        int cSize = (int) (k().getDimension(R.dimen.appmain_grid_column_size) / metrics.density);
        int columns = size / cSize;

        // Off 2G the request asks for at least 10 columns. On 2G the computed count is used as is.
        if (!util.getNetworkType2(j()).equalsIgnoreCase("2G"))
            if (columns < 10) columns = 10;

        d.h<List<Node>> call = getApiService().getNodes(columns, app.themeId, 1);
        call.a(new NodesCallback(this, call, forceReload));


        // Slides are fetched only in slide mode 0. Otherwise slides keeps whatever it held before.
        if (MyApp.settings.getSlideMode() == 0) {
            d.h<List<Slide>> call2 = getApiService().getSlides(app.themeId);
            call2.a(new SlidesCallback(this, call2));
        }
    }

    void showSlides() {
        // A null or empty list leaves the slideshow as it was.
        if (slides != null && slides.size() > 0) {
            binding.slideshow.d();
            binding.slideshow.setVisibility(View.VISIBLE);
            binding.slideshow.a(new SlidePagerAdapter(this, j(), slides));
        }
    }

    void showNodes() {
        hideProgress(true);
        // Pull to refresh is turned off once rows are shown. It is posted, so it runs after the
        // current UI work.
        binding.swipeRefresh.post(new DisableRefreshTask(this));
        try {
            // An exception while filling one row stops the loop, so the rows after it in map order
            // stay empty.
            for (Map.Entry<Integer, Integer> entry : categories.entrySet())
                fillCategoryRow(entry.getKey(), entry.getValue());
        } catch (Exception ignored) {
        }
    }

    void showProgress(boolean force) {
        if (force) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
        } else
            binding.swipeRefresh.post(new ShowProgressTask(this));
    }

    void hideProgress(boolean force) {
        if (force) {
            binding.progress.setVisibility(View.GONE);
            binding.content.setVisibility(View.VISIBLE);
        } else {
            // The non-forced path re-enables swipe refresh now and again in a posted task. This
            // undoes ShowProgressTask, which is also posted.
            binding.swipeRefresh.a(false);
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.post(new HideProgressTask(this));
        }
    }

    @Override
    public View a(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainBinding.inflate(inflater, container, false);

        binding.progress.getIndeterminateDrawable().setColorFilter(k().getColor(R.color.ProgressCirc), PorterDuff.Mode.MULTIPLY);

        util.applyFontRecursive(j(), binding.swipeRefresh);

        binding.toolbarIcon03.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon13.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon23.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon33.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon43.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon53.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon63.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon73.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon83.setTypeface(util.getIonIconFont(j()));
        binding.toolbarIcon93.setTypeface(util.getIonIconFont(j()));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // is right-to-left : rtl
            boolean rtl = k().getBoolean(R.bool.is_right_to_left);
            if (!rtl) {
            }
        }


        binding.swipeRefresh.a(new RefreshListener2(this));


        // Rows are assigned before any restore because showNodes depends on categories. Row
        // placement is drawn again each time the view is created.
        assignCategories();

        // The keys "nodes", "slidez" and "time" must match the ones written in e(Bundle).
        if (savedInstanceState != null) {
            nodes = savedInstanceState.getParcelableArrayList("nodes");
            slides = savedInstanceState.getParcelableArrayList("slidez");
            loadedAt = savedInstanceState.getLong("time");
        }

        restoreOrLoad();

        return binding.d();
    }

    public void restoreOrLoad() {
        //Load if needed
        try {
            // Cached nodes are used for 3 minutes (180000 ms). After that, or with no nodes, a
            // full-screen load runs.
            if (nodes == null || System.currentTimeMillis() - loadedAt > 180000L ) {
                if (AppConfig.debugLogging) Log.w("plazza", "loading nodes from web ");
                loadNodes(true);
            } else {
                if (AppConfig.debugLogging) Log.w("plazza", "loading nodes from saved instance ! ");
                // Rows are rebuilt only while appbarRecycler1 has no children. This keeps a tab
                // that becomes visible again from filling its rows twice.
                if (binding.appbarRecycler1.getChildCount() == 0) {
                    showNodes();
                    showSlides();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (AppConfig.debugLogging) Log.e("onConfigurationChanged", "changed !");
        super.onConfigurationChanged(newConfig);
    }
    void fillCategoryRow(int catId, int index) {

        List<Node> nds;
        // Key 0 collects nodes outside every key in categories. All other keys filter by their own
        // category.
        if (catId == 0) {
            Integer[] catIds = categories.keySet().toArray(new Integer[categories.size()]);
            nds = util.excludeCategories(nodes, catIds);
        } else
            nds = util.filterByCategory(nodes, catId);

        // The title is the string resource "c" plus the first node's category. Keys 111, 222, 333
        // and 444 get no title.
        String catTitle = nds.size() > 0 && catId != 111 && catId != 222 && catId != 333 && catId != 444 ? k().getString
                (k().getIdentifier("c" + nds.get(0).category, "string", j().getPackageName())) : "";

        // Row views are found by ids built from index. For example, index 3 looks up "appbar3",
        // "t_ic31", "appbarTitle3" and "t_more3", so these ids must exist for every row index in
        // use.
        RecyclerView rvl = (RecyclerView) q().findViewById(k().getIdentifier("appbar" + index, "id", j().getPackageName()));
        TextView txtTitle = (TextView) q().findViewById(k().getIdentifier("t_ic" + index + "1", "id", j().getPackageName()));
        RelativeLayout layTitle = (RelativeLayout) q().findViewById(k().getIdentifier("appbarTitle" + index, "id", j().getPackageName()));
        RelativeLayout layLink = (RelativeLayout) q().findViewById(k().getIdentifier("t_more" + index, "id", j().getPackageName()));

        NoScrollLinearLayoutManager llm = new NoScrollLinearLayoutManager(j(), 1, 0, false);
        if (!k().getBoolean(R.bool.is_right_to_left))
            llm.b(true);

        rvl.a(llm);

        if (nds.size() > 0) {

            // Keys 111, 222, 333 and 444 are promotion rows. They use PromoAdapter and hide the
            // header.
            if (catId != 111 && catId != 222 && catId != 333 && catId != 444) {
                AppGridAdapter listAppAdapter = new AppGridAdapter(j(), nds, true);
                rvl.a(listAppAdapter);

                //header
                txtTitle.setText(catTitle);
                int code = nds.get(0).category;
                // Only these keys get a clickable header that opens the category. Others hide the
                // "more" link.
                if (catId == 0 || catId == 99 || catId == 98 || catId == 101 || catId == 100 || catId == 1000)
                    layTitle.setOnClickListener(new CategoryClickListener2(this, code, catId));
                else {
                    layLink.setVisibility(View.GONE);
                }

            } else {// promotions
                layTitle.setVisibility(View.GONE);
                PromoAdapter adapter = new PromoAdapter(j(),nds);
                rvl.a(adapter);
            }

        } else {
            // A category with no nodes hides both its list and its header.
            rvl.setVisibility(View.GONE);
            layTitle.setVisibility(View.GONE);
        }

    }



    @Override
    public void e(Bundle bundle)
    {
        // State is saved only once nodes exist, and slides only when present.
        // putParcelableArrayList needs an ArrayList, hence the copies.
        if(nodes!=null)
        {
            bundle.putParcelableArrayList("nodes",new ArrayList<>(nodes));
            if(slides !=null) bundle.putParcelableArrayList("slidez",new ArrayList<>(slides));
            bundle.putLong("time",loadedAt);
        }
        super.e(bundle);

    }

    @Override
    public void d(boolean visible)
    {
        super.d(visible);
        // Each time the tab becomes visible, the cache is checked and the tab reloads or restores.
        if(visible)
            restoreOrLoad();

    }


    @Override
    public void r()
    {
        super.r();

        // The first slide advance comes 10 seconds after r(). SlideAutoScroller keeps the chain
        // going after that.
        handler.postDelayed(slideScrollTask, 10000L);

    }

    @Override
    public void s()
    {
        super.s();

        if (handler != null) {
            // Removing the callback ends the self-reposting chain.
            handler.removeCallbacks(slideScrollTask);
        }

    }
}
