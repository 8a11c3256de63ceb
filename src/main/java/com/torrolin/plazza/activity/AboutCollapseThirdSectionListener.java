/*
 * Click handler for AboutActivity that runs animateView over the five description views, passing
 * false for faqDescr and true for privacy, VIP, terms and about.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutCollapseThirdSectionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCollapseThirdSectionListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        // faqDescr is the only view given false; the other four calls pass true.
        activity.animateView(activity.binding.faqDescr, false);
        activity.animateView(activity.binding.privacyDescr, true);
        activity.animateView(activity.binding.vipDescr, true);
        activity.animateView(activity.binding.termsDescr, true);
        activity.animateView(activity.binding.aboutDescr, true);
    }
}
