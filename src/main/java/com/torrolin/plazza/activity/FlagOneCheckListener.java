package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class FlagOneCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    FlagOneCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes langMode 1. Unchecking is ignored, so the other option
        // sets its own value.
        if(isChecked)
        {
            activity.langMode =1;
            activity.keepOpen=true;
        }

    }
}
