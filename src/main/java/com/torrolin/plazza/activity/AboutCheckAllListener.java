package com.torrolin.plazza.activity;

import android.view.View;

class AboutCheckAllListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCheckAllListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The more button is passed false and the four section layouts true, so a single click
        // animates them all.
        activity.animateView(activity.binding.moreButton, false);
        activity.animateView(activity.binding.infoLayout, true);
        activity.animateView(activity.binding.contactLayout, true);
        activity.animateView(activity.binding.linksLayout, true);
        activity.animateView(activity.binding.creditsLayout, true);
    }
}
