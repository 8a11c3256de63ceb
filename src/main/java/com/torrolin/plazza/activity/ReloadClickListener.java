package com.torrolin.plazza.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final PrefActivity activity;
    ReloadClickListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onClick(View view) {
        // Each click saves the settings through saveSettings.
        activity.saveSettings();
    }
}
