package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class OptionZeroCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    OptionZeroCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes checkMode 0. Unchecking is ignored, so the other option
        // sets its own value.
        if(isChecked)
        {
            activity.checkMode =0;
            activity.keepOpen=true;
        }

    }
}
