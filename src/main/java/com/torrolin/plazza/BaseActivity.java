package com.torrolin.plazza;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.util.util;

/**
 * Base of the older screens. Each screen's layout places the header views its code uses under
 * the ids of the fields below; a view a layout lacks stays null.
 */
public class BaseActivity extends Activity {
    public TextView primaryIcon, secondaryIcon, firstActionText, secondActionText, bookmarkIcon, shareIcon;
    public View primaryButton, secondaryButton, firstActionButton, secondActionButton, bookmarkButton, shareButton;
    public RelativeLayout footerLayout;
    /**
     * The dialog a screen has open, dismissed by the screen when it pauses (dialog) or goes away
     * (currentDialog).
     */
    public Dialog dialog, currentDialog;

    /**
     * Looks up the header views of the screen's layout and gives the icon slots the icon font.
     * The screens draw their own header, so the window's action bar is hidden.
     */
    public void initHeader() {
        initActivity();
        primaryIcon = (TextView) findViewById(R.id.primaryIcon);
        secondaryIcon = (TextView) findViewById(R.id.secondaryIcon);
        firstActionText = (TextView) findViewById(R.id.firstActionText);
        secondActionText = (TextView) findViewById(R.id.secondActionText);
        bookmarkIcon = (TextView) findViewById(R.id.bookmarkIcon);
        shareIcon = (TextView) findViewById(R.id.shareIcon);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        firstActionButton = findViewById(R.id.firstActionButton);
        secondActionButton = findViewById(R.id.secondActionButton);
        bookmarkButton = findViewById(R.id.bookmarkButton);
        shareButton = findViewById(R.id.shareButton);
        footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);
        for (TextView icon : new TextView[]{primaryIcon, secondaryIcon, firstActionText, secondActionText, bookmarkIcon, shareIcon})
            if (icon != null)
                icon.setTypeface(util.getIonIconFont(this));
    }

    /**
     * Hides the window's action bar and sets the app font on the content view's texts.
     */
    public void initActivity() {
        ActionBar bar = getActionBar();
        if (bar != null)
            bar.hide();
        util.applyFontRecursive(this, findViewById(android.R.id.content));
    }

    /**
     * Shows the layout's loadingOverlay view while the screen loads; a screen may override it.
     */
    void showLoadingOverlay() {
        View overlay = findViewById(R.id.loadingOverlay);
        if (overlay != null)
            overlay.setVisibility(View.VISIBLE);
    }

    void hideLoadingOverlay() {
        View overlay = findViewById(R.id.loadingOverlay);
        if (overlay != null)
            overlay.setVisibility(View.GONE);
    }
}
