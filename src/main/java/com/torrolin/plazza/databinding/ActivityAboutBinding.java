/*
 * Data-binding class for the about layout. The constructor resolves ten view slots from the root
 * through mapBindings: slot 0 is the drawer root, slot 1 is the toolbar, slot 2 is the included
 * header binding, and slots 3 to 9 are views found by id. The class declares no variables, so a
 * binding pass only clears the dirty flags and rebinds the header. invalidateAll and
 * hasPendingBindings also pass through to the header binding.
 */
package com.torrolin.plazza.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class ActivityAboutBinding extends android.databinding.ViewDataBinding {

	/**
	 * Ten slots in total; setIncludes places the header_child layout, found inside slot 1 (the
	 * toolbar), into slot 2.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes.setIncludes(1, new String[] { "header_child" }, new int[] { 2 },
				new int[] { R.layout.header_child });
		sViewsWithIds = new SparseIntArray();
		// Each number is the index the constructor reads back from the bindings array, for example
		// descr_about maps to 5, which becomes aboutDescr.
		sViewsWithIds.put(R.id.mainView, 3);
		sViewsWithIds.put(R.id.scroll, 4);
		sViewsWithIds.put(R.id.descr_about, 5);
		sViewsWithIds.put(R.id.descr_vip, 6);
		sViewsWithIds.put(R.id.descr_faq, 7);
		sViewsWithIds.put(R.id.descr_terms, 8);
		sViewsWithIds.put(R.id.descr_privacy, 9);
	}
	public final TextView aboutDescr;
	public final TextView faqDescr;
	public final TextView privacyDescr;
	public final DrawerLayout drawer;
	public final HeaderChildBinding header;
	public final CoordinatorLayout mainView;
	public final ScrollView scroll;
	public final TextView termsDescr;
	public final Toolbar toolbar;
	public final TextView vipDescr;

	public ActivityAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.aboutDescr = (TextView) bindings[5];
		this.faqDescr = (TextView) bindings[7];
		this.privacyDescr = (TextView) bindings[9];
		this.termsDescr = (TextView) bindings[8];
		this.vipDescr = (TextView) bindings[6];
		this.drawer = (DrawerLayout) bindings[0];
		this.header = (HeaderChildBinding) bindings[2];
		// Registers the header as a child binding of this one.
		setContainedBinding(this.header);
		this.mainView = (CoordinatorLayout) bindings[3];
		this.scroll = (ScrollView) bindings[4];
		this.toolbar = (Toolbar) bindings[1];
		this.toolbar.setTag(null);
		// Tags the root with this binding.
		setRootTag(root);
		invalidateAll();
	}
	/**
	 * Starts as -1 with every bit set, so the binding counts as dirty until the first pass clears
	 * it.
	 */
	private long mDirtyFlags = -1L;

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (header.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	public void invalidateAll() {
		// mark everything dirty and schedule a rebind
		synchronized (this) {
			// Any nonzero value makes hasPendingBindings return true until executeBindings runs.
			mDirtyFlags = 0x2L;
		}
		header.invalidateAll();
		requestRebind();
	}


	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// The flags are read and cleared under the lock, so an invalidation that arrives
			// during the pass is kept for the next pass.
			mDirtyFlags = 0;
		}
		executeBindingsOn(header);
	}

	public static ActivityAboutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Rejects a view whose tag is not this layout's tag, such as a view inflated from a
		// different layout.
		if (!"layout/activity_about_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityAboutBinding(bindingComponent, view);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
