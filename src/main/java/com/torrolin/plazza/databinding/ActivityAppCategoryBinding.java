/*
 * Holds typed references to the views of the activity_app_category layout and to a nested
 * HeaderChildBinding for the header_child layout included inside the toolbar. The constructor maps
 * a six-slot array and attaches the header as a contained binding. From then on, invalidation,
 * pending checks and execution each handle this binding's mDirtyFlags and then pass on to the
 * header.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.torrolin.plazza.R;

public class ActivityAppCategoryBinding extends android.databinding.ViewDataBinding {
    public final   DrawerLayout drawer;
    public final   HeaderChildBinding header;
    public final   CoordinatorLayout mainView;
    public final   TabLayout tabLayout;
    public final   Toolbar toolbar;
    public final   ViewPager viewpager;
    private long mDirtyFlags = -1;

    /**
     * Six slots: 0 holds the root drawer, 1 the toolbar, 2 the included header binding, and 3 to 5
     * the views listed in sViewsWithIds.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts one include, header_child, whose binding is placed in slot 2.
        sIncludes.setIncludes(1,new String[] {"header_child"},new int[] {2},new int[] {R.layout.header_child});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }

    public ActivityAppCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.drawer = ((DrawerLayout) bindings[0]);
        this.header = ((HeaderChildBinding) bindings[2]);
        // Registers the header as a child binding. The later calls header.invalidateAll,
        // header.hasPendingBindings and executeBindingsOn(header) all need header to be non-null.
        setContainedBinding(this.header);
        this.mainView = ((CoordinatorLayout) bindings[3]);
        this.tabLayout = ((TabLayout) bindings[4]);
        this.toolbar = ((Toolbar) bindings[1]);
        this.toolbar.setTag(null);
        this.viewpager = ((ViewPager) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the header, so one call marks both dirty.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // A header with pending work makes the whole binding report pending, even when this
        // binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags have been cleared.
        executeBindingsOn(header);
    }

	public static ActivityAppCategoryBinding bindActivityAppCategory(View view, android.databinding.DataBindingComponent bindingComponent) { 
        if (!"layout/activity_app_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppCategoryBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
