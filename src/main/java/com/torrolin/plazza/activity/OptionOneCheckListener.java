package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class OptionOneCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    OptionOneCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes checkMode 1. Unchecking is ignored, so the other option
        // sets its own value.
        if(isChecked)
        {
            activity.checkMode =1;
            activity.keepOpen=true;
        }

    }
}
