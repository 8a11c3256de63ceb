/*
 * Handles a tap on a drawer menu row: it closes the drawer first, then maps the category id to an
 * activity and starts it. Id 1 also clears the task, so the main screen becomes the only one on
 * the stack; ids 2 to 7 each open their screen on top. Any other id shows a yes/no alert instead
 * and starts no intent; its yes button calls the activity's checkUpdate through
 * ConfirmUpdateListener.
 */
package com.torrolin.plazza.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.AboutActivity;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.MyAppActivity;
import com.torrolin.plazza.activity.PrefActivity;
import com.torrolin.plazza.activity.SupportActivity;
import com.torrolin.plazza.activity.UpdateActivity;
import com.torrolin.plazza.model.Category;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final Category category;

    CategoryClickListener(CategoryAdapter categoryAdapter, Category cat) {
        this.adapter = categoryAdapter;
        this.category = cat;

    }

    @Override
    public void onClick(View v) {
        adapter.activity.closeDrawer();
        Intent intent = null;
        switch (category.getId()) {
            case 1:
                intent = new Intent(adapter.activity, MainActivity.class);
                // setFlags replaces any earlier flags; NEW_TASK together with CLEAR_TASK removes
                // the activities already in the task before MainActivity starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            case 3:
                intent = new Intent(adapter.activity, MyAppActivity.class);
                break;
            case 4:
                intent = new Intent(adapter.activity, DownloadActivity.class);
                break;
            case 7:
                intent = new Intent(adapter.activity, SupportActivity.class);
                break;
            case 5:
                intent = new Intent(adapter.activity, PrefActivity.class);
                break;
            case 2:
                intent = new Intent(adapter.activity, UpdateActivity.class);
                break;
            case 6:
                intent = new Intent(adapter.activity, AboutActivity.class);
                break;
            default:
                // Both dialog listeners get this click listener so they can reach
                // adapter.activity.
                new AlertDialog.Builder(adapter.activity)
                        .setTitle(adapter.activity.getString(R.string.Alert))
                        .setMessage(adapter.activity.getString(R.string.SureCheckUpdatePlazza))
                        .setCancelable(true)
                        .setPositiveButton(adapter.activity.getString(R.string.Yes), new ConfirmUpdateListener(this))
                        .setNegativeButton(adapter.activity.getString(R.string.No), new CancelDialogListener(this))
                        .show();
                break;
        }

        if (intent != null) {
            // For id 1 NEW_TASK is already set, so adding it again changes nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
