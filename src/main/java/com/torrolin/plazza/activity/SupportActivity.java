/*
 * Support form that sends a message, an email and an optional image to the remote API. Picking an
 * image returns through onActivityResult with request code 10. There the picked URI is resolved to
 * a file path and the file is kept in attachedImage if it is small enough. onPhoneStateGranted
 * checks the form fields in order and stops at the first failure. When every check passes, it
 * builds the message text and calls sendSupportRequest. That method adds the image as a multipart
 * part when one is attached, shows a progress dialog and hands the response to
 * SupportResponseCallback.
 */
package com.torrolin.plazza.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivitySupportBinding;
import com.torrolin.plazza.util.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class SupportActivity extends BaseActivity {
    ActivitySupportBinding binding;
    File attachedImage;

    /**
     * Resolves a content URI to a filesystem path through the MediaStore DATA column. A null URI
     * gives null.
     */
    public String getFilePathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, projection, null, null,
                null);
        if (cursor != null) {
            try {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read. The cursor is closed on return and on a throw alike.
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        // This is reached only when the resolver returns no cursor. The URI's own path is used
        // then, for example for a file: URI.
        return uri.getPath();
    }

    /**
     * With no attached image, imagePart stays null and is passed as null to postSupport, so the
     * request goes out without a file.
     */
    void sendSupportRequest(String body, String email) {
        MultipartBody.Part imagePart = null;
        if (attachedImage != null) {
            RequestBody requestFile = RequestBody
                    .create(MediaType.parse("multipart/form-data"), attachedImage);
            // The file is sent under the form field name "data", using the file's own name.
            imagePart = MultipartBody.Part.createFormData("data",
                    attachedImage.getName(), requestFile);
        }
        Call<String> call = getRemoteApi().postSupport(body, email, util.getDeviceId(this), app.themeId, imagePart);
        // The new dialog is stored in the inherited progressDialog field before the call is
        // queued, so the callback can reach it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.Sending));
        progressDialog.show();
        call.enqueue(new SupportResponseCallback(this));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10 is handled. A cancelled pick leaves any
        // earlier attachedImage as it was.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            // No result or no file path for the picked item counts as a failed pick.
            String imagePath = data == null ? null : getFilePathFromUri(data.getData());
            if (imagePath == null)
                Toast.makeText(this, getString(R.string.FailedToAddImage), Toast.LENGTH_SHORT).show();
            else {
                attachedImage = new File(imagePath);
                // The limit is 2000000 bytes, so a 2500000-byte file is rejected and cleared.
                // File.length() returns 0 for a path that does not exist, so such a path passes
                // this check.
                if (attachedImage.length() > 2000000) {
                    attachedImage = null;
                    Toast.makeText(this, getString(R.string.ImageIsTooBig), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.SucceedToAddImage), Toast.LENGTH_SHORT).show();
                    // The pick button is swapped for the remove button once an image is accepted.
                    binding.image.setVisibility(View.GONE);
                    binding.delimage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_support);

        setDrawer(null, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));
        util.applyFontRecursive(this, binding.mainView);

        binding.headerChild.textLeft.setVisibility(View.VISIBLE);
        binding.headerChild.textLeft.setText("\uf3d5");
        binding.headerChild.textLeft.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textLeft.setOnClickListener(new SupportCloseListener(this));

        binding.headerChild.textRight.setVisibility(View.VISIBLE);
        binding.headerChild.textRight.setText("\uf421");
        binding.headerChild.textRight.setTypeface(util.getIonIconFont(this));
        binding.headerChild.textRight.setOnClickListener(new SupportMenuClickListener(this));

        binding.headerChild.headerTitle.setText(getString(R.string.SupportActivity));
        // When isThemeSet is true, the email field is hidden. onPhoneStateGranted then skips the
        // email checks and sends a fixed placeholder address instead.
        if (app.isThemeSet())
            binding.mailLayout.setVisibility(View.GONE);

        binding.problem.setPrompt("انتخاب موضوع تماس");
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.support_type, android.R.layout.simple_spinner_item);

        // The plain ArrayAdapter is wrapped with a separate no-selection row layout. The null
        // check on getSelectedItem before sending is what rejects a request with no topic chosen.
        SpinnerWithHeaderAdapter spinnerAdapter = new SpinnerWithHeaderAdapter(
                this, adapter, R.layout.spinner_row_nothing_selected, this);
        binding.problem.setAdapter(spinnerAdapter);


        binding.send.setOnClickListener(new SupportSendListener(this));
        binding.image.setOnClickListener(new SupportPickImageListener(this));
        binding.delimage.setOnClickListener(new SupportResetListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each failing check sets an error and returns, so only the first problem is reported. Each
     * passing check clears its field's error with an empty string. For example, a body of "  hello
     * " trims to 5 characters, fails the minimum of 10 and stops here.
     */
    @Override protected void onPhoneStateGranted() {
        if (binding.body.getText().toString().trim().length() == 0) {
            binding.bodyLayout.setError(getString(R.string.Required));
            return;
        }
        binding.bodyLayout.setError("");
        if (binding.body.getText().toString().trim().length() < 10) {
            binding.bodyLayout.setError(getString(R.string.Error_MinimumLength10));
            return;
        }
        binding.bodyLayout.setError("");
        if (!app.isThemeSet()) {
            if (binding.mail.getText().toString().trim().length() == 0) {
                binding.mailLayout.setError(getString(R.string.Required));
                return;
            }
            binding.mailLayout.setError("");
            if (!binding.mail.getText().toString().matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                binding.mailLayout.setError(getString(R.string.Error_InvalidEmail));
                return;
            }
            binding.mailLayout.setError("");
        }
        if (binding.problem.getSelectedItem() == null) {
            Toast.makeText(this, getString(R.string.ProblemRequired), Toast.LENGTH_SHORT).show();
            return;
        }

        // The message joins the chosen topic, the user's text, a fixed app version, the network
        // type, the device name and the SDK number.
        sendSupportRequest("<b>موضوع تماس : " + binding.problem.getSelectedItem() + "</b>\n\n" +
                binding.body.getText().toString() + "</b>\n\n Storely Version = 4.6</b>\n\n Network Type = " +
                util.getNetworkType(this) + "</b>\n\n Device Name = " +
                util.getDeviceName() + "</b>\n\n Device Android Version = " + Build.VERSION.SDK_INT,
                app.isThemeSet() ? "dummy@mail.com" : binding.mail.getText().toString());
    }
}
