/*
 * Holds references to the root and four child views of the header layout, which the constructor
 * takes from their slots in the array that mapBindings returns. bind is the only factory shown: it
 * checks the view's layout tag, builds the binding, tags the root and marks it dirty. The binding
 * takes no variables, so its only state is the dirty flag that markAllDirty, hasPendingBindings
 * and executeBindings share under the object's lock.
 */
package com.torrolin.plazza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class HeaderBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots 1 to 4. Slot 0 holds the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RelativeLayout root;
    public final ImageView logo;
    public final TextView textLeft;
    public final TextView textLeft2;
    public final TextView textRight;
    /**
     * Starts at -1 and becomes 1 in the constructor. Both values are nonzero, so the binding stays
     * pending until executeBindings clears it.
     */
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.t_left, 1);
        sViewsWithIds.put(R.id.t_left2, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.t_right, 4);
    }

    public HeaderBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // The size 5 is one root slot plus four ids. A view of another type at any id makes its cast
    // throw ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, sViewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    // logo reads slot 3, the slot given to R.id.logo above, and the two left-hand texts take slots
    // 1 and 2.
    this.logo = (ImageView) bindings[3];
    this.textLeft = (TextView) bindings[1];
    this.textLeft2 = (TextView) bindings[2];
    this.textRight = (TextView) bindings[4];
    setRootTag(view);
    markAllDirty();
}

    public static HeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view without the exact tag layout/header_0, including one with a null tag, throws before
    // any binding is built.
    if (!"layout/header_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new HeaderBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means a markAllDirty call made after the swap is not
    // lost.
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
        // Any nonzero value counts as pending, and requestRebind schedules executeBindings through
        // the base class.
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
