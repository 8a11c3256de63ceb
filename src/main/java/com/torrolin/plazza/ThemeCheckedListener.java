package com.torrolin.plazza;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.torrolin.plazza.model.Theme;

/**
 * The theme dialog's choice: the theme whose package the checked button carries is stored and
 * named on the screen, and the dialog closes.
 */
class ThemeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ConfigActivity activity;
    final Dialog dialog;

    ThemeCheckedListener(ConfigActivity configActivity, Dialog themeDialog) {
        activity = configActivity;
        dialog = themeDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Object pkg = group.findViewById(checkedId).getTag();
        for (Theme theme : activity.themes)
            if (theme.pkg.equals(pkg)) {
                activity.themeId = theme.id;
                DataStore.setThemeId(theme.id);
                activity.themeNameView.setText(theme.title);
            }
        dialog.dismiss();
    }
}
