package com.torrolin.plazza.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrolin.plazza.R;

/**
 * Binds fragment_drawer, which nests a row_menu layout. Its dirty state covers both this binding
 * and the nested RowMenuBinding.
 */
public class FragmentDrawerBinding extends android.a.h {
    private static final android.a.q includes = new android.a.q(4);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RecyclerView listMenu;
    private final RelativeLayout root;
    public final LinearLayout menuContainer;
    public final RowMenuBinding rowMenu;
    private long dirtyFlags = -1;
    static {
        // The nested row_menu binding goes in slot 2, the slot cast to RowMenuBinding below. Slot
        // 1 is its container.
        includes.a(1, new String[]{"row_menu"}
            , new int[]{2}
            , new int[]{R.layout.row_menu});
        sViewsWithIds.put(R.id.list_menu, 3);
    }

    public FragmentDrawerBinding(android.a.e bindingComponent, View view) {
    super(bindingComponent, view, 1);
    // There are four slots: 0 root, 1 menuContainer, 2 rowMenu, 3 listMenu.
    final Object[] bindings = a(bindingComponent, view, 4, includes, sViewsWithIds);
    this.listMenu = (RecyclerView) bindings[3];
    this.root = (RelativeLayout) bindings[0];
    this.menuContainer = (LinearLayout) bindings[1];
    this.menuContainer.setTag(null);
    this.rowMenu = (RowMenuBinding) bindings[2];
    b(this.rowMenu);
    a(view);
    markAllDirty();
}

    public static FragmentDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.a.f.a());
}




    public static FragmentDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.e bindingComponent) {
    return (FragmentDrawerBinding)android.a.f.a(inflater, R.layout.fragment_drawer, root, attachToRoot, bindingComponent);
}





    public static FragmentDrawerBinding bind(View view, android.a.e bindingComponent) {
    if (!"layout/fragment_drawer_0".equals(view.getTag())) {
						throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
				}
    return new FragmentDrawerBinding(bindingComponent, view);
}





    @Override
    protected void b() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Hands rowMenu on after this binding's own flags are cleared.
    a(this.rowMenu);
}


    @Override
    public boolean c() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Reports dirty while the nested binding is dirty, even when this binding's own flags are
    // zero.
    if (rowMenu.c()) {
        return true;
    }
    return false;
}

    public void markAllDirty() {
    synchronized(this) {
        // c() only tests for nonzero, so any nonzero value marks this binding dirty. The nested
        // binding is marked too, so both report dirty.
        dirtyFlags = 0x2L;
    }
    rowMenu.markAllDirty();
    e();
}
}
