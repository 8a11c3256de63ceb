package com.torrolin.plazza.activity;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener
{
    final MyAppActivity activity;
    FinishClickListener3(MyAppActivity act)
    {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        // Finishes MyAppActivity on click.
        activity.finish();
    }
}
