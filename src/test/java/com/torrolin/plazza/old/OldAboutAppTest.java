/*
 * Starts the older About and installed-apps screens with explicit intents and checks what they
 * show and what they start. Packages are added to Robolectric's ShadowPackageManager before the
 * apps screen is built, so its list is made from them; ours() keeps only rows whose package starts
 * with "org.example.", leaving out anything else the package manager reports. Row menus are driven
 * through the shadow PopupMenu's listener, and the uninstall result is fed back with receiveResult
 * so the list reloads.
 */
package com.torrolin.plazza.old;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.torrolin.plazza.AboutActivity;
import com.torrolin.plazza.AppActivity;
import com.torrolin.plazza.AppStartTest;
import com.torrolin.plazza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older About and installed-apps screens, started by explicit intents as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class OldAboutAppTest {
    @Test
    public void aboutShowsTheTextAndOwnVersionAndSharesTheStoreLink() {
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // AppStartTest.texts gathers the texts under the decor view; the first is expected to be
        // the about text and one to be the version line.
        List<String> texts = AppStartTest.texts(about.getWindow().getDecorView());
        assertTrue(texts.get(0).startsWith("امروزه"));
        assertTrue(texts.contains("نسخه اپستان 4.1.3"));
        about.findViewById(R.id.about3).performClick();
        // The click starts a chooser; the ACTION_SEND intent is unwrapped from its EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.appstan.example"));
    }

    @Test
    public void installedAppsAreListedByLabelOpenedAndActedOnFromTheMenu() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Zulu is installed first and one package is flagged FLAG_SYSTEM; the list must leave that
        // one out and order the rest by label: Alpha, Mike, Zulu.
        install(pm, "org.example.zulu", "Zulu", 0);
        install(pm, "org.example.alpha", "Alpha", 0);
        install(pm, "org.example.system", "Beta System", ApplicationInfo.FLAG_SYSTEM);
        install(pm, "org.example.mike", "Mike", 0);
        // Only alpha gets a launcher activity, so a click on its row must start alphaMain.
        ComponentName alphaMain = new ComponentName("org.example.alpha", "org.example.alpha.Main");
        pm.addActivityIfNotPresent(alphaMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(alphaMain, launcher);

        AppActivity screen = Robolectric.buildActivity(AppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.appList);
        assertEquals(Arrays.asList("Alpha", "Mike", "Zulu"), ours(list));

        list.performItemClick(null, position(list, "org.example.alpha"), 0);
        assertEquals(alphaMain, shadowOf(screen).getNextStartedActivity().getComponent());

        int mike = position(list, "org.example.mike");
        // The long click goes straight to the list's listener with a real row view; item 1 of the
        // popup opens the app details settings and item 0 the uninstall, both for a result, with
        // the package URI of Mike.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(mike, null, list), mike, mike);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Intent info = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:org.example.mike"), info.getData());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent uninstall = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.example.mike"), uninstall.getData());

        // Removing the package before the RESULT_OK result lets the reload drop Mike, leaving
        // Alpha and Zulu.
        pm.deletePackage("org.example.mike");
        shadowOf(screen).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("Alpha", "Zulu"), ours(list));
    }

    /**
     * Sets the package name on both PackageInfo and its ApplicationInfo; nonLocalizedLabel is what
     * ours() reads back as the label.
     */
    private static void install(ShadowPackageManager pm, String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
    }

    /** The listed labels of the apps this test installed, in list order. */
    private static List<String> ours(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // List items are ApplicationInfo objects, so their package name and label can be read
            // straight from the adapter.
            ApplicationInfo app = (ApplicationInfo) list.getAdapter().getItem(i);
            if (app.packageName.startsWith("org.example.")) labels.add(app.nonLocalizedLabel.toString());
        }
        return labels;
    }

    /** The list position of a package's row. */
    private static int position(ListView list, String pkg) {
        // Returns -1 when no row holds the package.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((ApplicationInfo) list.getAdapter().getItem(i)).packageName.equals(pkg)) return i;
        return -1;
    }
}
