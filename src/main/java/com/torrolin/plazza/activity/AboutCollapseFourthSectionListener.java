/*
 * Click handler for AboutActivity that runs animateView over the five description views in its
 * binding, passing false for termsDescr and true for privacyDescr, vipDescr, aboutDescr and
 * faqDescr.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutCollapseFourthSectionListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCollapseFourthSectionListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        // termsDescr is handled first and is the only view given false; the other two About
        // listeners do the same for vipDescr and faqDescr.
        activity.animateView(activity.binding.termsDescr, false);
        activity.animateView(activity.binding.privacyDescr, true);
        activity.animateView(activity.binding.vipDescr, true);
        activity.animateView(activity.binding.aboutDescr, true);
        activity.animateView(activity.binding.faqDescr, true);
    }
}
