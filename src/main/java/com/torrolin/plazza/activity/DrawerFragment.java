package com.torrolin.plazza.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.FragmentDrawerBinding;
import com.torrolin.plazza.util.CategoryAdapter;
import com.torrolin.plazza.util.util;

/**
 * Drawer content: a category list plus a user row. Its host, obtained through j(), must be a
 * BaseActivity or the casts throw.
 */
public class DrawerFragment extends android.support.v4.app.aa {

    FragmentDrawerBinding binding;
    CategoryAdapter adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDrawerBinding.inflate(inflater, container, false);
        binding.listMenu.a(new LinearLayoutManager(j()));
        setupViews();
        return binding.d();
    }

    public void setupViews() {
        adapter = new CategoryAdapter(j());
        binding.listMenu.a(adapter);
        binding.rowMenu.userIcon.setTypeface(util.getIconFont(j()));
        binding.rowMenu.userIcon.setText("\uf47d");
        binding.rowMenu.userName.setTypeface(util.getTextFont(j()));
        // The stored user name is shown only when isThemeSet() is true; otherwise the string
        // "Unknown".
        if (((BaseActivity) j()).app.isThemeSet())
            binding.rowMenu.userName.setText(((BaseActivity) j()).app.settings.getUserName());
        else
            binding.rowMenu.userName.setText(j().getString(R.string.Unknown));

        binding.rowMenu.menuRow.setOnClickListener(new DrawerLoginClickListener(this));

        // Inside UserActivity the user row is bolded, disabled and has its listener removed, so
        // tapping it does nothing there.
        if (((BaseActivity) j()).getActivityName().equalsIgnoreCase("UserActivity")) {
            binding.rowMenu.userName.setTypeface(binding.rowMenu.userName.getTypeface(), Typeface.BOLD);
            binding.rowMenu.userIcon.setTypeface(binding.rowMenu.userIcon.getTypeface(), Typeface.BOLD);
            binding.rowMenu.menuRow.setEnabled(false);
            binding.rowMenu.menuRow.setOnClickListener(null);
        }

    }


    /**
     * adapter is assigned in setupViews, so this is valid only after the view has been created.
     */
    public void refreshAdapter() {
        adapter.c(1);
    }
}
