package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class SourceZeroCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PrefActivity activity;
    SourceZeroCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes installMode 0. Unchecking is ignored, so the newly checked
        // option sets its own value.
        if(isChecked)
        {
            activity.installMode =0;
            activity.keepOpen=true;
        }

    }
}
