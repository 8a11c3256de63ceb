package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * The About screen's share link: sends the store's own link through the share chooser.
 */
class ShareListener implements View.OnClickListener {
    final AboutActivity activity;

    ShareListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        Intent txtIntent = new Intent(Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(Intent.EXTRA_TEXT, " اپستان ، مارکت اندروید \nhttp://www.appstan.example");
        activity.startActivity(Intent.createChooser(txtIntent, activity.getString(R.string.about_share_link)));
    }
}
