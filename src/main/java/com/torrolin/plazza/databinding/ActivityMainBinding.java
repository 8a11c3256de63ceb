/*
 * Binds the main screen's tabbed layout to typed fields: a DrawerLayout root, a toolbar holding
 * the included header layout, a NonSwipeableViewPager and a TabLayout. The constructor fills six
 * slots via mapBindings, nests the HeaderBinding as headerMain and schedules a first rebind.
 * markDirty, executeBindings and hasPendingBindings share one flag word under this object's lock
 * and forward to headerMain. As a result, work pending in either binding keeps the screen pending.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.NonSwipeableViewPager;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {
    /**
     * Six slots. The include named header inside slot 1 fills slot 2 from R.layout.header and is
     * typed HeaderBinding, not HeaderChildBinding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DrawerLayout drawer;
    public final HeaderBinding headerMain;
    public final CoordinatorLayout mainView;
    public final NonSwipeableViewPager pager;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /**
     * All bits set until the constructor's markDirty replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"header"}, new int[]{2}, new int[]{R.layout.header});
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
    }

    public ActivityMainBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 1);
        // Slot 0 is the root cast to DrawerLayout; slots 3 to 5 come from the id map.
        Object views[] = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) views[0];
        this.headerMain = (HeaderBinding) views[2];
        // Links headerMain to this binding so the header's rebind requests go through this one.
        setContainedBinding(this.headerMain);
        this.mainView = (CoordinatorLayout) views[3];
        this.pager = (NonSwipeableViewPager) views[4];
        this.tabLayout = (TabLayout) views[5];
        this.toolbar = (Toolbar) views[1];
        // Slot 1 is found through the toolbar's tag, not its id, so the tag is cleared after
        // mapping.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets flags here and in headerMain and requests the first rebind.
        markDirty();
    }

    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent component) {

        Object binding;
        // An untagged view makes equals false and throws, with "null" in the message.
        if ("layout/activity_main_0".equals(view.getTag())) {
            binding = new ActivityMainBinding(component, view);

        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());

        }
        return (ActivityMainBinding) binding;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a later markDirty is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Passes the rebind on to the header after this binding's flags are cleared.
        executeBindingsOn(this.headerMain);
    }

    @Override
    public boolean hasPendingBindings() {
        boolean bool = true;
        synchronized (this) {
            // Own flags are checked first under the lock; headerMain is consulted only when they
            // are zero.
            if (this.mDirtyFlags != 0) {
                return bool;
            }
        }
        if (!this.headerMain.hasPendingBindings()) {
            bool = false;
        }
        return bool;
    }

    /**
     * Marks headerMain too, so both paths checked by hasPendingBindings() report dirty.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        headerMain.markAllDirty();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change causes a rebind.
        return false;
    }
}
