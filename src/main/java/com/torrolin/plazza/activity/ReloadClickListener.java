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
        // The menu icon opens the drawer, as on the other screens.
        activity.openDrawer();
    }
}
