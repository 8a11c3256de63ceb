package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Passes false for the second section and true for the other four, so each click sets all five.
 */
class AboutCollapseSecondSectionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCollapseSecondSectionListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        activity.animateView(activity.binding.secondSection, false);
        activity.animateView(activity.binding.fifthSection, true);
        activity.animateView(activity.binding.firstSection, true);
        activity.animateView(activity.binding.fourthSection, true);
        activity.animateView(activity.binding.thirdSection, true);
    }
}
