package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class SourceOneCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    SourceOneCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes installMode 1. Unchecking is ignored, so the newly checked
        // option sets its own value.
        if(isChecked)
        {
            activity.installMode =1;
            activity.keepOpen=true;
        }

    }
}
