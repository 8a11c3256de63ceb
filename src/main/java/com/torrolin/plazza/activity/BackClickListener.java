/*
 * Click handler that passes any click on its view to the preference activity's onBackPressed, the
 * same path the system back key takes.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrefActivity activity;
    BackClickListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
