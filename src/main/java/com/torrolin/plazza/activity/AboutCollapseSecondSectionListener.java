/*
 * Click handler for AboutActivity that runs animateView over the five description views, passing
 * false for vipDescr and true for the other four.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutCollapseSecondSectionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCollapseSecondSectionListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        // vipDescr is the only view given false here; the rest of the call sequence matches the
        // other two About listeners.
        activity.animateView(activity.binding.vipDescr, false);
        activity.animateView(activity.binding.privacyDescr, true);
        activity.animateView(activity.binding.aboutDescr, true);
        activity.animateView(activity.binding.termsDescr, true);
        activity.animateView(activity.binding.faqDescr, true);
    }
}
