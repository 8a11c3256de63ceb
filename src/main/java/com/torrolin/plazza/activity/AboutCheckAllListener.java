/*
 * Handles a tap by calling the activity's animateView on five description views. It passes false
 * for the privacy text and true for the about, VIP, FAQ and terms texts.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutCheckAllListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCheckAllListener(final AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.animateView(activity.binding.privacyDescr, false);
        activity.animateView(activity.binding.aboutDescr, true);
        activity.animateView(activity.binding.vipDescr, true);
        activity.animateView(activity.binding.faqDescr, true);
        activity.animateView(activity.binding.termsDescr, true);
    }
}
