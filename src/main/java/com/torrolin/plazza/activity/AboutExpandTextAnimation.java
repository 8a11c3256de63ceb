/*
 * Animation that lifts the line limit on one TextView of AboutActivity so its full text shows,
 * then scrolls the activity's scroll view back to the top.
 */
package com.torrolin.plazza.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

class AboutExpandTextAnimation extends Animation {
    final AboutActivity aboutActivity;
    final TextView textView;

    AboutExpandTextAnimation(AboutActivity aboutActivity, TextView textView) {
        this.aboutActivity = aboutActivity;
        this.textView = textView;
    }

    @Override
    protected void applyTransformation(float f, Transformation transformation) {
        // Integer.MAX_VALUE removes the line cap, and the same value is stored in the tag.
        this.textView.setMaxLines(Integer.MAX_VALUE);
        this.textView.setTag(Integer.MAX_VALUE);
        this.textView.requestLayout();
        // Runs on every animation frame, so the scroll is reset to the top each time.
        this.aboutActivity.binding.scroll.scrollTo(0, 0);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the animation framework that this animation changes the view's
        // size.
        return true;
    }
}
