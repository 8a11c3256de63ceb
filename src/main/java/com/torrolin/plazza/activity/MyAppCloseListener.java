/*
 * Click listener that closes the MyAppActivity it was built with, whatever view was clicked.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class MyAppCloseListener implements View.OnClickListener
{
    final MyAppActivity activity;
    MyAppCloseListener(MyAppActivity act)
    {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        // Finishes MyAppActivity on click.
        activity.finish();
    }
}
