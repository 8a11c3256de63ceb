/*
 * Holds references to five views of the fragment_appcategory layout, which are found once when the
 * binding is built. Either inflate overload inflates the layout through DataBindingUtil, which
 * creates the binding, and bind wraps a view that is already inflated after checking its layout
 * tag. The constructor takes each view from its slot in the array that mapBindings returns, tags
 * the root with this binding and marks the binding dirty. The dirty flag is the only mutable
 * state. markAllDirty, hasPendingBindings and executeBindings share it under the object's lock,
 * and no variable or observed field feeds it.
 */
package com.torrolin.plazza.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class FragmentAppcategoryBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so the ids here start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView grid;
    public final TextView emptyView;
    public final RelativeLayout loadingContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final ProgressBar progress;
    /**
     * Starts at -1, with all bits set. The constructor's markAllDirty then sets it to 1. Both
     * values are nonzero, so the binding counts as pending from construction until executeBindings
     * clears the flag.
     */
    private long dirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.loadingContainer, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.grid, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }

    public FragmentAppcategoryBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    // The size 5 is one root slot plus the four ids above. Each cast below throws
    // ClassCastException if the view at that id in the layout has another type.
    final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, sViewsWithIds);
    this.emptyView = (TextView) bindings[4];
    this.grid = (RecyclerView) bindings[3];
    this.loadingContainer = (RelativeLayout) bindings[1];
    // The root sits at slot 0, so the whole layout must be rooted at a SwipeRefreshLayout for this
    // cast to succeed.
    this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
    this.progress = (ProgressBar) bindings[2];
    setRootTag(view);
    markAllDirty();
}

    public static FragmentAppcategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
}




    public static FragmentAppcategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentAppcategoryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_appcategory, root, attachToRoot, bindingComponent);
}





    public static FragmentAppcategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Calling equals on the literal means a null tag does not throw here. A view with no tag, or
    // with another layout's tag, reaches the exception instead, and its message shows the tag that
    // was found.
    if (!"layout/fragment_appcategory_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new FragmentAppcategoryBinding(bindingComponent, view);
}





    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock. A markAllDirty call made after the swap sets
    // them again and so is not lost.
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
        // Any nonzero value makes hasPendingBindings return true, and requestRebind then asks the
        // base class to schedule executeBindings.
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
