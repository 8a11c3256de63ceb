/*
 * Inflates the drawer, fills the category list and sets up the user row. The row shows the stored
 * user name or "Unknown" depending on isThemeSet, and opens a login listener when clicked. When
 * the host reports its name as "UserActivity", the row is shown bold and disabled instead.
 * refreshAdapter rebinds a single category row.
 */
package com.torrolin.plazza.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.FragmentDrawerBinding;
import com.torrolin.plazza.util.CategoryAdapter;
import com.torrolin.plazza.util.util;

/**
 * Drawer content: a category list plus a user row. Its host, obtained through getActivity(), must be a
 * BaseActivity or the casts throw.
 */
public class DrawerFragment extends Fragment {

    FragmentDrawerBinding binding;
    CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentDrawerBinding.inflate(inflater, container, false);
        binding.listMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupViews();
        return binding.getRoot();
    }

    public void setupViews() {
        adapter = new CategoryAdapter(getActivity());
        binding.listMenu.setAdapter(adapter);
        binding.rowMenu.thumbnail.setTypeface(util.getIonIconFont(getActivity()));
        binding.rowMenu.thumbnail.setText("\uf47d");
        binding.rowMenu.categoryLabel.setTypeface(util.getIranSansFont(getActivity()));
        if (((BaseActivity) getActivity()).app.isThemeSet())
            binding.rowMenu.categoryLabel.setText(((BaseActivity) getActivity()).app.settings.getUname());
        else
            binding.rowMenu.categoryLabel.setText(getActivity().getString(R.string.Unknown));

        binding.rowMenu.root.setOnClickListener(new DrawerLoginClickListener(this));

        // The comparison ignores case. In that case the listener set just above is removed again,
        // and the row is disabled.
        if (((BaseActivity) getActivity()).getActivityName().equalsIgnoreCase("UserActivity")) {
            // setTypeface(current, BOLD) keeps the current font family and only adds the bold
            // style.
            binding.rowMenu.categoryLabel.setTypeface(binding.rowMenu.categoryLabel.getTypeface(), Typeface.BOLD);
            binding.rowMenu.thumbnail.setTypeface(binding.rowMenu.thumbnail.getTypeface(), Typeface.BOLD);
            binding.rowMenu.root.setEnabled(false);
            binding.rowMenu.root.setOnClickListener(null);
        }

    }


    public void refreshAdapter() {
        // Only adapter position 1 is rebound. The adapter is created in setupViews, so this needs
        // onCreateView to have run first.
        adapter.notifyItemChanged(1);
    }
}
