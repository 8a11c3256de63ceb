package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class FlagZeroCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    FlagZeroCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes wifiMode 0. Unchecking is ignored, so the other option
        // sets its own value.
        if(isChecked)
        {
            activity.wifiMode =0;
            activity.keepOpen=true;
        }

    }
}
