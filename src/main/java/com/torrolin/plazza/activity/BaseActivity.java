/*
 * Shared base for the app's screens: it holds the application object, the right-side drawer, and
 * the login, permission and update-check flows. onCreate must run first, since the other methods
 * read app, and setDrawer must run before key presses or drawer calls, which use drawerLayout and
 * drawerFragment. The update-count receiver is registered in onResume and removed in onPause.
 * Permission requests made through checkPermissions come back in onRequestPermissionsResult, which
 * sends each request code to an overridable hook or back into the login flow.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.api.NodeApi;
import com.torrolin.plazza.api.PlazzaApi;
import com.torrolin.plazza.dialog.LoginDialog;
import com.torrolin.plazza.util.NightModeHelper;
import com.torrolin.plazza.util.PermissionUtil;
import com.torrolin.plazza.util.util;

import java.util.ArrayList;

import retrofit2.Call;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared by every instance; showLoginDialog requires all of these to be granted.
     */
    public static ArrayList<String> permissions = new PermissionList();
    DrawerLayout drawerLayout;
    DrawerFragment drawerFragment;
    ProgressDialog progressDialog;
    /**
     * When true, the back key still sends the callback filter broadcast but leaves the activity
     * open.
     */
    Boolean keepOpen = false;
    /**
     * With lastAllowBack, holds the arguments of the last showLoginDialog call that was not a "1"
     * replay, so a permission grant can reopen the prompt with them.
     */
    String lastMobile;
    Boolean lastAllowBack = true;
    Snackbar snackbar;
    public MyApp app;
    public NightModeHelper nightModeHelper;
    BroadcastReceiver updateReceiver = new UpdateCountReceiver(this);

    /**
     * Rebuilds the drawer list, then sets the badge to the row count of app.nodeData when
     * settings.getShowIcon() is 1, or to 0 for any other value. For example, 12 rows with the
     * setting on gives 12, and turning the setting off clears the badge.
     */
    public void updateNodeCount() {
        this.drawerFragment.refreshAdapter();
        if (this.app.settings.getShowIcon() == 1) {
            util.updateBadgeCount(this, Integer.parseInt("" + this.app.nodeData.rowCount()));
        } else {
            util.updateBadgeCount(this, 0);
        }
    }

    /**
     * Hook run when a request with code 3 has every permission granted; empty here, for subclasses
     * to override.
     */
    protected void onWriteStorageGranted() {

    }

    /**
     * The progress dialog is shown before the call is enqueued, so it is already up while
     * UpdateCheckCallback waits for the answer.
     */
    public void checkUpdate() {
        try {
            Call<String> call = ApiClient.getPlazzaApi(this.app.settings.getLang()).getPlazza();
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(R.string.Checking));
            this.progressDialog.show();
            call.enqueue(new UpdateCheckCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * Below API 23 this returns true at once, since permissions there are granted at install.
     * Otherwise it asks only for the denied ones under code and returns false, and the answer
     * arrives later in onRequestPermissionsResult with the same code. For example, with phone
     * state granted and both storage permissions denied, only the two storage permissions are
     * requested.
     */
    public Boolean checkPermissions(ArrayList<String> requested, int code) {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> denied = PermissionUtil.getDeniedPermissions(this, requested);
            if (denied.size() > 0) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), code);
                return false;
            }
        }
        return true;
    }

    protected void setDrawer(BaseActivity activity, DrawerLayout lay, DrawerFragment drawer) {
        this.drawerLayout = lay;
        this.drawerFragment = drawer;
    }

    /**
     * Opens the prompt with the back button allowed; passing "1" replays the last arguments
     * instead.
     */
    public void showLogin(String mobile) {
        showLoginDialog(mobile, true);
    }

    /**
     * A null mobile is treated as empty.
     */
    public void showLoginDialog(String mobile, Boolean allowBack) {
        if (mobile == null) {
            mobile = "";
        }
        // "1" reuses the values passed on the previous call
        if (mobile.equalsIgnoreCase("1")) {
            mobile = this.lastMobile;
            allowBack = this.lastAllowBack;
        } else {
            this.lastMobile = mobile;
            this.lastAllowBack = allowBack;
        }
        // All three permissions must be granted. A grant under 9901 comes back through
        // showLogin("1"), which reuses lastMobile and lastAllowBack.
        if (checkPermissions(permissions, 9901).booleanValue()) {
            // When app.isThemeSet() is true the user gets a logout question instead of the login
            // dialog; Yes runs LogoutClickListener and No runs CancelLogoutListener.
            if (this.app.isThemeSet()) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.Alert)).setMessage(getString(R.string.WannaLogout)).setCancelable(true).setPositiveButton(getString(R.string.Yes), new LogoutClickListener(this)).setNegativeButton(getString(R.string.No), new CancelLogoutListener(this)).show();
                return;
            }
            LoginDialog loginDialog = new LoginDialog();
            Bundle args = new Bundle();
            args.putBoolean("cancelable", allowBack.booleanValue());
            loginDialog.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The mobile string becomes the fragment tag. commitAllowingStateLoss lets the dialog
            // be added even after the activity state is saved, though it is then lost if that
            // state is restored.
            ft.add(loginDialog, mobile);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 11, nightModeHelper stays null.
        if (Build.VERSION.SDK_INT >= 11) {
            this.nightModeHelper = new NightModeHelper(this, R.style.AppTheme);
        }
        // The cast requires the manifest's application class to be MyApp; every other method
        // reaches shared state through this field.
        this.app = (MyApp) getApplicationContext();
    }

    @Override
    protected void onDestroy() {
        this.app.broadcastFilter();
        super.onDestroy();
    }

    /**
     * Menu toggles the right drawer and reports the key as handled without calling super. Back
     * first closes an open drawer and stops there. Otherwise it sends the callback filter
     * broadcast through app.broadcaster, finishes unless keepOpen is set, and then passes the key
     * to super as well. All other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                closeDrawer();
            } else {
                openDrawer();
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    closeDrawer();
                    return handled;
                }
                Intent in = new Intent("com.torrolin.plazza:callback_filter");
                this.app.broadcaster.sendBroadcast(in);
                if (!this.keepOpen.booleanValue()) {
                    finish();
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        try {
            // unregisterReceiver throws for a receiver that is not registered, so the catch keeps
            // onPause working when the registration in onResume did not happen.
            unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Codes are 1 phone state, 2 external storage, 3 write storage and 9901 login. Any -1 (denied)
     * fails the whole request with a toast. An empty result (an interrupted request) counts as
     * denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only for a non-empty result; the loops below can only clear it.
        boolean allGranted = grantResults.length > 0;
        int length;
        int i;
        switch (requestCode) {
            case 1:
                length = permissions.length;
                // Android passes one grant result per permission, so indexing grantResults by the
                // permissions length covers every result.
                for (i = 0; i < length; i++) {
                    if (grantResults[i] == -1) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    onPhoneStateGranted();
                    return;
                } else {
                    Toast.makeText(this, getString(R.string.Error_NoPermission), 0).show();
                    return;
                }
            case 2:
                length = permissions.length;
                for (i = 0; i < length; i++) {
                    if (grantResults[i] == -1) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    onExternalStorageGranted();
                    return;
                } else {
                    Toast.makeText(this, getString(R.string.Error_NoPermission), 0).show();
                    return;
                }
            case 3:
                length = permissions.length;
                for (i = 0; i < length; i++) {
                    if (grantResults[i] == -1) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    onWriteStorageGranted();
                    return;
                } else {
                    Toast.makeText(this, getString(R.string.Error_NoPermission), 0).show();
                    return;
                }
            case 9901:
                length = permissions.length;
                for (i = 0; i < length; i++) {
                    if (grantResults[i] == -1) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    // "1" makes showLoginDialog reuse lastMobile and lastAllowBack, the values from
                    // the call that asked for permissions.
                    showLogin("1");
                    return;
                } else {
                    Toast.makeText(this, getString(R.string.Error_NoPermission), 0).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        // Registered on every resume and removed in onPause, so plazza_nrofupdate_callback
        // broadcasts reach this activity only while it is in the foreground.
        super.onResume();
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("plazza_nrofupdate_callback");
        registerReceiver(this.updateReceiver, updateFilter);
    }

    /**
     * Hook run when request code 1 is fully granted; empty here.
     */
    protected void onPhoneStateGranted() {

    }

    /**
     * Hook run when request code 2 is fully granted; empty here.
     */
    protected void onExternalStorageGranted() {

    }

    /**
     * Uses the runtime class, so a subclass reports its own simple name rather than BaseActivity.
     */
    public String getActivityName() {
        return getClass().getSimpleName();
    }

    /**
     * Builds a node API client for the language in the app settings on each call; getRemoteApi
     * does the same for the Plazza API.
     */
    public NodeApi getApi() {
        return ApiClient.getNodeApi(this.app.settings.getLang());
    }

    public PlazzaApi getRemoteApi() {
        return ApiClient.getPlazzaApi(this.app.settings.getLang());
    }

    /**
     * Every drawer call uses Gravity.RIGHT.
     */
    public void closeDrawer() {
        this.drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    public void openDrawer() {
        this.drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Rebuilds the drawer fragment's views, as LogoutClickListener does after clearing the user.
     */
    public void refreshDrawer() {
        this.drawerFragment.setupViews();
    }
}
