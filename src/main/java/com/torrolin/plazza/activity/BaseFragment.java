/*
 * Base fragment that caches the application object on creation and builds a NodeApi for the
 * current language setting.
 */
package com.torrolin.plazza.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.api.NodeApi;

public class BaseFragment extends Fragment {

    MyApp app;

    /**
     * Needs onCreate to have run first; before that app is null.
     */
    public NodeApi getRepository() {
        return ApiClient.getNodeApi(app.settings.getLang());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApp) getActivity().getApplicationContext();
    }
}
