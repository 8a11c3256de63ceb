package com.torrolin.plazza.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class SupportPickImageListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportPickImageListener(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Picks from MediaStore, whose rows carry the DATA column getFilePathFromUri reads. The
        // storage permission comes first, so the picked file's size can be read; after a grant the
        // user taps again. The result arrives in onActivityResult under request code 10.
        if (activity.checkPermissions(BaseActivity.permissions, 2)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 10);
        }
    }
}
