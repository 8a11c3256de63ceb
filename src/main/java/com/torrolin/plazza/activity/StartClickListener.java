package com.torrolin.plazza.activity;

import android.view.View;

class StartClickListener implements View.OnClickListener
{
    final MyAppActivity activity;
    StartClickListener(MyAppActivity act)
    {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        // Each click runs loadApps again on the activity.
        activity.loadApps();
    }
}
