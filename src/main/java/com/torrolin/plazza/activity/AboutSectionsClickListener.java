/*
 * Click handler for the about screen that calls the activity's animateView with false for the
 * about description and with true for the privacy, VIP, terms and FAQ descriptions.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutSectionsClickListener implements View.OnClickListener
{
    final AboutActivity activity;
    AboutSectionsClickListener(AboutActivity act)
    {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        activity.animateView(activity.binding.aboutDescr,false);

        activity.animateView(activity.binding.privacyDescr,true);
        activity.animateView(activity.binding.vipDescr,true);
        activity.animateView(activity.binding.termsDescr,true);
        activity.animateView(activity.binding.faqDescr,true);
    }
}
