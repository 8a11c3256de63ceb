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
        // One tap animates the trigger with false and all four extra sections with true.
        activity.animateView(activity.binding.expandTrigger,false);

        activity.animateView(activity.binding.extraSection4,true);
        activity.animateView(activity.binding.extraSection1,true);
        activity.animateView(activity.binding.extraSection3,true);
        activity.animateView(activity.binding.extraSection2,true);
    }
}
