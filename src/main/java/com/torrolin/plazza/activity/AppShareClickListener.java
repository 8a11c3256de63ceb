/*
 * Shares a plain-text message about the current node through any app that accepts ACTION_SEND.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

class AppShareClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppShareClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // The message is the node title, a fixed line, a link built by appending node.name to the
        // store's app path, another fixed line and the store's home link.
        String text = (activity.node.title + "\n را در نمونه ببینید \n") + "http://www.market.example/app/" + activity.node.name + "\n" +
                " نمونه ، مارکت اندروید \n" + "http://www.market.example";

        Intent txtIntent = new Intent(Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(Intent.EXTRA_TEXT, text);
        // CLEAR_TOP and REORDER_TO_FRONT are added to the share intent so the chooser or target
        // app is brought forward instead of stacked again.
        txtIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(txtIntent);
    }
}
