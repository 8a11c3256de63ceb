package com.torrolin.plazza.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetryCallback<T> implements Callback<T> {
    private static final String TAG = RetryCallback.class.getSimpleName();
    private final Call<T> call;
    protected int retryCount = 0;

    public RetryCallback(Call<T> call) {
        this.call = call;
    }

    /**
     * Passes this same instance, so retryCount keeps counting across attempts instead of
     * restarting at zero.
     */
    protected void retry() {
        call.clone().enqueue(this);
    }

    public void onFailure(Throwable t) {
        Log.e(TAG, t.getLocalizedMessage());
        // Post-increment lets counts 0 to 4 through, so there are at most five retries, logged as
        // 1 to 5. A later failure goes to the subclass's onFailure(call, t), which tells the user.
        if (retryCount++ < 5) {
            Log.v(TAG, "Retrying... (" + retryCount + " out of 5)");
            retry();
        } else
            onFailure(call, t);
    }
}
