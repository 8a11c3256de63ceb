/*
 * Gives the dialogs in this package a shared MyApp reference and an API client chosen by the app's
 * current language. onCreate must run before getApiService is called.
 */
package com.torrolin.plazza.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.api.PlazzaApi;

public class BaseDialogFragment extends DialogFragment {

    MyApp app;

    public PlazzaApi getApiService(){
        return ApiClient.getPlazzaApi(app.settings.getLang());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is package-private so that the listeners in this package can read it through
        // their owner, as ScheduleSaveListener does.
        app = (MyApp) getActivity().getApplicationContext();
    }
}
