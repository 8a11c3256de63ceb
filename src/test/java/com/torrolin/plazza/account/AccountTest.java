/*
 * Drives the account flows in Robolectric against StoreServerRule's server. Each test builds an
 * activity, opens dialogs by clicking real views, types into their fields and presses their
 * buttons. It then waits for toasts or dialog state and checks what MyApp, MyApp.settings and the
 * server recorded. The static helpers share one pattern: act on a view, idle the main looper so
 * posted work and fragment transactions run, then look the result up. Server replies arrive off
 * the main thread, so checks on them go through StoreServerRule.waitUntil or awaitToast. Pointing
 * ApiClient at an address where the request fails is how each test reaches its network-error
 * branch.
 */
package com.torrolin.plazza.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.MyAppActivity;
import com.torrolin.plazza.activity.UserActivity;
import com.torrolin.plazza.activity.WebActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.dialog.ChangePasswordDialog;
import com.torrolin.plazza.dialog.ForgetPasswordDialogFragment;
import com.torrolin.plazza.dialog.LoginDialog;
import com.torrolin.plazza.dialog.RegisterDialog;
import com.torrolin.plazza.model.Category;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, forgotten and changed passwords, the account screen and logout, against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {
    /**
     * Supplies store.server, which the tests query for user ids, sent mails and support posts;
     * tests that redirect ApiClient set it back to store.server.baseUrl() before they need the
     * server again.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();
    MyApp app;

    /**
     * Runs before every test so each one starts with no settings and with phone-state and storage
     * permissions granted; a test that needs the permission prompt denies the permission itself.
     */
    @Before
    public void freshProcessWithPhoneAndStorage() {
        MyApp.settings = null; // a static that outlives the previous test's MyApp; a new process starts without it
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Granted up front so tapping the drawer's user row opens the login dialog directly
        // instead of first asking for the phone permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void loginStoresTheUserAndRefreshesTheDrawer() throws Exception {
        // setup() takes the activity through create, start and resume, so the drawer fragment and
        // its views exist before openLogin looks them up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog login = openLogin(main);
        submit(login, "demo", "demo123");
        // The login dialog hides only after a successful reply, so waiting for it to close is how
        // the test knows the request finished.
        StoreServerRule.waitUntil(() -> !login.isShowing());
        // The server's numeric id is turned into a string by the empty-string concatenation,
        // because app.themeId and settings hold the uid as a string.
        assertEquals("" + store.server.userId("demo"), app.themeId);
        assertEquals(app.themeId, MyApp.settings.getUid());
        assertEquals("demo", MyApp.settings.getUname());
        // The drawer's label switches to the logged-in name without restarting the activity.
        assertEquals("demo", drawerUserLabel(main));
        assertEquals(app.getString(R.string.Welcome), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsBlockedUsersWrongPasswordsAndFailedRequests() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With phone state denied, the drawer row asks for the permission instead of opening the
        // login dialog.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Fragment drawer = main.getSupportFragmentManager().findFragmentById(R.id.navigation_view);
        drawer.getView().findViewById(R.id.catholder).performClick();
        // The request is read back from the shadow so the test can answer it as the system would.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // The answer is passed with request code 9901 and a denial; the activity shows the
        // no-permission toast and opens nothing.
        main.onRequestPermissionsResult(9901, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.Error_NoPermission), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting and answering the same request again opens the login dialog, which dialogOf
        // finds through the fragment manager.
        main.onRequestPermissionsResult(9901, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog login = dialogOf(main, LoginDialog.class);
        // An empty username is caught locally and shown as the username layout's error.
        submit(login, "", "demo123");
        assertEquals(app.getString(R.string.Required), error(login, R.id.username_layout));
        // A password of a single space also counts as missing.
        submit(login, "demo", " ");
        assertEquals(app.getString(R.string.Required), error(login, R.id.pwd_layout));
        assertTrue(ShadowDialog.getLatestDialog() == login); // no request: no progress dialog

        // Each refusal from the server arrives as a toast; awaitToast clears the toast record
        // afterwards, so the next wait cannot match a stale toast.
        submit(login, "baduser", "secret99");
        awaitToast(R.string.Error_Blocked);
        submit(login, "demo", "wrong");
        awaitToast(R.string.Error_InvalidUsername);
        // Requests to this address fail, so the login takes its network-error path.
        ApiClient.setServer("http://127.0.0.1:1/");
        submit(login, "demo", "demo123");
        awaitToast(R.string.Error_Internet);
        // After a failure the progress dialog is closed but the login form stays open for another
        // try, and no user is stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertTrue(login.isShowing());
        assertFalse(app.isThemeSet());
    }

    @Test
    public void registerChecksItsFieldsThenCreatesTheAccount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog login = openLogin(main);
        // The login dialog's neutral button opens the register form.
        AlertDialog closed = openFrom(main, login, AlertDialog.BUTTON_NEUTRAL, RegisterDialog.class);
        // Sends a taken name; the next lines close the form before the reply comes back.
        fillRegister(closed, "demo", "secret1", "secret1", "other@example.com");
        ShadowDialog.getLatestDialog().cancel(); // the user backs out of the progress dialog and closes the form before the reply
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof RegisterDialog) ((RegisterDialog) f).dismiss(); // as its Cancel button does
        // Flushing the transactions removes the fragment now, so the reply is handled with no form
        // attached and still has to show its toast without failing.
        main.getSupportFragmentManager().executePendingTransactions(); // the form's fragment is gone when the reply comes
        assertFalse(closed.isShowing());
        // The refusal toast still appears even though the form that sent the request is gone.
        awaitToast(R.string.Error_AlreadyExist);
        AlertDialog register = openFrom(main, login, AlertDialog.BUTTON_NEUTRAL, RegisterDialog.class);
        // Each bad field below is caught before any request is sent.
        fillRegister(register, "newbie", "secret1", "secret2", "newbie@example.com");
        assertEquals(app.getString(R.string.Error_PwdNotMatch), error(register, R.id.pwd2_layout));
        // The cases mark the limits the form keeps: an address without a dotted domain fails,
        // five-character passwords fail and seven pass, two-character names fail, four and six
        // pass, and eleven fail.
        fillRegister(register, "newbie", "secret1", "secret1", "newbie@example");
        assertEquals(app.getString(R.string.Error_InvalidEmail), error(register, R.id.mail_layout));
        fillRegister(register, "newbie", "short", "short", "newbie@example.com");
        assertEquals(app.getString(R.string.Error_PwdMinimumLength), error(register, R.id.pwd_layout));
        fillRegister(register, "nb", "secret1", "secret1", "newbie@example.com");
        assertEquals(app.getString(R.string.Error_UserNameMinimumLength), error(register, R.id.username_layout));
        fillRegister(register, "newbie12345", "secret1", "secret1", "newbie@example.com");
        assertEquals(app.getString(R.string.Error_UserNameMaximumLength), error(register, R.id.username_layout));
        assertTrue(ShadowDialog.getLatestDialog() == register); // nothing sent yet

        // With valid fields the request reaches the server, which refuses the existing name.
        fillRegister(register, "demo", "secret1", "secret1", "other@example.com");
        awaitToast(R.string.Error_AlreadyExist);
        ApiClient.setServer("http://127.0.0.1:1/");
        fillRegister(register, "newbie", "secret1", "secret1", "newbie@example.com");
        awaitToast(R.string.Error_Internet);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        ApiClient.setServer(store.server.baseUrl());
        // Success closes the register form and the login dialog under it, and stores and shows the
        // new user.
        fillRegister(register, "newbie", "secret1", "secret1", "newbie@example.com");
        StoreServerRule.waitUntil(() -> !register.isShowing());
        assertEquals("" + store.server.userId("newbie"), app.themeId);
        assertEquals("newbie", MyApp.settings.getUname());
        assertFalse(login.isShowing());
        assertEquals("newbie", drawerUserLabel(main));
    }

    @Test
    public void forgottenPasswordIsMailedToAKnownAddressOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The login dialog's negative button opens the forgotten-password form.
        AlertDialog forget = openFrom(main, openLogin(main), AlertDialog.BUTTON_NEGATIVE, ForgetPasswordDialogFragment.class);
        // An address with nothing after the at sign is refused locally, before any request.
        type(forget, R.id.mail, "demo@");
        forget.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.Error_InvalidEmail), error(forget, R.id.mail_layout));
        type(forget, R.id.mail, "nobody@example.com");
        forget.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An unknown address is refused by the server, and no mail is recorded.
        awaitToast(R.string.Error_EmailNotFound);
        assertTrue(store.server.sentMails().isEmpty());
        type(forget, R.id.mail, "demo@example.com");
        forget.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast(R.string.ForgetEmailSent);
        assertFalse(forget.isShowing());
        // The server records each sent mail as a map; its to entry is the address that was typed
        // in.
        assertEquals("demo@example.com", store.server.sentMails().get(0).get("to"));
    }

    @Test
    public void accountGridLeadsToListsPagesBackupsAndLogsOut() throws Exception {
        // With no stored user the account screen finishes itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(UserActivity.class).setup().get().isFinishing()); // logged out
        UserActivity user = loggedIn();
        assertEquals("demo", ((TextView) user.findViewById(R.id.headerTitle)).getText().toString());
        // Cells 0 and 1 open category listings with the category ids asserted below; only cell 1
        // also sets the single flag.
        Intent bought = clickCell(user, 0), bookmarked = clickCell(user, 1);
        assertEquals(AppCategoryActivity.class.getName(), bought.getComponent().getClassName());
        assertEquals(990, ((Category) bought.getParcelableExtra("category")).getId());
        assertEquals(1000, ((Category) bookmarked.getParcelableExtra("category")).getId());
        assertTrue(bookmarked.getBooleanExtra("single", false));
        // Cells 2, 3 and 5 open their screens with an integer type extra chosen per cell; cells 2
        // and 3 both use type 2 but start different activities.
        Intent vip = clickCell(user, 2), backups = clickCell(user, 3), charge = clickCell(user, 5);
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(2, vip.getIntExtra("type", 0));
        assertEquals(MyAppActivity.class.getName(), backups.getComponent().getClassName());
        assertEquals(2, backups.getIntExtra("type", 0));
        assertEquals(1, charge.getIntExtra("type", 0));

        // Cell 6 starts no activity; it shows the logout confirmation instead, read back as the
        // latest dialog.
        assertNull(clickCell(user, 6));
        AlertDialog logout = (AlertDialog) ShadowDialog.getLatestDialog();
        logout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets anything posted by the confirmation's click run before its effects are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(app.isThemeSet());
        // Logging out sets the stored uid to "0" rather than leaving it unset.
        assertEquals("0", MyApp.settings.getUid());
        Intent restart = shadowOf(user).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries FLAG_ACTIVITY_CLEAR_TASK, so no screen of the logged-in
        // session stays on the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void passwordChangeFromTheAccountScreenNeedsTheOldPassword() throws Exception {
        UserActivity user = loggedIn();
        // Cell 4 starts no activity; it opens the password dialog looked up next.
        assertNull(clickCell(user, 4));
        AlertDialog pwd = dialogOf(user, ChangePasswordDialog.class);
        // A mismatched repeat and a too-short new password are caught locally, as in registration.
        changePassword(pwd, "demo123", "newpass1", "newpass2");
        assertEquals(app.getString(R.string.Error_PwdNotMatch), error(pwd, R.id.pwd2_layout));
        changePassword(pwd, "demo123", "new", "new");
        assertEquals(app.getString(R.string.Error_PwdMinimumLength), error(pwd, R.id.pwd_layout));
        // A wrong old password can only be caught by the server.
        changePassword(pwd, "wrong", "newpass1", "newpass1");
        awaitToast(R.string.Error_PwdNotCorrect);
        ApiClient.setServer("http://127.0.0.1:1/");
        changePassword(pwd, "demo123", "newpass1", "newpass1");
        awaitToast(R.string.Error_Internet);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        ApiClient.setServer(store.server.baseUrl());
        changePassword(pwd, "demo123", "newpass1", "newpass1");
        awaitToast(R.string.PwdChanged);
        assertFalse(pwd.isShowing());
        // Logging in again with the new password checks that the server stored it; the expected
        // body is the literal plazza followed by the user id.
        assertEquals("plazza" + app.themeId,
                ApiClient.getPlazzaApi(0).postLogin("demo", "newpass1", "x").execute().body());
    }

    /**
     * Sets up a logged-in session without the dialog: setUid runs first, then the name is set on
     * MyApp.settings, which must exist by then, and only then is the account screen built so it
     * reads both.
     */
    UserActivity loggedIn() {
        app.setUid("" + store.server.userId("demo"));
        MyApp.settings.setUname("demo");
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /** Taps the drawer's user row, as a logged-out user does, and returns the login dialog. */
    static AlertDialog openLogin(BaseActivity activity) {
        Fragment drawer = activity.getSupportFragmentManager().findFragmentById(R.id.navigation_view);
        // The catholder row opens login here because no user is stored and phone permission is
        // granted.
        drawer.getView().findViewById(R.id.catholder).performClick();
        ShadowLooper.idleMainLooper();
        return dialogOf(activity, LoginDialog.class);
    }

    /**
     * Presses one button of an open dialog and returns the dialog of the fragment that button
     * opened, found by its type.
     */
    static AlertDialog openFrom(FragmentActivity activity, AlertDialog dialog, int button, Class<? extends DialogFragment> type) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialogOf(activity, type);
    }

    /**
     * Idles so pending fragment transactions have run, then returns the dialog of the first
     * fragment of the given type, failing the test if there is none. The cast means every dialog
     * fragment looked up this way has to build an AlertDialog.
     */
    static AlertDialog dialogOf(FragmentActivity activity, Class<? extends DialogFragment> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (AlertDialog) ((DialogFragment) f).getDialog();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads the drawer's user label, which shows the logged-in name.
     */
    static String drawerUserLabel(BaseActivity activity) {
        Fragment drawer = activity.getSupportFragmentManager().findFragmentById(R.id.navigation_view);
        return ((TextView) drawer.getView().findViewById(R.id.catlbl)).getText().toString();
    }

    /** Clicks a cell of the account grid; returns the screen it starts, if any. */
    static Intent clickCell(UserActivity user, int position) {
        RecyclerView grid = user.findViewById(R.id.grid);
        // findViewHolderForAdapterPosition returns null for a cell that has not been laid out, so
        // only cells laid out after setup can be clicked this way.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started no activity; tests use that to recognise cells that
        // open dialogs.
        return shadowOf(user).getNextStartedActivity();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Returns the layout's error as a String, or null when none is set, so assertEquals compares
     * plain text with the resource string.
     */
    static CharSequence error(AlertDialog dialog, int layout) {
        CharSequence e = ((android.support.design.widget.TextInputLayout) dialog.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    static void submit(AlertDialog login, String username, String password) {
        type(login, R.id.username, username);
        type(login, R.id.pwd, password);
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void fillRegister(AlertDialog register, String username, String pwd, String pwd2, String mail) {
        type(register, R.id.username, username);
        type(register, R.id.pwd, pwd);
        type(register, R.id.pwd2, pwd2);
        type(register, R.id.mail, mail);
        register.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void changePassword(AlertDialog dialog, String old, String pwd, String pwd2) {
        type(dialog, R.id.oldpwd, old);
        type(dialog, R.id.pwd, pwd);
        type(dialog, R.id.pwd2, pwd2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Blocks until the latest toast shows the given string resource, then clears the toast record
     * so a later wait for the same text cannot pass on this one.
     */
    static void awaitToast(int message) throws Exception {
        String text = RuntimeEnvironment.getApplication().getString(message);
        StoreServerRule.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }
}
