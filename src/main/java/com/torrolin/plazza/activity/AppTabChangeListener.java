/*
 * Handles tab changes on AppActivity: each selection shows one content area and hides the others.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

/**
 * Shows one content area per value of tab.getPosition() and hides the rest. The first three
 * values also load their data.
 */
class AppTabChangeListener implements TabLayout.OnTabSelectedListener {
    /**
     * Gives access to the binding's layouts and the load methods.
     */
    final AppActivity activity;

    AppTabChangeListener(AppActivity appActivity) {
        activity = appActivity;
    }

    /**
     * onTabUnselected and onTabReselected do nothing; only onTabSelected reacts.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Only positions 0 to 3 are handled; any other position leaves every layout as it was.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows childNodesLayout; both comment layouts are hidden together.
        if (tab.getPosition() == 0) {
            activity.binding.childNodesLayout.setVisibility(View.VISIBLE);
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
            // The data is loaded on every selection of this tab, not only the first.
            activity.loadChildNodes();
        } else if (tab.getPosition() == 1) {
            activity.binding.relatedNodesLayout.setVisibility(View.VISIBLE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
            // Position 1 shows relatedNodesLayout and reloads related nodes.
            activity.loadRelatedNodes();
        } else if (tab.getPosition() == 2) {
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            // Position 2 shows both commentsLayout and commentsSecondLayout.
            activity.binding.commentsLayout.setVisibility(View.VISIBLE);
            activity.binding.commentsSecondLayout.setVisibility(View.VISIBLE);
            // Comments are reloaded every time this tab is selected.
            activity.loadComments();
        } else if (tab.getPosition() == 3) {
            // Position 3 only shows fourthTabLayout; it calls no load method.
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.VISIBLE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
        }
    }
}
