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
        setDrawer(this, binding.drawer, (DrawerFragment) e().a(R.id.navigation_view));
        binding.headerMain.primaryButton.setVisibility(View.VISIBLE);
        binding.headerMain.primaryButton.setText("\uf4a5");
        binding.headerMain.primaryButton.setTypeface(util.getIconFont(this));
        binding.headerMain.primaryButton.setOnClickListener(new DrawerFragment2Placeholder(this));
        binding.headerMain.themeButton.setVisibility(View.VISIBLE);
        binding.headerMain.themeButton.setText(app.settings.getThemeMode() == 1 ? "\uf4b6" : "\uf4b7");
        binding.headerMain.themeButton.setTypeface(util.getIconFont(this));
        binding.headerMain.themeButton.setOnClickListener(new ThemeToggleClickListener(this));
        binding.headerMain.secondaryButton.setVisibility(View.VISIBLE);
        binding.headerMain.secondaryButton.setText("\uf421");
        binding.headerMain.secondaryButton.setTypeface(util.getIconFont(this));
        binding.headerMain.secondaryButton.setOnClickListener(new MainMenuClickListener(this));

        updateNodeCount();

        Intent iu = new Intent(this, UpdateChecker.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. The intent and
        // request code 4324 must match the ones used when it was created. The setcheckUpdate
        // broadcast is sent only when none exists.
        PendingIntent piu = PendingIntent.getBroadcast(this, 4324,
                iu, PendingIntent.FLAG_NO_CREATE);
        if (piu == null) {
            Intent ui = new Intent("com.torrolin.plazza.setcheckUpdate");
            sendBroadcast(ui);
        }

        // Any stored version code other than 413 resets every setting below, clears the user id
        // and name, and opens WelcomeActivity. This runs on a fresh install and on each version
        // code change; both 413 literals must change together.
        if (app.settings.getVersionCode() != 413) {
            app.settings.setVersionCode(413);
            app.settings.setUserId(0L);
            app.settings.setUserName("");
            app.settings.setUserVip(0);
            app.settings.setThemeMode(1);
            app.settings.setNotifyUpdates(1);
            app.settings.setNotifyNews(1);
            app.settings.setAutoUpdate(0);
            app.settings.setShowImages(1);
            app.settings.setWifiOnly(0);
            app.settings.setSortOrder(0);
            app.settings.setHideInstalled(0);
            app.settings.setSoundEnabled(1);
            app.settings.setDeleteApk(0);
            app.settings.setMaxDownloads(6);
            app.settings.setAutoInstall(0);
            app.settings.setVibrate(1);
            app.settings.setShowNotifications(1);
            app.settings.setFilterMode(0);
            app.settings.setListColumns(2);
            app.settings.setLaunchCount(0);
            app.settings.setShowWelcome(1);
            app.settings.setLastSync("0");
            // Install time is reset to now on every such reset, not only on the first install.
            app.settings.setInstallTime(System.currentTimeMillis());
            app.settings.setRateShown(0);
            Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
            welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(welcomeIntent);
        }

        pagerAdapter = new MainPagerAdapter(e(), this);
        binding.pager.a(pagerAdapter);
        // The pager starts on page 1 without animation. The back key returns there from any other
        // page.
        binding.pager.a(1, false);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.a(binding.pager);
        // Every tab's view is taken from pagerAdapter.getTabView(i), so the adapter must supply
        // one per index up to tabLayout.b().
        for (int i = 0; i < tabLayout.b(); i++) {
            tabLayout.a(i).a(pagerAdapter.getTabView(i));
        }

        app.pauseStalled();
    }


    MainPagerAdapter pagerAdapter;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: first while drawerLayout.g(Gravity.RIGHT) holds, then when the
        // pager is off page 1. Only on page 1 in neither state does it fall through to the
        // default.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.g(Gravity.RIGHT)) {
            openDrawer();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && binding.pager.c() != 1) {
            binding.pager.a(1, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
