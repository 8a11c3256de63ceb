/*
 * Removes the attached image from the SupportActivity. It sets attachedImage to null, shows the
 * image view again and hides the delete control.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class SupportResetListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportResetListener(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.attachedImage = null;
        activity.binding.image.setVisibility(View.VISIBLE);
        activity.binding.delimage.setVisibility(View.GONE);
    }
}
