/*
 * Click handler for AppActivity's comment button: it either explains by toast why commenting is
 * blocked, opens CommentDialogFragment for the current node, or asks the user to log in.
 */
package com.torrolin.plazza.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.dialog.CommentDialogFragment;
import com.torrolin.plazza.util.AppConfig;

class AppCommentClickListener implements View.OnClickListener {

    final AppActivity outer;

    AppCommentClickListener(AppActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Commenting is blocked when the item is neither installed nor bought (buy 1). A price of
        // 0 picks the install message and any other price the buy message; a category value of 0
        // picks the Game text and anything else the App text.
        if (!outer.installed && outer.node.buy != 1) {
            if (outer.node.price() == 0) {
                if (AppConfig.allCategories1.get(outer.node.category).category == 0)
                    outer.toast = Toast.makeText(outer, outer.getString(R.string.MustInstallGame), Toast.LENGTH_SHORT);
                else
                    outer.toast = Toast.makeText(outer, outer.getString(R.string.MustInstallApp), Toast.LENGTH_SHORT);
            } else {
                if (AppConfig.allCategories1.get(outer.node.category).category == 0)
                    outer.toast = Toast.makeText(outer, outer.getString(R.string.MustBuyGame), Toast.LENGTH_SHORT);
                else
                    outer.toast = Toast.makeText(outer, outer.getString(R.string.MustBuyApp), Toast.LENGTH_SHORT);
            }
            // The toast is kept in outer.toast, the same field CommentPageCallback checks before
            // it shows its own toast.
            outer.toast.show();
        } else if (outer.app2.isThemeSet()) {
            CommentDialogFragment newFragment = new CommentDialogFragment();
            newFragment.node = outer.node;
            FragmentTransaction transaction = outer.getSupportFragmentManager().beginTransaction();
            transaction.add(newFragment, "");
            transaction.commit();
        } else {
            outer.showLogin(outer.getString(R.string.RequireLogin));
        }
    }
}
