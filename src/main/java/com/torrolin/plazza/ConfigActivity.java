/*
 * Settings screen. It restores stored settings from DataStore into six check toggles and three
 * radio groups (layout, scrollbar side and font size), and lets the user pick a theme from a
 * dialog built from themeData rows. onCreate styles the views, attaches a listener to each toggle
 * and radio button, and only then sets their states. As a result, the radio buttons' change
 * listeners can run for the restored values, while the toggles, which use click listeners, are not
 * triggered. showThemeDialog reloads the theme list, which markThemeExists and removeMissingThemes
 * then use to flag themes whose package is present and delete the rows of the rest. A dialog held
 * in currentDialog is dismissed in onDestroy.
 */
package com.torrolin.plazza;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrolin.plazza.model.Theme;
import com.torrolin.util.Palette;
import com.torrolin.plazza.util.util;

import java.util.List;

public class ConfigActivity extends BaseActivity{

	CheckedTextView notifyToggle;
	CheckedTextView autoUpdateToggle;
	CheckedTextView wifiOnlyToggle;
	CheckedTextView hideIconToggle;
	CheckedTextView vibrateToggle;
	CheckedTextView darkModeToggle;
	RadioButton layoutGridRadio;
	RadioButton layoutListRadio;
	RadioButton scrollbarLeftRadio;
	RadioButton scrollbarRightRadio;
	RadioButton fontSmallRadio;
	RadioButton fontMediumRadio;
	RadioButton fontLargeRadio;
	TextView themeLabelView;
	TextView themeNameView;
	
	/**
	 * Stored theme id. The theme dialog checks the button whose row has this id.
	 */
	int themeId;
	/**
	 * 0 shows the list radio as checked; any other value shows the grid radio.
	 */
	int layoutMode;
	/**
	 * 0 means left and any other value means right. It is forced to 0 below API 11.
	 */
	int scrollbarMode;
	/**
	 * 2 is large, 1 is medium, and any other value is small.
	 */
	int fontSize;
	
	/**
	 * Filled by showThemeDialog. markThemeExists and removeMissingThemes walk this list, so it
	 * must be loaded before either is called.
	 */
	List<Theme> themes;
	
	/**
	 * Compares packages case-insensitively and marks only the first matching theme, then returns
	 * true. A package with no theme returns false and marks nothing.
	 */
	Boolean markThemeExists(String pkg){
		for(Theme t:themes){
			if(t.pkg.equalsIgnoreCase(pkg)){
				t.exist=true;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Deletes from themeData, by id, each theme in the list whose exist flag is not set. Every
	 * present package must therefore be marked before this runs.
	 */
	void removeMissingThemes(){
		for(Theme t:themes){
			if(!t.exist){
				DataStore.app.themeData.delete(t.id);
			}
		}
	}
	
	void showThemeDialog(){
		Dialog dialog = new Dialog(ConfigActivity.this, R.style.NoTitleDialog);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setTitle("تم اپستان");
		dialog.setContentView(R.layout.themes);
		dialog.setCancelable(true);
		
		// The list is read again each time the dialog opens, which replaces any earlier marks.
		themes=DataStore.app.themeData.getAll();
		
		ScrollView scrollView=(ScrollView) dialog.findViewById(R.id.mainContent);
		scrollView.setBackgroundColor(Color.parseColor(Palette.dialogBackgroundColor));
		
		RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioThemeGroup);
		for(Theme theme:themes){
			RadioButton rb = new RadioButton(this);		
			rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			// The empty StateListDrawable hides the standard radio circle. The radio image is
			// drawn at the right end instead, with right-aligned text.
			rb.setButtonDrawable(new StateListDrawable());
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null,getResources().getDrawable(android.R.drawable.btn_radio),null);
			rb.setCompoundDrawablePadding(1);
			rb.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			rb.setText(theme.title);
			// The tag carries the theme's package for whatever reads the checked button.
			rb.setTag(theme.pkg);
			rb.setTextColor(Color.parseColor(Palette.dialogTextColor));
			// Only the theme whose id equals themeId starts checked; with no match, no button is
			// checked.
			if(themeId==theme.id){
				rb.setChecked(true);
			}
			radioGroup.addView(rb);
		}
		// Fonts are applied after the buttons are added so the new buttons get them too.
		util.applyFontRecursive(this, scrollView);
		
		// The listener is set after the initial check is placed, so building the group does not
		// report a change.
		radioGroup.setOnCheckedChangeListener(new ThemeCheckedListener(this, dialog));
		
		// Kept so onDestroy can dismiss it.
		currentDialog=dialog;
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
		// Dismissing an open dialog here keeps its window from outliving the activity.
		if(currentDialog!=null){currentDialog.dismiss();}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		util.applyFontRecursive(this, findViewById(android.R.id.content));
		initHeader();
		// setVerticalScrollbarPosition exists only from API 11, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= 11) {
			ScrollView scrollbar=(ScrollView) findViewById(R.id.scrollView);
			scrollbar.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);	
		}
		
		findViewById(R.id.spacerLine1).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine2).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine3).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine4).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine5).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine6).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine7).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine8).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		findViewById(R.id.spacerLine9).setBackgroundColor(Color.parseColor(Palette.dividerColor));
		
		firstActionText.setText("\ue444");
		firstActionButton.setVisibility(View.VISIBLE);
		secondActionText.setText("\ue366");
		secondActionButton.setVisibility(View.VISIBLE);
		
		firstActionButton.setOnClickListener(new ConfigFirstActionListener(this));
		secondActionButton.setOnClickListener(new ConfigSecondActionListener(this));

		TextView title = (TextView) findViewById(R.id.headerTitle);
		RelativeLayout headerLayout=(RelativeLayout) findViewById(R.id.mainContent);
		headerLayout.setBackgroundColor(Color.parseColor(Palette.backgroundColor));
		title.setTypeface(util.getIranSansFont(this));
		title.setTextColor(Color.parseColor(Palette.headerTextColor));

		TextView actionButton = (TextView) findViewById(R.id.actionButton);
		actionButton.setText("\ue281");
		actionButton.setTypeface(util.getIonIconFont(this));
		actionButton.setTextColor(Color.parseColor(Palette.headerTextColor));
		
		RelativeLayout titleLayout=(RelativeLayout) findViewById(R.id.titleLayout);
		titleLayout.setBackgroundDrawable(Palette.titleBackground);	
		
		notifyToggle = (CheckedTextView) findViewById(R.id.notifyToggle);
		autoUpdateToggle = (CheckedTextView) findViewById(R.id.autoUpdateToggle);
		wifiOnlyToggle = (CheckedTextView) findViewById(R.id.wifiToggle);
		hideIconToggle = (CheckedTextView) findViewById(R.id.hideIconToggle);
		vibrateToggle = (CheckedTextView) findViewById(R.id.vibrateToggle);
		darkModeToggle = (CheckedTextView) findViewById(R.id.darkModeToggle);

		themeLabelView = (TextView) findViewById(R.id.themeLabel);
		themeNameView = (TextView) findViewById(R.id.themeValue);

		layoutGridRadio = (RadioButton) findViewById(R.id.layoutGridToggle);
		layoutListRadio = (RadioButton) findViewById(R.id.layoutListToggle);
		
		scrollbarRightRadio = (RadioButton) findViewById(R.id.scrollBarRightToggle);
		scrollbarLeftRadio = (RadioButton) findViewById(R.id.scrollBarLeftToggle);

		fontLargeRadio = (RadioButton) findViewById(R.id.fontSizeLargeToggle);
		fontMediumRadio = (RadioButton) findViewById(R.id.fontSizeMediumToggle);
		fontSmallRadio = (RadioButton) findViewById(R.id.fontSizeSmallToggle);

		TextView layoutLabel = (TextView) findViewById(R.id.layoutLabel);
		TextView scrollbarLabel = (TextView) findViewById(R.id.scrollbarLabel);
		TextView fontLabel = (TextView) findViewById(R.id.fontSizeLabel);

		notifyToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		autoUpdateToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		wifiOnlyToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		hideIconToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		vibrateToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		darkModeToggle.setTextColor(Color.parseColor(Palette.settingsTextColor));
		
		themeLabelView.setTextColor(Color.parseColor(Palette.settingsTextColor));
		themeNameView.setTextColor(Color.parseColor(Palette.settingsTextColor));
		
		layoutGridRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		layoutListRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		scrollbarRightRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		scrollbarLeftRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		fontLargeRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		fontMediumRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		fontSmallRadio.setTextColor(Color.parseColor(Palette.settingsTextColor));
		
		layoutLabel.setTextColor(Color.parseColor(Palette.settingsTextColor));
		scrollbarLabel.setTextColor(Color.parseColor(Palette.settingsTextColor));		
		fontLabel.setTextColor(Color.parseColor(Palette.settingsTextColor));
		
		notifyToggle.setTypeface(util.getIranSansFont(this));
		autoUpdateToggle.setTypeface(util.getIranSansFont(this));
		wifiOnlyToggle.setTypeface(util.getIranSansFont(this));
		hideIconToggle.setTypeface(util.getIranSansFont(this));
		vibrateToggle.setTypeface(util.getIranSansFont(this));
		darkModeToggle.setTypeface(util.getIranSansFont(this));
		themeNameView.setTypeface(util.getIranSansFont(this));
		
		layoutGridRadio.setTypeface(util.getIranSansFont(this));
		layoutListRadio.setTypeface(util.getIranSansFont(this));
		scrollbarRightRadio.setTypeface(util.getIranSansFont(this));
		scrollbarLeftRadio.setTypeface(util.getIranSansFont(this));
		fontLargeRadio.setTypeface(util.getIranSansFont(this));
		fontMediumRadio.setTypeface(util.getIranSansFont(this));
		fontSmallRadio.setTypeface(util.getIranSansFont(this));

		themeLabelView.setOnClickListener(new ThemeLabelClickListener(this));
		themeNameView.setOnClickListener(new ThemeNameClickListener(this));
		
		notifyToggle.setOnClickListener(new NotifyToggleListener(this));
		autoUpdateToggle.setOnClickListener(new AutoUpdateToggleListener(this));
		wifiOnlyToggle.setOnClickListener(new WifiOnlyToggleListener(this));
		hideIconToggle.setOnClickListener(new HideIconToggleListener(this));
		vibrateToggle.setOnClickListener(new VibrateToggleListener(this));
		darkModeToggle.setOnClickListener(new DarkModeToggleListener(this));

		// The radio listeners are attached before the stored values are applied below, so
		// setChecked on those buttons can call them.
		fontLargeRadio.setOnCheckedChangeListener(new FontLargeCheckedListener(this));
		fontMediumRadio.setOnCheckedChangeListener(new FontMediumCheckedListener(this));
		fontSmallRadio.setOnCheckedChangeListener(new FontSmallCheckedListener(this));
		
		layoutGridRadio.setOnCheckedChangeListener(new LayoutGridCheckedListener(this));
		layoutListRadio.setOnCheckedChangeListener(new LayoutListCheckedListener(this));
		scrollbarRightRadio.setOnCheckedChangeListener(new ScrollbarRightCheckedListener(this));
		scrollbarLeftRadio.setOnCheckedChangeListener(new ScrollbarLeftCheckedListener(this));
		
		// A stored 1 means on, and any other value shows the toggle off. setChecked does not fire
		// the click listeners attached above.
		notifyToggle.setChecked((DataStore.getNotifySetting() == 1) ? true: false);
		autoUpdateToggle.setChecked((DataStore.getAutoUpdateSetting() == 1) ? true: false);
		wifiOnlyToggle.setChecked((DataStore.getWifiOnlySetting() == 1) ? true: false);
		hideIconToggle.setChecked((DataStore.getHideIconSetting() == 1) ? true: false);
		vibrateToggle.setChecked((DataStore.getVibrateSetting() == 1) ? true: false);
		darkModeToggle.setChecked((DataStore.getDarkModeSetting() == 1) ? true: false);

		themeId = DataStore.getThemeId();
		layoutMode = DataStore.getLayoutMode();
		scrollbarMode = DataStore.getScrollbarMode();
		fontSize = DataStore.getFontSize();
		
		Theme theme=DataStore.app.themeData.get(themeId);
		// No row has the stored id before a theme is chosen or after its row went: no name then.
		themeNameView.setText(theme == null ? "" : theme.title);
		
		if (layoutMode == 0) {
			layoutListRadio.setChecked(true);
		} else {
			layoutGridRadio.setChecked(true);
		}

		if (scrollbarMode == 0) {
			scrollbarLeftRadio.setChecked(true);
		} else {
			scrollbarRightRadio.setChecked(true);
		}

		if (fontSize == 2) {
			fontLargeRadio.setChecked(true);
		} else if (fontSize == 1) {
			fontMediumRadio.setChecked(true);
		} else {
			fontSmallRadio.setChecked(true);
		}
		
		// Scrollbar position can only be changed from API 11 on; older devices keep the default.
		if (Build.VERSION.SDK_INT < 11) { 
			// This runs after the stored scrollbar mode was applied, so it overrides that mode.
			// Checking the left radio here can also call its change listener.
			scrollbarLeftRadio.setChecked(true);
			scrollbarMode = 0;
			scrollbarLeftRadio.setEnabled(false);
			scrollbarRightRadio.setEnabled(false);
		}
	}

}
