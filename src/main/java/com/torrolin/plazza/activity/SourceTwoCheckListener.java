package com.torrolin.plazza.activity;

import android.widget.CompoundButton;

class SourceTwoCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrefActivity activity;
    SourceTwoCheckListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checking event writes installMode 2. Unchecking is ignored, so the newly checked
        // option sets its own value.
        if(isChecked)
        {
            activity.installMode =2;
            activity.keepOpen=true;
        }
    }
}
