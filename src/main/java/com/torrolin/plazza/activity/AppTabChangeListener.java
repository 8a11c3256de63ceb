package com.torrolin.plazza.activity;

import android.support.design.widget.cc;
import android.support.design.widget.ch;
import android.view.View;

/**
 * Shows one content area per value of tab.c() and hides the rest. The first three values also load
 * their data.
 */
class AppTabChangeListener implements cc {
    final AppActivity activity;

    AppTabChangeListener(AppActivity appActivity) {
        activity = appActivity;
    }

    /**
     * b and c do nothing; only a reacts.
     */
    @Override
    public void b(ch tab) {
    }

    @Override
    public void c(ch tab) {
    }

    @Override
    public void a(ch tab) {
        // Each branch sets all five layouts, so the result never depends on the tab shown before.
        if (tab.c() == 0) {
            activity.binding.childNodesLayout.setVisibility(View.VISIBLE);
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
            activity.loadChildNodes();
        } else if (tab.c() == 1) {
            activity.binding.relatedNodesLayout.setVisibility(View.VISIBLE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
            activity.loadRelatedNodes();
        } else if (tab.c() == 2) {
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            activity.binding.fourthTabLayout.setVisibility(View.GONE);
            activity.binding.commentsLayout.setVisibility(View.VISIBLE);
            activity.binding.commentsSecondLayout.setVisibility(View.VISIBLE);
            activity.loadComments();
        } else if (tab.c() == 3) {
            activity.binding.relatedNodesLayout.setVisibility(View.GONE);
            activity.binding.childNodesLayout.setVisibility(View.GONE);
            // Value 3 shows only fourthTabLayout and loads nothing. Values outside 0 to 3 leave
            // visibility unchanged.
            activity.binding.fourthTabLayout.setVisibility(View.VISIBLE);
            activity.binding.commentsLayout.setVisibility(View.GONE);
            activity.binding.commentsSecondLayout.setVisibility(View.GONE);
        }
    }
}
