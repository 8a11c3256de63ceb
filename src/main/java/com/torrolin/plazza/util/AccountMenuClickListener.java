/*
 * Handles a tap on an account menu card by choosing an action from the category id. Ids 1 to 4 and
 * 6 build an Intent for another screen, id 5 shows the change-password dialog, and any other id
 * asks the activity to show login. Any Intent built is started through the adapter's activity
 * after the switch.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.MyAppActivity;
import com.torrolin.plazza.activity.WebActivity;
import com.torrolin.plazza.dialog.ChangePasswordDialog;
import com.torrolin.plazza.model.Category;

class AccountMenuClickListener implements View.OnClickListener {
    final AccountMenuAdapter adapter;
    final Category category;

    AccountMenuClickListener(AccountMenuAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Only case 5 and the default leave intent null, so for them nothing is started after the
        // switch. For example, id 7 falls to the default and calls showLogin with null.
        switch (category.getId()) {
            case 1: {
                intent = new Intent(adapter.activity, AppCategoryActivity.class);
                // Cases 1 and 2 open a single-category list for keys 990 and 1000 of
                // allCategories1.
                intent.putExtra("category", AppConfig.allCategories1.get(990));
                intent.putExtra("single", true);
                break;
            }
            case 2: {
                intent = new Intent(adapter.activity, AppCategoryActivity.class);
                intent.putExtra("category", AppConfig.allCategories1.get(1000));
                intent.putExtra("single", true);
                break;
            }
            case 3: {
                intent = new Intent(adapter.activity, WebActivity.class);
                intent.putExtra("type", 2);
                break;
            }
            case 4: {
                intent = new Intent(adapter.activity, MyAppActivity.class);
                intent.putExtra("type", 2);
                break;
            }
            case 5: {
                // The dialog is added as a fragment tagged "PasswordDialog" through a transaction
                // rather than started as an activity.
                FragmentTransaction ft = adapter.activity.getSupportFragmentManager().beginTransaction();
                ChangePasswordDialog df = new ChangePasswordDialog();
                ft.add(df, "PasswordDialog");
                ft.commit();
                break;
            }
            case 6: {
                intent = new Intent(adapter.activity, WebActivity.class);
                intent.putExtra("type", 1);
                break;
            }
            default: {
                adapter.activity.showLogin(null);
                break;
            }
        }
        if (intent != null) {
            // The new-task flag is added to every Intent built above before it is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
