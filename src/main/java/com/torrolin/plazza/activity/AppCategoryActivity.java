/*
 * Decides what to show from the launching intent. A search action gives a query, a browse or view
 * link gives a developer category, and any other intent must carry a parcelable category. Any
 * unusable input finishes the activity and returns before a view is touched. The header title then
 * comes from the query or the category. The pager is filled, and the tab strip is hidden when a
 * single category is shown.
 */
package com.torrolin.plazza.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityAppCategoryBinding;
import com.torrolin.plazza.model.Category;
import com.torrolin.plazza.util.util;

import java.io.UnsupportedEncodingException;

public class AppCategoryActivity extends BaseActivity {

    ActivityAppCategoryBinding binding;

    public Category category = null;
    String query = "";
    Boolean singleCategory = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_category);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The QUERY extra is preferred. The intent's data string is the fallback, for example
            // when a suggestion supplies it.
            query = intent.getStringExtra(SearchManager.QUERY) == null ? intent.getDataString() : intent.getStringExtra(SearchManager.QUERY);
            if (query == null || query.isEmpty()) {
                finish();
                return;
            }
            singleCategory = true;
            // The authority and mode passed here must match the suggestions provider's own setup,
            // or saved queries will not be found.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.torrolin.plazza.RecentSuggestionsProvider", 1);
            suggestions.saveRecentQuery(query, null);
        } else if (Intent.CATEGORY_BROWSABLE.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && data.toString().contains("storefront")) {
                String cat = data.toString().replace("www.", "").replace("http://", "").replace("https://", "");
                try {
                    // If decoding fails, cat keeps its undecoded form and processing continues.
                    cat = java.net.URLDecoder.decode(cat, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                // Only developer pages name a developer; any other storefront link is not shown.
                if (!cat.startsWith("storefront.example/appz/developer/")) {
                    finish();
                    return;
                }
                cat = cat.replace("storefront.example/appz/developer/", "");
                // Splitting on '/', '?' or '#' keeps only the first path segment. In the example
                // this gives "Acme Co". A link ending right after the prefix gives "".
                String[] frg = cat.split("[/?#]");
                cat = frg[0];
                // The category is built with the fixed id 10101 and the developer name from the
                // link.
                category = new Category(10101, cat);
                singleCategory = true;
            } else {
                finish();
                return;
            }
        } else {
            category = (Category) intent.getParcelableExtra("category");
            if (category == null) {
                finish();
                return;
            }
            singleCategory = intent.getBooleanExtra("single", false);
        }

        // query stays "" on the link and extra paths, and category is non-null on both of them, so
        // the title reads from the category there.
        if (query.isEmpty()) {
            binding.header.headerTitle.setText(category.getText(this));
        } else {
            binding.header.headerTitle.setText(getString(R.string.searched) + " " + query);
        }

        util.applyFontRecursive(this, binding.mainView);

        binding.header.textLeft.setVisibility(View.VISIBLE);
        binding.header.textLeft.setText("\uf3d5");
        binding.header.textLeft.setTypeface(util.getIonIconFont(this));
        binding.header.textLeft.setOnClickListener(new AppCategoryCloseListener(this));
        binding.header.textRight.setVisibility(View.VISIBLE);
        binding.header.textRight.setText("\uf421");
        binding.header.textRight.setTypeface(util.getIonIconFont(this));
        binding.header.textRight.setOnClickListener(new AppCategoryMenuClickListener(this));

        binding.viewpager.setAdapter(new CategoryFragmentPagerAdapter(this, getSupportFragmentManager()));

        // A single category hides the tab strip. Otherwise the tabs are wired to the pager that
        // was just filled.
        if (singleCategory)
            binding.tabLayout.setVisibility(View.GONE);
        else
            binding.tabLayout.setupWithViewPager(binding.viewpager);
        // Jumps straight to the first page, without a smooth scroll.
        binding.viewpager.setCurrentItem(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
