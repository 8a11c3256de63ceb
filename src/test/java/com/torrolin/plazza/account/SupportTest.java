/*
 * Exercises the support form: its local field checks, attaching an image through a fake media
 * provider, and how the activity reacts to each reply of the support endpoint. Image picking
 * follows the real flow. A click starts an ACTION_PICK activity for result, and the test registers
 * Gallery for the media authority. It then answers with a media row whose DATA column holds a
 * temporary file's path. The first two tests send to store.server, which records each post. The
 * last test uses its own MockWebServer with queued replies to reach the other reply codes.
 */
package com.torrolin.plazza.account;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.SupportActivity;
import com.torrolin.plazza.api.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The support form: its checks, the attached image, and support.php's replies. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SupportTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();
    /**
     * Holds the generated image files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    MyApp app;

    @Before
    public void freshProcessWithPhoneAndStorage() {
        MyApp.settings = null; // a static that outlives the previous test's MyApp; a new process starts without it
        app = (MyApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aLoggedInUserSendsAMessageWithAnImage() throws Exception {
        // Storing a uid makes the form treat the user as logged in.
        app.setUid("" + store.server.userId("demo"));
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // For a logged-in user the mail field is hidden.
        assertEquals(View.GONE, support.findViewById(R.id.mail_layout).getVisibility());
        // A 1000-byte file is accepted, and the pick control is swapped for the remove control.
        pickImage(support, png(1000));
        assertEquals(app.getString(R.string.SucceedToAddImage), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, support.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, support.findViewById(R.id.delimage).getVisibility());
        support.findViewById(R.id.delimage).performClick(); // removing it offers the pick control again
        assertEquals(View.VISIBLE, support.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, support.findViewById(R.id.delimage).getVisibility());
        pickImage(support, png(1000));
        // No mail is passed because the field is hidden; subject position 1 leads to a body that
        // names Download problem.
        fill(support, "The download stops at half way.", null, 1);
        StoreServerRule.waitUntil(() -> !store.server.supportPosts().isEmpty());
        Map<String, String> post = store.server.supportPosts().get(0);
        assertEquals("" + store.server.userId("demo"), post.get("uid"));
        // A logged-in user's post carries the account uid and this fixed address rather than a
        // typed one.
        assertEquals("dummy@mail.com", post.get("mail"));
        assertTrue(post.get("body"), post.get("body").contains("Download problem")
                && post.get("body").contains("The download stops at half way."));
        // The attachment keeps the picked file's name and exact byte size.
        assertEquals("shot.png", post.get("attachment"));
        assertEquals("1000", post.get("attachmentSize"));
        // The activity finishes itself once the server accepts, and the sent toast is the latest
        // one shown.
        StoreServerRule.waitUntil(support::isFinishing);
        assertEquals(app.getString(R.string.SupportSent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormRefusesMissingFieldsAndTooBigImages() throws Exception {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // A body made only of spaces counts as missing.
        fill(support, "  ", "guest@example.com", 1);
        assertEquals(app.getString(R.string.Required), error(support, R.id.body_layout));
        // "too short" has nine characters, one under the ten-character minimum the error names.
        fill(support, "too short", "guest@example.com", 1);
        assertEquals(app.getString(R.string.Error_MinimumLength10), error(support, R.id.body_layout));
        fill(support, "A long enough message.", "guest@", 1);
        assertEquals(app.getString(R.string.Error_InvalidEmail), error(support, R.id.mail_layout));
        // Subject position 0 is rejected with a toast rather than a field error.
        fill(support, "A long enough message.", "guest@example.com", 0);
        assertEquals(app.getString(R.string.ProblemRequired), ShadowToast.getTextOfLatestToast());
        // A 2000001-byte file is refused when it is picked, so nothing is attached and the pick
        // control stays visible.
        pickImage(support, png(2000001));
        assertEquals(app.getString(R.string.ImageIsTooBig), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, support.findViewById(R.id.image).getVisibility());
        // Idling first means any request the refused steps might have started would have been
        // recorded by now.
        ShadowLooper.idleMainLooper();
        assertTrue(store.server.supportPosts().isEmpty());

        File notImage = tmp.newFile("notes.png"); // the stand-in checks the content: reply "3"
        // The empty file is accepted when picked, so only the server's content check refuses it.
        pickImage(support, notImage);
        fill(support, "A long enough message.", "guest@example.com", 2);
        String wrong = app.getString(R.string.ImageIsNotCorrect);
        StoreServerRule.waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // An image refusal keeps the form open so another image can be picked.
        assertTrue(!support.isFinishing());
    }

    @Test
    public void otherRepliesShowTheirMessages() throws Exception {
        // Replies are served in the order queued: 2, 9, then HTTP 500, one for each of the three
        // sends below.
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody("2"));
        web.enqueue(new MockResponse().setBody("9"));
        web.enqueue(new MockResponse().setResponseCode(500));
        web.start();
        ApiClient.setServer(web.url("/").toString());
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        fill(support, "A long enough message.", "guest@example.com", 3);
        String tooBig = app.getString(R.string.ImageIsTooBig);
        // Reply 2 is shown as the image-too-big message even though no image was attached.
        StoreServerRule.waitUntil(() -> tooBig.equals(ShadowToast.getTextOfLatestToast()));
        // The form posts to support.php under the plazza_4 path.
        assertEquals("/plazza_4/support.php", web.takeRequest().getPath());
        String internet = app.getString(R.string.Error_Internet);
        // The unknown code 9 and the 500 both end in the internet error, shown in a snackbar
        // rather than a toast, which is why the view tree is searched.
        for (int reply = 0; reply < 2; reply++) {
            support.findViewById(R.id.send).performClick();
            StoreServerRule.waitUntil(() -> shows(support.getWindow().getDecorView(), internet));
            web.takeRequest();
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS); // the snackbar goes
            assertTrue(!shows(support.getWindow().getDecorView(), internet));
        }
        ApiClient.setServer("http://127.0.0.1:1/"); // no server: the request itself fails
        support.findViewById(R.id.send).performClick();
        StoreServerRule.waitUntil(() -> shows(support.getWindow().getDecorView(), internet));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertTrue(!support.isFinishing());
        web.shutdown();
    }

    /**
     * Fills the form and presses send; a null mail leaves the mail field untouched, for the
     * logged-in case where it is hidden.
     */
    static void fill(SupportActivity support, String body, String mail, int subject) {
        ((EditText) support.findViewById(R.id.body)).setText(body);
        if (mail != null) ((EditText) support.findViewById(R.id.mail)).setText(mail);
        ((Spinner) support.findViewById(R.id.problem)).setSelection(subject);
        support.findViewById(R.id.send).performClick();
    }

    /** Taps the image button and answers the picker with a media row pointing at the file. */
    static void pickImage(SupportActivity support, File file) {
        support.findViewById(R.id.image).performClick();
        // The pick has to be started for result; its intent is reused below so the answer reaches
        // the same request.
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Set before the provider is registered, because query reads this static field.
        Gallery.path = file.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The id in the uri does not matter, because the provider returns the same single row for
        // every query.
        Uri picked = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7");
        // Delivering RESULT_OK with the content uri makes the activity query the provider and read
        // the file path from the row.
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The gallery's media rows: each has the file's path in its DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance from the class; pickImage sets
         * it before each pick.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every argument and returns one row holding the current path.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{path});
            return row;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Writes a file named shot.png of exactly size bytes: head's eight bytes first, then zeros.
     * Each call overwrites the same file, so size has to be at least eight for the copy to fit.
     */
    File png(int size) throws Exception {
        File f = new File(tmp.getRoot(), "shot.png");
        byte[] data = new byte[size];
        byte[] head = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        System.arraycopy(head, 0, data, 0, head.length);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    /**
     * Returns the layout's error as a String, or null when none is set, so it compares as plain
     * text.
     */
    static String error(SupportActivity support, int layout) {
        CharSequence e = ((TextInputLayout) support.findViewById(layout)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly;
     * the tests use it to find the snackbar message.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
