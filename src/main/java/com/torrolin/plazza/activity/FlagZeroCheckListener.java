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

        // Only the checking event writes langMode 0. Unchecking is ignored, so the other option
        // sets its own value.
        if(isChecked)
        {
            activity.langMode =0;
            activity.keepOpen=true;
        }

    }
}
