package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Passes false for the fourth section and true for the other four, so each click sets all five.
 */
class AboutCollapseFourthSectionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCollapseFourthSectionListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        activity.animateView(activity.binding.fourthSection, false);
        activity.animateView(activity.binding.fifthSection, true);
        activity.animateView(activity.binding.secondSection, true);
        activity.animateView(activity.binding.firstSection, true);
        activity.animateView(activity.binding.thirdSection, true);
    }
}
