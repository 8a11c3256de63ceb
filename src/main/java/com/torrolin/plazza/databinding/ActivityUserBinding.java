/*
 * Binds the user screen's view tree to typed public fields. The fields are a DrawerLayout root, a
 * toolbar holding the included header_child layout, and a RecyclerView named grid. The constructor
 * fills five slots through mapBindings, nests the header binding and calls markDirty for a first
 * rebind. One flag word guarded by this object's lock records pending work, and each binding
 * method forwards to the header as well. As a result, hasPendingBindings is true while either side
 * still has work.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.torrolin.plazza.R;

public class ActivityUserBinding extends android.databinding.ViewDataBinding {
    /**
     * Five slots: the include named header_child inside slot 1 fills slot 2 from
     * R.layout.header_child.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    /**
     * Ids for slots 3 and 4 only; the constructor reads the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawer;
    public final RecyclerView grid;
    public final HeaderChildBinding headerChild;
    public final CoordinatorLayout mainView;
    public final Toolbar toolbar;
    /**
     * Every bit is set until the constructor's markDirty stores 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child"}, new int[]{2}, new int[]{R.layout.header_child});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.grid, 4);
    }

    public ActivityUserBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root DrawerLayout, and a mismatched view type in any slot throws on its
        // cast.
        Object views[] = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) views[0];
        this.grid = (RecyclerView) views[4];
        this.headerChild = (HeaderChildBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerChild);
        this.mainView = (CoordinatorLayout) views[3];
        this.toolbar = (Toolbar) views[1];
        // Slot 1 comes from the toolbar's tag rather than the id map, so the tag is cleared after
        // mapping.
        this.toolbar.setTag(null);
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        markDirty();
    }

    public static ActivityUserBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // Any other tag, null included, reaches the exception branch.
        if ("layout/activity_user_0".equals(view.getTag())) {
            binding = new ActivityUserBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityUserBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and resetting under one lock keeps a later markDirty from being lost.
            this.mDirtyFlags = 0;
        }
        // Runs the header's pending bindings once this binding's flags are clear.
        executeBindingsOn(this.headerChild);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // Own flags decide first; the header is asked outside the lock only when they are
            // zero.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }
}
