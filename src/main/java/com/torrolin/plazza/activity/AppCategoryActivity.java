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

/**
 * Lists apps for one category, reached three ways: a search intent, a VIEW link containing
 * "storefront", or a "category" extra. Each path finishes early when it has nothing to show.
 */
public class AppCategoryActivity extends BaseActivity {

    ActivityAppCategoryBinding binding;

    public Category category = null;
    String query = "";
    Boolean singleCategory = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_category);
        setDrawer(this, binding.drawer, (DrawerFragment) e().a(R.id.navigation_view));

        // Get the intent, verify the action and get the query
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // The QUERY extra wins. The data string is used only when that extra is absent.
            query = intent.getStringExtra(SearchManager.QUERY) == null ? intent.getDataString() : intent.getStringExtra(SearchManager.QUERY);
            if (query.isEmpty()) {
                finish();
                return;
            }
            singleCategory = true;
            // The authority and mode must match how the suggestions provider is declared, or saved
            // queries do not show up.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.torrolin.plazza.RecentSuggestionsProvider", 1);
            suggestions.saveRecentQuery(query, null);
        } else if (Intent.CATEGORY_BROWSABLE.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data.toString().contains("storefront")) {
                String cat = data.toString().replace("www.", "").replace("http://", "").replace("https://", "");
                try {
                    // UTF-8 is a charset every Java platform must support, so the empty catch is
                    // not reached in practice.
                    cat = java.net.URLDecoder.decode(cat, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                cat = cat.replace("storefront.example/appz/developer/", "");
                String[] frg = cat.split("/");
                cat = frg[0];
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
            // "single" defaults to false, which keeps the tab bar.
            singleCategory = intent.getBooleanExtra("single", false);
        }

        // An empty query means a non-search path, where category has been set.
        if (query.isEmpty()) {
            binding.header.title.setText(category.getText(this));
        } else {
            binding.header.title.setText(getString(R.string.searched) + " " + query);
        }

        util.initView(this, binding.coordinator);

        binding.header.primaryButton.setVisibility(View.VISIBLE);
        binding.header.primaryButton.setText("\uf3d5");
        binding.header.primaryButton.setTypeface(util.getIconFont(this));
        binding.header.primaryButton.setOnClickListener(new FinishClickListener2(this));
        binding.header.secondaryButton.setVisibility(View.VISIBLE);
        binding.header.secondaryButton.setText("\uf421");
        binding.header.secondaryButton.setTypeface(util.getIconFont(this));
        binding.header.secondaryButton.setOnClickListener(new CloseDrawerClickListener(this));

        binding.viewpager.a(new CategoryFragmentPagerAdapter(this, e()));

        // A single category hides the tabs rather than tying them to the pager.
        if (singleCategory)
            binding.tabLayout.setVisibility(View.GONE);
        else
            binding.tabLayout.a(binding.viewpager);
        binding.viewpager.a(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
