/*
 * Lists installed non-system apps, sorted by display name, in a ListView with item click and
 * long-click listeners. It also builds an action menu of two items, delete and info, whose clicks
 * go to an ActionClickListener. load() rebuilds the list and runs both in onCreate and on every
 * activity result, so the list refreshes whenever an activity returns a result here. listView must
 * be assigned before load() runs, since load() sets its adapter.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrolin.menu.ActionItem;
import com.torrolin.menu.ActionMenu;
import com.torrolin.util.AppListAdapter;
import com.torrolin.util.N;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppActivity extends BaseActivity {

    ListView listView;
    MyApp app;
    ActionMenu actionMenu;

    private void load() {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag 0 lists only installed apps (GET_UNINSTALLED_PACKAGES would add ones removed with their data kept).
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
        List<ApplicationInfo> installedAppsList = new ArrayList<ApplicationInfo>();
        int a = 0;
        // keep only apps that are not part of the system image
        for (a = 0; a < packages.size(); a++) {
            // Keeps an app only when the FLAG_SYSTEM bit is clear. Updated system apps still carry
            // that bit, so they are left out too.
            if ((packages.get(a).flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                installedAppsList.add(packages.get(a));
            }
        }
        // DisplayNameComparator reads each app's label through the PackageManager and sorts by it.
        Collections.sort(installedAppsList, new ApplicationInfo.DisplayNameComparator(getPackageManager()));
        // Each load builds a new adapter that replaces the previous one, rather than updating the
        // old list in place.
        listView.setAdapter(new AppListAdapter(AppActivity.this, installedAppsList));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads before passing the result on, so the list reflects any change made in the
        // returning activity.
        load();
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app);
        app = (MyApp) getApplicationContext();
        initActivity();
        // This local l is the wrapper layout; the ListView field is assigned through this.listView.
        LinearLayout l = (LinearLayout) findViewById(R.id.wrapper);
        l.setBackgroundColor(Color.parseColor(N.backgroundColor));
        TextView title = (TextView) findViewById(R.id.app_a);
        title.setTextColor(Color.parseColor(N.titleColor));
        title.setBackgroundDrawable(N.titleBackground);
        actionMenu = new ActionMenu(this);

        // The ids 1 and 2 are what identify the delete and info items to the click listener.
        ActionItem del = new ActionItem(1, "حذف کردن", getResources().getDrawable(android.R.drawable.ic_delete)),
                info = new ActionItem(2, "اطلاعات", getResources().getDrawable(android.R.drawable.ic_dialog_info));
        actionMenu.addActionItem(del);
        actionMenu.addActionItem(info);
        actionMenu.setOnActionItemClickListener(new ActionClickListener(AppActivity.this));

        // This must come before load(), which calls setAdapter on listView.
        this.listView = (ListView) findViewById(R.id.appList);
        load();


        // Both listeners receive the activity so they can act on it when an item is tapped or
        // long-pressed.
        this.listView.setOnItemClickListener(new ItemClickListener(AppActivity.this));

        this.listView.setOnItemLongClickListener(new ItemLongClickListener(AppActivity.this));

    }


}
