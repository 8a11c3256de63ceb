/*
 * Shows the login form and sends the entered credentials to the server. onCreate reads the
 * cancelable flag from the arguments before onCreateDialog builds an AlertDialog from dialog_login
 * with Login, forget-password and Register buttons. onStart prefills a stored username, shows the
 * fragment tag as an error text, and wires the three buttons to LoginSubmitListener,
 * ForgotPasswordClickListener and RegisterClickListener. A valid submit calls login, whose
 * LoginResponseCallback stores the user id and closes the form on success.
 * RegisterResponseCallback reaches this fragment as its target fragment to close it after a
 * registration.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import retrofit2.Call;

public class LoginDialog extends BaseDialogFragment
{
    /**
     * Created by login and dismissed by LoginResponseCallback.
     */
    ProgressDialog progressDialog;
    AlertDialog dialog;
    /**
     * Starts true, but onCreate always replaces it with the argument before onCreateDialog hands
     * it to the builder.
     */
    Boolean cancelable = true;

    public LoginDialog()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // A caller that leaves out "cancelable" gets a dialog that back and outside touches cannot
        // close. The fragment's own flag is what the shown dialog follows.
        cancelable = bundle.getBoolean("cancelable");
        setCancelable(cancelable);
    }

    void login(String username, String password, final AlertDialog dialog)
    {
        // The username and password go out as typed, with the device id. The username is also
        // passed to the callback, which saves it as the stored name on success.
        Call<String> call = getApiService().postLogin(username, password, util.getDeviceId(getActivity()));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        progressDialog.show();

        call.enqueue(new LoginResponseCallback(this,dialog,username));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // app is assigned here from the application context. The prefill in onStart and the
        // response callback both read it.
        app = (MyApp) getActivity().getApplicationContext();
        app.broadcastFilter();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.dialog_login, null));
        builder.setCancelable(cancelable);

        TextView title = new TextView(getActivity());
        title.setText(getActivity().getString(R.string.Login));
        title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.DialogTitleBack));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.RIGHT);
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.Text));
        title.setTextSize(20);
        builder.setCustomTitle(title);

        builder.setPositiveButton(getActivity().getString(R.string.Login),null);
        builder.setNegativeButton(getActivity().getString(R.string.ForgetPwd), null);
        builder.setNeutralButton(getActivity().getString(R.string.Register), null);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart()
    {
        // super.onStart shows the dialog, so the view and button lookups below must come after it.
        super.onStart();
        TextInputLayout username_layout = (TextInputLayout)dialog.findViewById(R.id.username_layout);
        TextInputLayout pwd_layout = (TextInputLayout)dialog.findViewById(R.id.pwd_layout);
        TextView error = (TextView)dialog.findViewById(R.id.error);
        EditText username = (EditText)dialog.findViewById(R.id.username);
        EditText pwd = (EditText)dialog.findViewById(R.id.pwd);

        // When a username is stored and none is typed yet, it is prefilled and focus moves to the
        // password field.
        if(username.getText().length() == 0 && !app.settings.getUname().equalsIgnoreCase(""))
        {
            pwd.setFocusableInTouchMode(true);
            pwd.requestFocusFromTouch();
            username.setText(app.settings.getUname());
        }

        // The tag the dialog was shown with is displayed as an error message
        if(getTag() != null && !getTag().isEmpty())
        {
            error.setVisibility(View.VISIBLE);
            error.setText(getTag());
        }

        Button loginB = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A listener set on the Button itself replaces AlertDialog's own click handling, so a
        // click leaves the dialog open and the callback decides whether to close it.
        loginB.setOnClickListener(new LoginSubmitListener(this, username, username_layout, pwd, pwd_layout));

        Button forgetB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        forgetB.setOnClickListener(new ForgotPasswordClickListener(this));

        Button registerB = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        registerB.setOnClickListener(new RegisterClickListener(this));
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

}
