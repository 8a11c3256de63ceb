/*
 * Toggles the tapped CheckedTextView and sets keepOpen. Below API 11 it only shows a
 * NotCompatible3 toast and leaves both the check state and keepOpen unchanged.
 */
package com.torrolin.plazza.activity;

import android.os.Build;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.torrolin.plazza.R;

class SdkCheckedToggleListener implements View.OnClickListener {
    final PrefActivity activity;

    SdkCheckedToggleListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (Build.VERSION.SDK_INT < 11) {
            Toast.makeText(activity, activity.getString(R.string.NotCompatible3), Toast.LENGTH_SHORT).show();
        } else {
            ((CheckedTextView) view).toggle();
            activity.keepOpen = true;
        }

    }
}
