/*
 * Holds the root and three TextViews of row_menu, which the constructor takes from their slots in
 * the array that mapBindings returns. The constructor then tags the root and marks the binding
 * dirty. Its dirty flag is guarded by the object's lock, and when the binding is nested, a parent
 * reads and sets that flag through the public methods.
 */
package com.torrolin.plazza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

/**
 * Binds row_menu. It is used alone through bind() and also nested in FragmentDrawerBinding, whose
 * hasPendingBindings() and markAllDirty() call into this binding.
 */
public class RowMenuBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps catlbl, simg and nr to slots 1 to 3, with the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RelativeLayout root;
    public final TextView categoryLabel;
    public final TextView rowText;
    /**
     * simg is read as a TextView, so the view at that id must be a TextView or the cast below
     * throws.
     */
    public final TextView thumbnail;
    /**
     * Starts at -1 and is set to 1 by markAllDirty in the constructor. Either value reports a
     * pending rebind.
     */
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.catlbl, 1);
        sViewsWithIds.put(R.id.simg, 2);
        sViewsWithIds.put(R.id.nr, 3);
    }

    public RowMenuBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // The size 4 is one root slot plus three ids.
    final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, sViewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    this.categoryLabel = (TextView) bindings[1];
    this.rowText = (TextView) bindings[3];
    this.thumbnail = (TextView) bindings[2];
    setRootTag(view);
    markAllDirty();
}

    public static RowMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the exact tag layout/row_menu_0 passes. A null or different tag throws with that tag in
    // the message.
    if (!"layout/row_menu_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new RowMenuBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are cleared under the lock, so a mark that arrives after the swap survives to the
    // next pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
}


    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

    public void markAllDirty() {
    synchronized(this) {
        // FragmentDrawerBinding calls this from its own markAllDirty, so one call there leaves
        // both bindings reporting dirty.
        dirtyFlags = 0x1L;
    }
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
