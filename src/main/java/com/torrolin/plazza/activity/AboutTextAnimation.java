/*
 * Animation that, on every frame, limits the given TextView to one line, tags it with 3 and asks
 * for a new layout; interpolatedTime is not read, so each frame applies the same end state.
 */
package com.torrolin.plazza.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

class AboutTextAnimation extends Animation {

    final AboutActivity activity;
    final TextView textView;

    AboutTextAnimation(AboutActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        textView.setMaxLines(1);
        textView.setTag(3);
        textView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
