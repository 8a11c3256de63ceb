/*
 * Binds the user's app list screen to typed public fields. The fields cover a DrawerLayout root, a
 * toolbar with the included header_child layout, an AppBarLayout, a ProgressBar, a RecyclerView
 * and an empty-state TextView. The constructor fills eight slots through mapBindings, nests the
 * HeaderChildBinding and schedules a first rebind. One flag word under this object's lock records
 * pending work. markDirty sets it and marks the header, executeBindings clears it and runs the
 * header, and hasPendingBindings checks the word first and then the header.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ActivityMyappBinding extends android.databinding.ViewDataBinding {
    /**
     * Eight slots: the include named header_child inside slot 1 fills slot 2 from
     * R.layout.header_child.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    /**
     * Ids for slots 3 to 7, which the constructor reads back by the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppBarLayout appBar;
    public final DrawerLayout drawer;
    public final TextView emptyView;
    public final HeaderChildBinding headerChild;
    public final RecyclerView listMyapp;
    public final CoordinatorLayout mainView;
    public final ProgressBar progress;
    public final Toolbar toolbar;
    /**
     * Every bit is set until the constructor's markDirty stores 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child"}, new int[]{2}, new int[]{R.layout.header_child});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.list_myapp, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }

    public ActivityMyappBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root DrawerLayout. A slot whose view type differs from its field fails
        // with ClassCastException.
        Object views[] = mapBindings(component, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) views[4];
        this.drawer = (DrawerLayout) views[0];
        this.emptyView = (TextView) views[7];
        this.headerChild = (HeaderChildBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerChild);
        this.listMyapp = (RecyclerView) views[6];
        this.mainView = (CoordinatorLayout) views[3];
        this.progress = (ProgressBar) views[5];
        this.toolbar = (Toolbar) views[1];
        // The toolbar is found by tag rather than by an id in the map, so its tag is cleared once
        // it sits in slot 1.
        this.toolbar.setTag(null);
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        markDirty();
    }

    public static ActivityMyappBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // A null or foreign tag fails this check and throws, showing the tag it found.
        if ("layout/activity_myapp_0".equals(view.getTag())) {
            binding = new ActivityMyappBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityMyappBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and resetting together under the lock keeps a concurrent markDirty from
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own flags are clear.
        executeBindingsOn(this.headerChild);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // A nonzero word returns true without asking the header; the header check runs outside
            // the lock.
            if (this.mDirtyFlags != 0) {
                return bool;
            }
        }
        if (!this.headerChild.hasPendingBindings()) {
            bool = false;
        }
        return bool;
    }

    public void markDirty() {
        synchronized (this) {
            // Set before requestRebind, so the scheduled rebind finds work to clear.
            mDirtyFlags = 2L;
        }
        headerChild.markAllDirty();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change causes a rebind.
        return false;
    }
}
