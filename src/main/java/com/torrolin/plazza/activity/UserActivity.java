package com.torrolin.plazza.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityUserBinding;
import com.torrolin.plazza.util.CategoryAdapter2;
import com.torrolin.plazza.util.util;

/**
 * Shows the user name as the title and a three-column grid backed by CategoryAdapter2.
 */
public class UserActivity extends BaseActivity {
    ActivityUserBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        util.applyFontRecursive(this, binding.mainView);

        // finish() does not return early. The rest of onCreate still runs before the activity
        // closes.
        if(!app.isThemeSet())
            finish();

        binding.headerChild.leftIcon.setVisibility(View.VISIBLE);
        binding.headerChild.leftIcon.setText("\uf3d5");
        binding.headerChild.leftIcon.setTypeface(util.getIonIconFont(this));
        binding.headerChild.leftIcon.setOnClickListener(new UserCloseListener(this));

        binding.headerChild.rightIcon.setVisibility(View.VISIBLE);
        binding.headerChild.rightIcon.setText("\uf421");
        binding.headerChild.rightIcon.setTypeface(util.getIonIconFont(this));
        binding.headerChild.rightIcon.setOnClickListener(new UserRefreshListener(this));

        binding.headerChild.title.setText(com.torrolin.plazza.Settings.getUserName());

        // Three columns.
        binding.grid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.grid.a(true);

        CategoryAdapter2 adapter = new CategoryAdapter2(this);
        binding.grid.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
