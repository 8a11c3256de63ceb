/*
 * Binds the update list screen's view tree to typed public fields. The fields are a DrawerLayout
 * root, a toolbar holding the included header_child layout, a RecyclerView and an empty-state
 * TextView. The constructor fills six slots via mapBindings, nests the HeaderChildBinding and
 * schedules a first rebind. A single flag word under this object's lock is shared by markDirty,
 * executeBindings and hasPendingBindings. Each of the three also forwards to the header, so
 * pending work in either binding keeps the screen pending.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ActivityUpdateBinding extends android.databinding.ViewDataBinding {
    /**
     * Six slots: the include named header_child inside slot 1 is placed in slot 2 and inflated
     * from R.layout.header_child.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    /**
     * Ids for slots 3 to 5, read back by the same numbers in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawer;
    public final TextView emptyView;
    public final HeaderChildBinding headerChild;
    public final RecyclerView listUpdate;
    public final CoordinatorLayout mainView;
    public final Toolbar toolbar;
    /**
     * Every bit is set until the constructor's markDirty replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header_child"}, new int[]{2}, new int[]{R.layout.header_child});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.list_update, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    public ActivityUpdateBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root DrawerLayout. A mismatched view type in any slot fails on its cast
        // below.
        Object views[] = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) views[0];
        this.emptyView = (TextView) views[5];
        this.headerChild = (HeaderChildBinding) views[2];
        // Links the header to this binding so its rebind requests go through this one.
        setContainedBinding(this.headerChild);
        this.listUpdate = (RecyclerView) views[4];
        this.mainView = (CoordinatorLayout) views[3];
        this.toolbar = (Toolbar) views[1];
        // The toolbar fills slot 1 through its tag, so the tag is cleared once mapping is done.
        this.toolbar.setTag(null);
        // Tags the root with this binding so later lookups on that view return this object.
        setRootTag(root);
        markDirty();
    }

    public static ActivityUpdateBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // A view with a null or foreign tag is refused with an exception that names the tag found.
        if ("layout/activity_update_0".equals(view.getTag())) {
            binding = new ActivityUpdateBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityUpdateBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and reset under one lock, so a concurrent markDirty is not lost.
            this.mDirtyFlags = 0;
        }
        // Forwards the rebind to the header after this binding's flags are cleared.
        executeBindingsOn(this.headerChild);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // The header is checked only when this binding's own flags are zero, and outside the
            // lock.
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change requests a rebind.
        return false;
    }
}
