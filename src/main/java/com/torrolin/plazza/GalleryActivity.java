package com.torrolin.plazza;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.util.Palette;
import com.torrolin.plazza.util.util;
import uk.co.senab.photoview.PhotoView;

/**
 * Shows the current node's images full screen, one zoomable PhotoView per image inside a
 * ViewFlipper, starting at the "pos" extra. updateCounter shows a 1-based "position/total" label.
 * The gesture detector, touch listener and four slide animations are set up here, on fields that
 * the listener classes receive through the activity.
 */
public class GalleryActivity extends BaseActivity {
	TextView pageIndicator;
	ViewFlipper flipper;
	View.OnTouchListener touchListener;
	GestureDetector gestureDetector;
	Animation nextInAnimation, nextOutAnimation, inAnimation, outAnimation;

	/**
	 * getDisplayedChild is zero-based, so the third of five images shows " (3/5) ".
	 */
	final void updateCounter() {
		pageIndicator.setText(" ("+ (flipper.getDisplayedChild() + 1) + "/"+ flipper.getChildCount() + ") ");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gallery);
		util.applyFontRecursive(this, this.findViewById(android.R.id.content));

		initHeader();
		primaryIcon.setText("\ue208");
		primaryButton.setVisibility(View.VISIBLE);
		primaryButton.setOnClickListener(new GalleryPrimaryButtonListener(this));
		
		gestureDetector = new GestureDetector(this, new GalleryGestureListener(this));
		touchListener = new GalleryTouchListener(this);
		pageIndicator = (TextView) findViewById(R.id.counter);
		pageIndicator.setTypeface(util.getIranSansFont(this));
		flipper = (ViewFlipper) findViewById(R.id.views_flipper);
		// DataStore.getCurrentNode() must be set before this screen starts. One page is built for
		// each image the node reports.
		for (int i = 0; i < DataStore.getCurrentNode().imgCount(); i++){
			RelativeLayout r = new RelativeLayout(this);
			r.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			PhotoView photoView = new PhotoView(this);
			photoView.setMaximumScale(10.0f);
			photoView.setMinimumScale(0.1f);
			photoView.setMediumScale(1.0f);
			// Images load asynchronously, so a page can appear before its picture arrives.
			ImageLoader.getInstance().displayImage(AppConfig.getImageUrl(DataStore.getCurrentNode().getImg(i), 2), photoView, DataStore.imageOptions);
			// All pages share one touch listener instance.
			photoView.setOnTouchListener(touchListener);
			photoView.setLayoutParams(p);
			r.addView(photoView);
			flipper.addView(r);
		}
		// Without a "pos" extra the first image is shown. Setting it before updateCounter makes
		// the label match.
		int pos = getIntent().getIntExtra("pos", 0);
		flipper.setDisplayedChild(pos);
		((LinearLayout) this.findViewById(R.id.header)).setBackgroundColor(Color.parseColor(Palette.headerColor));
		updateCounter();

		inAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		nextInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		nextOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
