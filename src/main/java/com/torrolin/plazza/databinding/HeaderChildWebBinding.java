/*
 * Holds references to the root and three child views of header_child_web. It exposes them through
 * seven fields, because the title, edit field and logo slots are each assigned to two fields. bind
 * checks the layout tag before building. The constructor maps four slots, tags the root and marks
 * the binding dirty. Apart from the dirty flag it keeps no state, accepting no variables and
 * observing no fields.
 */
package com.torrolin.plazza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class HeaderChildWebBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps three ids to slots 1 to 3, with the root at slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Seven fields share four views: headerTitle and titleText hold the same TextView, edit and
     * urlText the same EditText, and logo and loadingIcon the same ImageView.
     */
    public final RelativeLayout root;
    public final EditText edit;
    public final TextView headerTitle;
    public final ImageView logo;
    public final TextView titleText;
    public final EditText urlText;
    public final ImageView loadingIcon;
    /**
     * Starts at -1 and becomes 1 in the constructor. Either value means a rebind is pending.
     */
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.headerTitle, 1);
        sViewsWithIds.put(R.id.edit, 2);
        sViewsWithIds.put(R.id.logo, 3);
    }

    public HeaderChildWebBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // The size 4 is one root slot plus three ids. A view at one of these ids with another type
    // fails its cast.
    final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, sViewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    this.edit = (EditText) bindings[2];
    // headerTitle reads slot 1, the slot R.id.headerTitle maps to above.
    this.headerTitle = (TextView) bindings[1];
    this.logo = (ImageView) bindings[3];
    // Slots 1 to 3 again, under the names WebActivity uses.
    this.titleText = (TextView) bindings[1];
    this.urlText = (EditText) bindings[2];
    this.loadingIcon = (ImageView) bindings[3];
    setRootTag(view);
    markAllDirty();
}

    public static HeaderChildWebBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A null tag or any tag other than layout/header_child_web_0 throws before the constructor
    // runs.
    if (!"layout/header_child_web_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new HeaderChildWebBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are cleared under the lock, so a mark that arrives after the swap waits for the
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
        // Any nonzero value counts as dirty, and requestRebind then schedules executeBindings.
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
