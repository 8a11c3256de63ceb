/*
 * Home screen setup. It builds the header search, theme and menu buttons, sends a broadcast to
 * schedule update checks when none is pending, and resets settings and opens the welcome screen
 * when the stored pre-version differs from 413. It then fills the main pager with custom tab views
 * starting on page 1 and calls pauseStalled. onKeyDown sends back presses first to the drawer,
 * then to page 1, and only then to the default handling.
 */
package com.torrolin.plazza.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.UpdateChecker;
import com.torrolin.plazza.databinding.ActivityMainBinding;
import com.torrolin.plazza.util.MainPagerAdapter;
import com.torrolin.plazza.util.util;

public class MainActivity extends BaseActivity {

    ActivityMainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));
        binding.headerMain.textLeft.setVisibility(View.VISIBLE);
        binding.headerMain.textLeft.setText("\uf4a5");
        binding.headerMain.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerMain.textLeft.setOnClickListener(new MainSearchClickListener(this));
        binding.headerMain.textLeft2.setVisibility(View.VISIBLE);
        // The icon shown depends on the stored theme mode: 1 picks one glyph, any other value
        // picks the other.
        binding.headerMain.textLeft2.setText(app.settings.getThemeMode() == 1 ? "\uf4b6" : "\uf4b7");
        binding.headerMain.textLeft2.setTypeface(util.getIonIconFont(this));
        binding.headerMain.textLeft2.setOnClickListener(new ThemeToggleClickListener(this));
        binding.headerMain.textRight.setVisibility(View.VISIBLE);
        binding.headerMain.textRight.setText("\uf421");
        binding.headerMain.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerMain.textRight.setOnClickListener(new MainMenuClickListener(this));

        updateNodeCount();

        Intent iu = new Intent(this, UpdateChecker.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. The broadcast is
        // therefore sent only when nothing is registered for UpdateChecker under request code
        // 4324.
        PendingIntent piu = PendingIntent.getBroadcast(this, 4324,
                iu, PendingIntent.FLAG_NO_CREATE);
        if (piu == null) {
            Intent ui = new Intent("com.torrolin.plazza.setcheckUpdate");
            sendBroadcast(ui);
        }

        // Runs whenever the stored value is not 413. It stores 413 first so the reset runs once
        // per mismatch, then restores every listed setting to its default and launches the welcome
        // screen.
        if (app.settings.getPreVersion() != 413) {
            app.settings.setPreVersion(413);
            app.setUid("0");
            app.settings.setUname("");
            app.settings.setUserVip(0);
            app.settings.setThemeMode(1);
            app.settings.setNotifyUpdates(1);
            app.settings.setNotifyNews(1);
            app.settings.setCheck(0);
            app.settings.setNoImg(0);
            app.settings.setWifiOnly(0);
            app.settings.setDiffInstall(0);
            app.settings.setHideInstalled(0);
            app.settings.setBeep(1);
            app.settings.setBackup(0);
            app.settings.setDownload(6);
            app.settings.setAutoInstall(0);
            app.settings.setVibrate(1);
            app.settings.setShowNotifications(1);
            app.settings.setFilter(0);
            app.settings.setListColumns(2);
            app.settings.setLaunchCount(0);
            app.settings.setShowWelcome(1);
            app.settings.setLastSync("0");
            app.settings.setInstallTime(System.currentTimeMillis());
            app.settings.setRateShown(0);
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            // CLEAR_TOP together with REORDER_TO_FRONT brings an existing welcome activity forward
            // instead of stacking another copy.
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(welcomeIntent);
        }

        // The adapter is stored in the field before the tab loop, because that loop asks it for
        // each tab view.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        binding.pager.setAdapter(pagerAdapter);
        // Page 1 is the starting page, and it is also where the back handling returns to.
        binding.pager.setCurrentItem(1, false);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(binding.pager);
        // Every tab's view is taken from pagerAdapter.getTabView(i), so the adapter must supply
        // one per index up to tabLayout.getTabCount().
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        // Called on every onCreate, after the pager is set up.
        app.pauseStalled();
    }


    MainPagerAdapter pagerAdapter;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: first while drawerLayout.isDrawerOpen(Gravity.RIGHT) holds, then when the
        // pager is off page 1. Only on page 1 in neither state does it fall through to the
        // default.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && binding.pager.getCurrentItem() != 1) {
            // Scrolls back to page 1 with animation and consumes the key.
            binding.pager.setCurrentItem(1, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
