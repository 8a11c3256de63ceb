/*
 * Preferences screen that loads stored settings from app.settings into checkboxes and radio groups
 * and gives each control its own listener. The listeners are attached first and the stored values
 * are applied after, which matters for the radios. keepOpen is cleared only at the end of
 * onCreate, and onBackPressed reads it later. When keepOpen is true, back asks for confirmation
 * and the choice is passed to the save or exit listener. When it is false, back simply finishes.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityPrefBinding;
import com.torrolin.plazza.util.util;

public class PrefActivity extends BaseActivity {

    /**
     * Working copies of the stored modes, read once in onCreate from app.settings.
     */
    int checkMode, installMode, langMode, scheduleMode;
    ActivityPrefBinding binding;

    /**
     * keepOpen comes from the base activity. The dialog is not cancelable, so it closes only
     * through Yes, which goes to PrefSaveListener, or No, which goes to ExitDialogClickListener.
     */
    @Override
    public void onBackPressed() {

        if (keepOpen) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.Alert))
                    .setMessage(getString(R.string.SureChangePref))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.Yes), new PrefSaveListener(this))
                    .setNegativeButton(getString(R.string.No), new ExitDialogClickListener(this))
                    .show();

        } else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pref);

        setDrawer(this, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        binding.headerChild.headerTitle.setText(getString(R.string.PrefActivity));

        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        // The text is a glyph from the icon font set on the next line, so this header TextView
        // shows an icon that acts as a back button.
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textLeft.setOnClickListener(new BackClickListener(this));

        binding.headerChild.textRight.setVisibility(View.VISIBLE);
        binding.headerChild.textRight.setText("\uf421");
        binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight.setOnClickListener(new ReloadClickListener(this));

        // Checkboxes get click listeners. Calling setChecked later does not fire an
        // OnClickListener, so loading the stored values below does not run these.
        binding.clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        binding.beep.setOnClickListener(new TogglePrefListener(this));
        binding.backup.setOnClickListener(new ToggleOptionListener(this));
        binding.showicon.setOnClickListener(new ToggleFlagListener(this));
        binding.noimg.setOnClickListener(new ToggleSettingListener(this));
        binding.shortcut.setOnClickListener(new ToggleValueListener(this));
        binding.schedule.setOnClickListener(new SdkCheckedToggleListener(this));
        binding.autoinstall.setOnClickListener(new ToggleClickListener(this));
        binding.sysupdate.setOnClickListener(new ToggleOptionClickListener(this));

        // Radios get checked-change listeners. They are attached before the stored modes are
        // applied, so the setChecked(true) calls further down do run whichever listener belongs to
        // the radio being checked.
        binding.radioInstallAsk.setOnCheckedChangeListener(new SourceTwoCheckListener(this));
        binding.radioInstallDiff.setOnCheckedChangeListener(new SourceOneCheckListener(this));
        binding.radioInstallComplete.setOnCheckedChangeListener(new SourceZeroCheckListener(this));
        binding.radioCheckAll.setOnCheckedChangeListener(new OptionOneCheckListener(this));
        binding.radioCheckWifi.setOnCheckedChangeListener(new OptionZeroCheckListener(this));
        binding.radioPersian.setOnCheckedChangeListener(new FlagZeroCheckListener(this));
        binding.radioEnglish.setOnCheckedChangeListener(new FlagOneCheckListener(this));


        // scheduleMode is kept in a field as well as shown on the checkbox. Each flag is stored as
        // an int, and only the value 1 counts as checked.
        scheduleMode = app.settings.getScheduleEnabled();
        binding.beep.setChecked(app.settings.getBeep() == 1);
        binding.backup.setChecked(app.settings.getBackup() == 1);
        binding.showicon.setChecked(app.settings.getShowIcon() == 1);
        binding.noimg.setChecked(app.settings.getNoImg() == 1);
        binding.shortcut.setChecked(app.settings.getShortcut() == 1);
        binding.schedule.setChecked(scheduleMode == 1);
        binding.autoinstall.setChecked(app.settings.getAutoInstall() == 1);
        binding.sysupdate.setChecked(app.settings.getSysUpdate() == 1);

        checkMode = app.settings.getCheck();
        installMode = app.settings.getDiffInstall();
        langMode = app.settings.getLang();


        // checkMode 0 checks the Wi-Fi radio. Any other value checks the "all" radio.
        if (checkMode == 0)
            binding.radioCheckWifi.setChecked(true);
        else
            binding.radioCheckAll.setChecked(true);

        // langMode 0 checks radioPersian. Any other value checks radioEnglish.
        if (langMode == 0)
            binding.radioPersian.setChecked(true);
        else
            binding.radioEnglish.setChecked(true);

        // installMode 2 checks Ask and 1 checks Diff. Every other value, including out-of-range ones,
        // checks Complete.
        if (installMode == 2)
            binding.radioInstallAsk.setChecked(true);
        else if (installMode == 1)
            binding.radioInstallDiff.setChecked(true);
        else
            binding.radioInstallComplete.setChecked(true);

        // Each time part is zero-padded to two digits, so a start of 7 hours 5 minutes is shown as
        // 07:05.
        String startHour = String.format("%02d", app.settings.getScheduleStartHour());
        String startMinute = String.format("%02d", app.settings.getScheduleStartMinute());
        String endHour = String.format("%02d", app.settings.getScheduleFinishHour());
        String endMinute = String.format("%02d", app.settings.getScheduleFinishMinute());
        // The description is built once from the four stored times. Later changes to the schedule
        // are not reflected here until the screen is created again.
        binding.scheduleDescr.setText("برنامه\u200cهای زمان\u200cبندی شده هرروز در ساعت " + startHour + ":" + startMinute + " شروع " +
                "خواهد شد و در ساعت " + endHour + ":" + endMinute + " متوقف خواهد شد. ");
        // This runs after every stored value, including the radio selections, has been applied.
        // The screen therefore starts with keepOpen false, whatever the listeners did during
        // loading.
        keepOpen = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
