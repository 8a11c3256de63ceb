/*
 * Holds references to the root and five TextViews of the header_child layout. bind checks the
 * view's layout tag, and the constructor takes each view from its slot in the array that
 * mapBindings returns. The constructor then tags the root and marks the binding dirty. The binding
 * accepts no variables and handles no field changes, so the only state it keeps is the dirty flag,
 * which the object's lock guards.
 */
package com.torrolin.plazza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class HeaderChildBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps ids to slots 1 to 5 with the root at 0. The two right-hand texts are listed in reverse,
     * so t_right2 takes 4 and t_right takes 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RelativeLayout root;
    public final TextView headerTitle;
    public final TextView textLeft;
    public final TextView textLeft2;
    public final TextView textRight;
    public final TextView textRight2;
    /**
     * Starts at -1 and is set to 1 in the constructor. Either value makes hasPendingBindings
     * return true.
     */
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.t_left, 1);
        sViewsWithIds.put(R.id.t_left2, 2);
        sViewsWithIds.put(R.id.headerTitle, 3);
        sViewsWithIds.put(R.id.t_right2, 4);
        sViewsWithIds.put(R.id.t_right, 5);
    }

    public HeaderChildBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // The size 6 is one root slot plus five ids, and every cast below depends on the layout using
    // these view types.
    final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, sViewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    this.headerTitle = (TextView) bindings[3];
    this.textLeft = (TextView) bindings[1];
    this.textLeft2 = (TextView) bindings[2];
    // textRight reads slot 5 and textRight2 reads slot 4, following the order above. Swapping the
    // indices would swap the two views silently.
    this.textRight = (TextView) bindings[5];
    this.textRight2 = (TextView) bindings[4];
    setRootTag(view);
    markAllDirty();
}

    public static HeaderChildBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the tag layout/header_child_0 is accepted. A missing tag or any other tag throws with
    // that tag in the message.
    if (!"layout/header_child_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new HeaderChildBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // The swap under the lock keeps a concurrent markAllDirty from being cleared without a later
    // pass.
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
        // Any nonzero value marks the binding pending, and requestRebind asks for executeBindings
        // to run.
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
