/*
 * Toggles the main screen between day and night mode, saving the choice in settings and swapping
 * the header glyph; below Honeycomb it only shows an incompatibility toast.
 */
package com.torrolin.plazza.activity;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.R;

class ThemeToggleClickListener implements View.OnClickListener {

    final MainActivity owner;

    ThemeToggleClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            Toast.makeText(owner, owner.getString(R.string.NotCompatible3), Toast.LENGTH_SHORT).show();
        else {
            // Mode 1 is treated as night, so it switches to day; any other stored value, including
            // 0, switches to night and stores 1.
            if (owner.app.settings.getThemeMode() == 1) {
                owner.app.settings.setThemeMode(0);
                owner.nightModeHelper.enableDayMode();
                owner.binding.headerMain.textLeft2.setText("\uf4b7");
            } else {
                owner.nightModeHelper.enableNightMode();
                owner.app.settings.setThemeMode(1);
                owner.binding.headerMain.textLeft2.setText("\uf4b6");
            }
        }
    }
}
