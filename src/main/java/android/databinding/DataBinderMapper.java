/*
 * Resolves data binding lookups for the app's layouts in two directions: a layout resource id to a
 * binding object for an inflated root view, and a root view's tag string back to a layout id.
 * getDataBinder handles a single root view by switching on the id. The multi-root overload, tag
 * lookup and BR-id lookup return null or 0 for anything not listed, so callers get an empty result
 * rather than an exception. InnerBrLookup holds the only BR name table, which convertBrIdToString
 * indexes.
 */
package android.databinding;

/**
 * Written by hand in the form the data binding compiler generates: maps each bound layout of
 * com.torrolin.plazza to its binding class, and each root tag back to its layout.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and builds it over the already inflated view, passing
     * the component through. Every layout listed here also has a matching tag in getLayoutId, so a
     * tag resolved there always finds a case here.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case com.torrolin.plazza.R.layout.activity_about:
                return com.torrolin.plazza.databinding.ActivityAboutBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_app:
                // These two layouts are bound through a constructor taking (component, view), the
                // reverse of the bind(view, component) order the other cases use.
                return new com.torrolin.plazza.databinding.ActivityAppBinding(bindingComponent, view);
            case com.torrolin.plazza.R.layout.activity_app_category:
                return new com.torrolin.plazza.databinding.ActivityAppCategoryBinding(bindingComponent, view);
            case com.torrolin.plazza.R.layout.activity_download:
                return com.torrolin.plazza.databinding.ActivityDownloadBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_gallery:
                return com.torrolin.plazza.databinding.ActivityGalleryBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_main:
                return com.torrolin.plazza.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_myapp:
                return com.torrolin.plazza.databinding.ActivityMyappBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_pref:
                return com.torrolin.plazza.databinding.ActivityPrefBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_support:
                return com.torrolin.plazza.databinding.ActivitySupportBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_update:
                return com.torrolin.plazza.databinding.ActivityUpdateBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_user:
                return com.torrolin.plazza.databinding.ActivityUserBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.activity_web:
                return com.torrolin.plazza.databinding.ActivityWebBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.fragment_appcategory:
                return com.torrolin.plazza.databinding.FragmentAppcategoryBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.fragment_drawer:
                return com.torrolin.plazza.databinding.FragmentDrawerBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.fragment_main:
                return com.torrolin.plazza.databinding.FragmentMainBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.header:
                return com.torrolin.plazza.databinding.HeaderBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.header_child:
                return com.torrolin.plazza.databinding.HeaderChildBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.header_child_web:
                return com.torrolin.plazza.databinding.HeaderChildWebBinding.bind(view, bindingComponent);
            case com.torrolin.plazza.R.layout.row_menu:
                return com.torrolin.plazza.databinding.RowMenuBinding.bind(view, bindingComponent);
        }
        // Any layout id without a case, such as a plain layout with no binding, yields null rather
        // than an exception.
        return null;
    }

    /**
     * Always returns null for every layoutId, so a caller with several root views never gets a
     * binding from this mapper.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A Java switch on a null String throws NullPointerException, so an untagged root view is
        // answered with 0 before the switch is reached.
        if (tag == null) {
            return 0;
        }
        // Tags take the form "layout/<layout file name>_0"; for example "layout/header_0" gives
        // R.layout.header, while "layout/header" without the suffix matches no case and falls
        // through to 0.
        switch (tag) {
            case "layout/activity_about_0":
                return com.torrolin.plazza.R.layout.activity_about;
            case "layout/activity_app_0":
                return com.torrolin.plazza.R.layout.activity_app;
            case "layout/activity_app_category_0":
                return com.torrolin.plazza.R.layout.activity_app_category;
            case "layout/activity_download_0":
                return com.torrolin.plazza.R.layout.activity_download;
            case "layout/activity_gallery_0":
                return com.torrolin.plazza.R.layout.activity_gallery;
            case "layout/activity_main_0":
                return com.torrolin.plazza.R.layout.activity_main;
            case "layout/activity_myapp_0":
                return com.torrolin.plazza.R.layout.activity_myapp;
            case "layout/activity_pref_0":
                return com.torrolin.plazza.R.layout.activity_pref;
            case "layout/activity_support_0":
                return com.torrolin.plazza.R.layout.activity_support;
            case "layout/activity_update_0":
                return com.torrolin.plazza.R.layout.activity_update;
            case "layout/activity_user_0":
                return com.torrolin.plazza.R.layout.activity_user;
            case "layout/activity_web_0":
                return com.torrolin.plazza.R.layout.activity_web;
            case "layout/fragment_appcategory_0":
                return com.torrolin.plazza.R.layout.fragment_appcategory;
            case "layout/fragment_drawer_0":
                return com.torrolin.plazza.R.layout.fragment_drawer;
            case "layout/fragment_main_0":
                return com.torrolin.plazza.R.layout.fragment_main;
            case "layout/header_0":
                return com.torrolin.plazza.R.layout.header;
            case "layout/header_child_0":
                return com.torrolin.plazza.R.layout.header_child;
            case "layout/header_child_web_0":
                return com.torrolin.plazza.R.layout.header_child_web;
            case "layout/row_menu_0":
                return com.torrolin.plazza.R.layout.row_menu;
        }
        // 0 is the same "no layout" answer as a null tag, so callers test both cases against one
        // value.
        return 0;
    }

    String convertBrIdToString(int id) {
        // The table holds one entry, so only id 0 passes; -1 and 1 both return null instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * Index 0 is the only BR id this mapper can name.
         */
        static String[] sKeys = new String[]{"_all"};
    }
}
