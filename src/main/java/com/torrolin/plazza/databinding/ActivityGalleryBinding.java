/*
 * Binds the gallery screen's view tree to typed public fields, with no included layouts and no
 * variables. The constructor fills seven slots through mapBindings, casts them into fields, tags
 * the root with this binding and calls markDirty. Pending state is a single flag word under this
 * object's lock. markDirty sets it to 1 and asks for a rebind, executeBindings swaps it back to 0,
 * and hasPendingBindings reports whether it is nonzero, with no child binding to consult.
 */
package com.torrolin.plazza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.torrolin.plazza.R;

public class ActivityGalleryBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, so slots come only from the root and the
     * id map below.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids mapped to slots 1 to 6, which the constructor reads back by the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView image;
    public final ProgressBar loading;
    public final ProgressBar progress;
    public final RelativeLayout root;
    public final TextView tClose;
    public final TextView tLeft;
    public final TextView tRight;
    public final VideoView video;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.t_close, 1);
        sViewsWithIds.put(R.id.t_right, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.t_left, 6);
    }

    public ActivityGalleryBinding(android.databinding.DataBindingComponent component, View rootView) {
        super(component, rootView, 0);
        // Seven slots: slot 0 is the root RelativeLayout, and slots 1 to 6 are the views found by
        // id.
        Object views[] = mapBindings(component, rootView, 7, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) views[0];
        this.image = (ImageView) views[4];
        // The progress slot (5) again, under the name the gallery listeners use.
        this.loading = (ProgressBar) views[5];
        this.progress = (ProgressBar) views[5];
        this.tClose = (TextView) views[1];
        this.tLeft = (TextView) views[6];
        this.tRight = (TextView) views[2];
        this.video = (VideoView) views[3];
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(rootView);
        // Sets the flag and requests the first rebind, so executeBindings runs once even if no
        // caller invalidates the views.
        markDirty();
    }

    public static ActivityGalleryBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // Any other tag, including null, goes to the exception branch instead of building a
        // binding.
        if ("layout/activity_gallery_0".equals(view.getTag())) {
            binding = new ActivityGalleryBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityGalleryBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so a markDirty that arrives afterward
        // sets them again and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool;
        synchronized (this) {

            // With no included binding, this flag word alone decides the answer.
            if (this.mDirtyFlags != 0) {
                bool = true;
            } else {
                bool = false;
            }
        }

        return bool;
    }

    public void markDirty() {
        synchronized (this) {
            // Replaces the initial -1 when the constructor calls this.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
