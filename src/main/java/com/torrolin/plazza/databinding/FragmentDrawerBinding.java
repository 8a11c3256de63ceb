/*
 * Binds fragment_drawer. Its menu container at slot 1 holds an included row_menu layout, which is
 * bound as a nested RowMenuBinding at slot 2. The constructor maps four slots, clears the
 * container's tag and registers the nested binding as contained, so the nested binding is driven
 * through this one. The dirty state covers both bindings: markAllDirty marks both,
 * hasPendingBindings reports a pending state in either, and executeBindings clears this binding's
 * flags and then runs the nested binding's.
 */
package com.torrolin.plazza.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrolin.plazza.R;

public class FragmentDrawerBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the four slots that mapBindings fills below. setIncludes records that the view at
     * slot 1 holds one include named row_menu, whose binding goes to slot 2 and is built from
     * R.layout.row_menu.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(4);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView listMenu;
    private final RelativeLayout root;
    public final LinearLayout menuContainer;
    public final RowMenuBinding rowMenu;
    private long dirtyFlags = -1;
    static {
        includes.setIncludes(1, new String[]{"row_menu"}
            , new int[]{2}
            , new int[]{R.layout.row_menu});
        // list_menu takes slot 3, after slots 0 to 2, which hold the root, the container and the
        // include.
        sViewsWithIds.put(R.id.list_menu, 3);
    }

    public FragmentDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    // The last argument reserves one observable-field slot in the base class. onFieldChange below
    // still returns false for any change.
    super(bindingComponent, view, 1);
    final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, sViewsWithIds);
    this.listMenu = (RecyclerView) bindings[3];
    this.root = (RelativeLayout) bindings[0];
    this.menuContainer = (LinearLayout) bindings[1];
    // The container has no entry in sViewsWithIds. This clears whatever tag the view still carries
    // once mapping is done.
    this.menuContainer.setTag(null);
    this.rowMenu = (RowMenuBinding) bindings[2];
    // Makes this binding the container of rowMenu, so the nested binding's rebind requests go
    // through this binding and are not scheduled on their own.
    setContainedBinding(this.rowMenu);
    setRootTag(view);
    markAllDirty();
}

    public static FragmentDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
}




    public static FragmentDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentDrawerBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_drawer, root, attachToRoot, bindingComponent);
}





    public static FragmentDrawerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/fragment_drawer_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new FragmentDrawerBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Runs the nested binding's pending work only after this binding's own flags are cleared, in
    // the same pass.
    executeBindingsOn(this.rowMenu);
}


    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // This is checked outside the lock and only when this binding's own flags are already zero.
    if (rowMenu.hasPendingBindings()) {
        return true;
    }
    return false;
}

    public void markAllDirty() {
    synchronized(this) {
        // hasPendingBindings() only tests for nonzero, so any nonzero value marks this binding
        // dirty. The nested binding is marked too, so both report dirty.
        dirtyFlags = 0x2L;
    }
    // The nested binding is marked before the single rebind request, so the pass that follows
    // finds both bindings dirty.
    rowMenu.markAllDirty();
    requestRebind();
}

    @Override
    public void invalidateAll() {
        markAllDirty();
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
