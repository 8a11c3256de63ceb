/*
 * Account screen that sets up the drawer and fonts, then finishes at once when isThemeSet is
 * false. Otherwise it wires the header's back and menu icons, titles the screen with the stored
 * user name and fills a grid from AccountMenuAdapter.
 */
package com.torrolin.plazza.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityUserBinding;
import com.torrolin.plazza.util.AccountMenuAdapter;
import com.torrolin.plazza.util.util;

/**
 * Shows the user name as the title and a three-column grid backed by AccountMenuAdapter.
 */
public class UserActivity extends BaseActivity {
    ActivityUserBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user);
        // The drawer and fonts are set up before the isThemeSet check, so this work also runs when
        // the screen closes right away.
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        util.applyFontRecursive(this, binding.mainView);

        // A logged-out user has no account screen: close it and stop here.
        if(!app.isThemeSet()) {
            finish();
            return;
        }

        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        // The left header icon closes the screen through UserCloseListener. The right one opens a
        // menu through UserMenuClickListener.
        binding.headerChild.textLeft.setOnClickListener(new UserCloseListener(this));

        binding.headerChild.textRight.setVisibility(View.VISIBLE);
        binding.headerChild.textRight.setText("\uf421");
        binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight.setOnClickListener(new UserMenuClickListener(this));

        binding.headerChild.headerTitle.setText(app.settings.getUname());

        binding.grid.setLayoutManager(new GridLayoutManager(this, 3));
        // setHasFixedSize tells RecyclerView that the grid's own size does not change with its
        // content, so adapter updates do not force a new layout of the grid itself.
        binding.grid.setHasFixedSize(true);

        AccountMenuAdapter adapter = new AccountMenuAdapter(this);
        binding.grid.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
