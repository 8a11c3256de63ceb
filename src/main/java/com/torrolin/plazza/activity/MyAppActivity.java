/*
 * Lists apps for a screen type taken from the intent, where 1 gives the "my apps" title and 2 the
 * backup title. An InstalledAppsLoader is run through util.executeTask, and showProgress and
 * showContent switch between the spinner and the list. scanApkFiles turns the APK files in a
 * directory into Nodes. onActivityResult drops a row when the package recorded in app.uninstallPkg
 * is no longer installed.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityMyappBinding;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppListAdapter;
import com.torrolin.plazza.util.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyAppActivity extends BaseActivity {

    ActivityMyappBinding binding;

    AppListAdapter adapter;
    List<Node> apps;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myapp);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));
        // A missing type defaults to 1. Types other than 1 and 2 keep the layout's default title.
        type = getIntent().getIntExtra("type", 1);
        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textLeft.setOnClickListener(new MyAppCloseListener(this));
        binding.headerChild.textRight.setVisibility(View.VISIBLE);
        binding.headerChild.textRight.setText("\uf421");
        binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight.setOnClickListener(new StartClickListener(this));
        if (type == 1) binding.headerChild.headerTitle.setText(getString(R.string.MyAppActivity));
        else if (type == 2) binding.headerChild.headerTitle.setText(getString(R.string.Backup));

        binding.listMyapp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        InstalledAppsLoader loader = new InstalledAppsLoader(this);
        // The loader runs with an empty string argument, and gets the activity so it can reach its
        // methods and views.
        util.executeTask(loader, "");
    }

    void showProgress() {
        binding.listMyapp.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);
    }

    void showContent() {
        binding.listMyapp.setVisibility(View.VISIBLE);
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * Builds one Node per parseable APK in dir, in listFiles order. A missing or unlistable dir
     * gives an empty list.
     */
    public List<Node> scanApkFiles(File dir) {
        List<Node> apkList = new ArrayList<>();
        PackageManager pm = getPackageManager();
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // A null from listFiles (an I/O error or a non-directory) stops the loop at once,
            // leaving the list empty.
            for (int i = 0; files != null && i < files.length; i++) {
                try {
                    // getPackageArchiveInfo returns null for a file it cannot parse. The next line
                    // then throws, and the catch skips that file.
                    PackageInfo info = pm.getPackageArchiveInfo(files[i].getAbsolutePath(),
                            PackageManager.GET_META_DATA);
                    // The archive's own path lets loadLabel and loadIcon read its resources.
                    info.applicationInfo.sourceDir = files[i].getAbsolutePath();
                    info.applicationInfo.publicSourceDir = files[i].getAbsolutePath();
                    // Appending "" turns the CharSequence label into a String.
                    Node node = new Node(
                            info.applicationInfo.loadLabel(pm) + "",
                            info.applicationInfo.loadIcon(pm), info.packageName
                            , files[i].getAbsolutePath()
                    );
                    apkList.add(node);
                } catch (Exception e) {

                }

            }
        }
        return apkList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // app.uninstallPkg must be non-null. A non-empty uninstallPkg holds a package name, and requestCode
        // is used as the adapter row.
        String tag = app.uninstallPkg;
        // An empty value means no uninstall is pending. If the package is still installed, the row
        // is kept.
        if (!tag.isEmpty()) {
            if (!util.isPackageInstalled(getPackageManager(), tag)) {
                // requestCode is used as the row index, so it must be the position that was passed
                // when the uninstall was started.
                adapter.removeAt(requestCode);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
