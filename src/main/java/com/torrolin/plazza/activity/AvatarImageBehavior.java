/*
 * A CoordinatorLayout behavior for an ImageView child that follows any AppBarLayout sibling.
 * layoutDependsOn picks the bar as the dependency. Each time the bar changes,
 * onDependentViewChanged resizes the image as a square based on how far the bar has moved.
 */
package com.torrolin.plazza.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {


    Context context;


    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The child is cast to ImageView, so attaching this behavior to any other view type throws
        // ClassCastException.
        return dependsOnAppBar(parent, (ImageView) child, dependency);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return resizeAvatar(parent, (ImageView) child, dependency);
    }

    public boolean resizeAvatar(CoordinatorLayout parent, ImageView child, View dependency) {
        if (dependency.getVisibility() == View.VISIBLE) {
            CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) child
                    .getLayoutParams();

            // width = icon size − (height − bottom) / 2, with the difference divided as an int.
            // Example: icon 96 px, bar height 200, bottom 120 gives 96 − 40 = 56 px. A fully shown
            // bar (bottom == height) gives the full icon size.
            lp2.width = (int) context.getResources().getDimension(R.dimen.app_page_icon_size) - (dependency.getHeight() - dependency.getBottom()) / 2;
            lp2.height = lp2.width;
            child.setLayoutParams(lp2);
            if (AppConfig.debugLogging) {
                Log.e("behavior", "dependency.getBottom() = " + dependency.getBottom());
                Log.e("behavior", "dependency.getHeight() = " + dependency.getHeight());
            }

        }
        // Returns true even when the bar is hidden and nothing was changed, so the coordinator
        // always treats the child as changed.
        return true;
    }
}
