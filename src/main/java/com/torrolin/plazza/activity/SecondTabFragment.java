/*
 * Home tab fragment that loads nodes and promotional slides from the repository and spreads the
 * nodes over rows of its layout, one row per category key. assignCategories maps each key to a row
 * index, and fillCategoryRow finds that row's views through generated resource ids and fills them
 * with the matching nodes. NodesCallback and SlidesCallback write nodes, slides and loadedAt back
 * into the fragment. restoreOrLoad reloads when nothing is held or the data is over three minutes
 * old, and otherwise redraws from memory. Progress shows either as a full-screen view (force) or
 * as the swipe-refresh spinner.
 */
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

import retrofit2.Call;

public class SecondTabFragment extends BaseFragment  {

    FragmentMainBinding binding;
    Snackbar snackbar;
    /**
     * Category key to row index. Being a LinkedHashMap, it keeps insertion order, so showNodes
     * fills the rows in the order assignCategories adds the keys, ending with key 0.
     */
    public Map<Integer, Integer> categories = new LinkedHashMap<>();
    public List<Node> nodes;
    public List<Slide> slides;
    /**
     * Time in ms of the last successful node load. 0 makes any staleness check in restoreOrLoad
     * fail, so a load happens.
     */
    public long loadedAt = 0L;

    /**
     * Bound to the looper of the thread that creates the fragment. Both onResume and
     * SlideAutoScroller post the slide task on it.
     */
    Handler handler = new Handler();
    /**
     * Once onResume() posts it, it reposts itself every 10 seconds until onPause() removes it.
     */
    Runnable slideScrollTask = new SlideAutoScroller(this);



    // Picks a distinct random layout row for each category key
    private void assignCategories() {
        Random rand = new Random();
        List<Integer> all = new ArrayList<Integer>();
        List<Integer> sel = new ArrayList<Integer>();
        // Key 1000 is fixed to row 9. sel starts as 9, 0 and 8 and is the exclusion list for keys
        // 111 and 222 only, while all holds just the values given out so far and is passed for
        // every later key. Ten keys are added in all.
        categories.put(1000, 9);
        all.add(9);sel.add(9);sel.add(0);sel.add(8);

        int a111 = util.nextUniqueRandom(rand, 0, 9, sel);
        categories.put(111, a111);
        all.add(a111);sel.add(a111);
        // The neighbours of a111 go only into sel, so they only affect 222's draw: a111 = 4 adds 3
        // and 5, a111 = 1 adds only 2, and a111 = 7 adds only 6.
        if(a111>1)sel.add(a111-1);
        if(a111<7)sel.add(a111+1);

        int a222 = util.nextUniqueRandom(rand, 0, 9, sel);
        categories.put(222, a222);
        all.add(a222);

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

        int a0 = util.nextUniqueRandom(rand, 0, 9, all);
        categories.put(0, a0);
        all.add(a0);

    }

    /**
     * forceReload only chooses the progress style, and NodesCallback gets the same flag so that it
     * hides that style.
     */
    void loadNodes(final boolean forceReload) {
        try {
            showProgress(forceReload);
        } catch (Exception ignored) {
        }

        // columns is the longer screen side in dp divided by the column size in dp. For example,
        // 1920x1080 px at density 3 gives 640 by 360 dp, so size is 640; with an 80 dp column
        // size, columns is 8.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float h = metrics.heightPixels / metrics.density;
        float w = metrics.widthPixels / metrics.density;
        int size = w > h ? (int) w : (int) h;
        int cSize = (int) (getResources().getDimension(R.dimen.appmain_grid_column_size) / metrics.density);
        int columns = size / cSize;

        // Unless the network type is 2G, columns is raised to at least 10, so the example above
        // requests 10, while on 2G it stays 8.
        if (!util.getNetworkType(getActivity()).equalsIgnoreCase("2G"))
            if (columns < 10) columns = 10;

        Call<List<Node>> call = getRepository().getMainNodes(columns, app.themeId, 1);
        call.enqueue(new NodesCallback(this, call, forceReload));


        // Slides are fetched only while images are on (noimg 0). Otherwise slides keeps whatever it held before.
        if (MyApp.settings.getNoImg() == 0) {
            Call<List<Slide>> call2 = getRepository().getSlides(app.themeId);
            call2.enqueue(new SlidesCallback(this, call2));
        }
    }

    /**
     * When slides is null or empty, nothing changes, and the slideshow keeps its current
     * visibility and adapter.
     */
    void showSlides() {
        if (slides != null && slides.size() > 0) {
            binding.slideshow.clearOnPageChangeListeners();
            binding.slideshow.setVisibility(View.VISIBLE);
            binding.slideshow.setAdapter(new SlidePagerAdapter(this, getActivity(), slides));
        }
    }

    /**
     * hideProgress(true) makes content visible, and restoreOrLoad treats that as the sign that the
     * rows are already filled.
     */
    void showNodes() {
        hideProgress(true);
        // NodesCallback calls hideProgress(forceReload) before showNodes. With forceReload false,
        // this task is queued after HideProgressTask, so pull-to-refresh ends up disabled.
        binding.swipeRefresh.post(new DisableRefreshTask(this));
        try {
            // An exception while filling one row leaves only that row unfilled; the loop goes on.
            for (Map.Entry<Integer, Integer> entry : categories.entrySet())
                try {
                    fillCategoryRow(entry.getKey(), entry.getValue());
                } catch (Exception ignoredRow) {
                }
        } catch (Exception ignored) {
        }
    }

    /**
     * force true swaps the whole content for the progress view. false leaves the content in place
     * and posts ShowProgressTask to start the swipe spinner.
     */
    void showProgress(boolean force) {
        if (force) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
        } else
            binding.swipeRefresh.post(new ShowProgressTask(this));
    }

    /**
     * Mirror of showProgress. The false branch stops the spinner at once and again in the posted
     * HideProgressTask, so a ShowProgressTask that is still queued cannot leave it spinning.
     */
    void hideProgress(boolean force) {
        if (force) {
            binding.progress.setVisibility(View.GONE);
            binding.content.setVisibility(View.VISIBLE);
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.post(new HideProgressTask(this));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainBinding.inflate(inflater, container, false);

        binding.progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ProgressCirc), PorterDuff.Mode.MULTIPLY);

        util.applyFontRecursive(getActivity(), binding.swipeRefresh);

        binding.toolbarIcon03.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon13.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon23.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon33.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon43.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon53.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon63.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon73.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon83.setTypeface(util.getIonIconFont(getActivity()));
        binding.toolbarIcon93.setTypeface(util.getIonIconFont(getActivity()));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // is right-to-left : rtl
            boolean rtl = getResources().getBoolean(R.bool.is_right_to_left);
            if (!rtl) {
            }
        }


        binding.swipeRefresh.setOnRefreshListener(new SecondTabRefreshListener(this));


        // Runs on every view creation, so after a recreation the rows are redrawn under a new
        // random mapping, even from saved nodes.
        assignCategories();

        // The keys "nodes", "slidez" and "time" must match the ones written in onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            // A restored state brings back nodes, slides and loadedAt, so restoreOrLoad can skip
            // the network while that data is under three minutes old.
            nodes = savedInstanceState.getParcelableArrayList("nodes");
            slides = savedInstanceState.getParcelableArrayList("slidez");
            loadedAt = savedInstanceState.getLong("time");
        }

        restoreOrLoad();

        return binding.getRoot();
    }

    /**
     * Called from onCreateView and each time the tab is marked visible. Any exception is
     * swallowed, for example a null binding when it is called before onCreateView.
     */
    public void restoreOrLoad() {
        //Load if needed
        try {
            // 180000 ms is three minutes: nodes loaded 60 s ago are redrawn from memory, while
            // nodes loaded 200 s ago are fetched again with the full progress view.
            if (nodes == null || System.currentTimeMillis() - loadedAt > 180000L ) {
                if (AppConfig.debugLogging) Log.w("plazza", "loading nodes from web ");
                loadNodes(true);
            } else {
                if (AppConfig.debugLogging) Log.w("plazza", "loading nodes from saved instance ! ");
                // Rows are rebuilt only while the content is not shown yet (showNodes shows it). This
                // keeps a tab that becomes visible again from filling its rows twice.
                if (binding.content.getVisibility() != View.VISIBLE) {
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
    /**
     * index is the row number n used to find that row's views. catId decides which nodes the row
     * gets.
     */
    void fillCategoryRow(int catId, int index) {

        List<Node> nds;
        if (catId == 0) {
            // Key 0 passes every mapped key, including 0 itself, to util.excludeCategories. Every
            // other key goes through util.filterByCategory.
            Integer[] catIds = categories.keySet().toArray(new Integer[categories.size()]);
            nds = util.excludeCategories(nodes, catIds);
        } else
            nds = util.filterByCategory(nodes, catId);

        // The title is the string resource "c" plus the first node's category. Keys 111, 222, 333
        // and 444 get no title, nor does a category without such a string.
        int titleRes = nds.size() > 0 ? getResources().getIdentifier("c" + nds.get(0).category, "string", getActivity().getPackageName()) : 0;
        String catTitle = titleRes != 0 && catId != 111 && catId != 222 && catId != 333 && catId != 444 ? getResources().getString
                (titleRes) : "";

        // The ids are built from index: index 3 looks up appbar3, t_ic31, appbarTitle3 and
        // t_more3. A missing id leaves a view null, the calls below throw, and showNodes skips
        // that row.
        RecyclerView rvl = (RecyclerView) binding.getRoot().findViewById(getResources().getIdentifier("appbar" + index, "id", getActivity().getPackageName()));
        TextView txtTitle = (TextView) binding.getRoot().findViewById(getResources().getIdentifier("t_ic" + index + "1", "id", getActivity().getPackageName()));
        RelativeLayout layTitle = (RelativeLayout) binding.getRoot().findViewById(getResources().getIdentifier("appbarTitle" + index, "id", getActivity().getPackageName()));
        RelativeLayout layLink = (RelativeLayout) binding.getRoot().findViewById(getResources().getIdentifier("t_more" + index, "id", getActivity().getPackageName()));

        NoScrollLinearLayoutManager llm = new NoScrollLinearLayoutManager(getActivity(), 1, 0, false);
        // setReverseLayout(true) is applied only when the layout is not right-to-left.
        if (!getResources().getBoolean(R.bool.is_right_to_left))
            llm.setReverseLayout(true);

        rvl.setLayoutManager(llm);

        if (nds.size() > 0) {
            // A row hidden by an earlier empty fill is shown again.
            rvl.setVisibility(View.VISIBLE);
            layTitle.setVisibility(View.VISIBLE);

            // Keys 111, 222, 333 and 444 take the PromoAdapter branch with no title.
            // assignCategories maps only 111 and 222 of these.
            if (catId != 111 && catId != 222 && catId != 333 && catId != 444) {
                AppGridAdapter listAppAdapter = new AppGridAdapter(getActivity(), nds, true);
                rvl.setAdapter(listAppAdapter);

                //header
                txtTitle.setText(catTitle);
                // The first node's category code goes to RowCategoryClickListener, which uses it
                // for the category screen.
                int code = nds.get(0).category;
                // Only these keys show the more link and get a title click listener. 103 and 102
                // hide the link.
                if (catId == 0 || catId == 99 || catId == 98 || catId == 101 || catId == 100 || catId == 1000) {
                    layLink.setVisibility(View.VISIBLE);
                    layTitle.setOnClickListener(new RowCategoryClickListener(this, code, catId));
                } else {
                    layLink.setVisibility(View.GONE);
                }

            } else {// promotions
                layTitle.setVisibility(View.GONE);
                PromoAdapter adapter = new PromoAdapter(getActivity(),nds);
                rvl.setAdapter(adapter);
            }

        } else {
            // An empty node list hides both the row and its title.
            rvl.setVisibility(View.GONE);
            layTitle.setVisibility(View.GONE);
        }

    }



    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        // Nothing is saved while nodes is null, so a time is never saved without nodes. Slides are
        // optional. The lists are copied into an ArrayList because putParcelableArrayList needs
        // one.
        if(nodes!=null)
        {
            bundle.putParcelableArrayList("nodes",new ArrayList<>(nodes));
            if(slides !=null) bundle.putParcelableArrayList("slidez",new ArrayList<>(slides));
            bundle.putLong("time",loadedAt);
        }
        super.onSaveInstanceState(bundle);

    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // Each time the fragment is marked visible, the load-or-redraw check runs again.
        if(visible)
            restoreOrLoad();

    }


    @Override
    public void onResume()
    {
        super.onResume();

        // The first slide advance comes 10 seconds after onResume(). SlideAutoScroller keeps the chain
        // going after that.
        handler.postDelayed(slideScrollTask, 10000L);

    }

    @Override
    public void onPause()
    {
        super.onPause();

        // SlideAutoScroller reposts only from its own run, so removing the pending post stops the
        // chain until onResume starts it again.
        if (handler != null) {
            handler.removeCallbacks(slideScrollTask);
        }

    }
}
