/*
 * Checks the WebView's current URL once each time it runs. When isResultPage accepts the URL, it
 * shows a non-cancelable dialog chosen by activity.pageType. The dialog's button either finishes
 * the activity or, for pageType 0, opens AppActivity with the bought node. Otherwise it posts
 * activity.paymentCheckRunnable on activity.handler again, so polling goes on until a result page
 * is seen.
 */
package com.torrolin.plazza.activity;

import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.Locale;

// Polls the page URL until a payment result page is reached, then shows the matching message.
class WebPaymentRedirectTask implements Runnable {
    final WebActivity activity;

    WebPaymentRedirectTask(final WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is set as soon as a result page is recognized, even when pageType is not 0, 1 or 2.
        // In that case no dialog appears and polling still stops.
        Boolean paid = false;
        try {
            // A null URL before the first load makes Uri.parse throw. The catch leaves paid false,
            // so the next run checks again.
            if (isResultPage(activity.binding.webView.getUrl())) {
                paid = true;
                if (activity.pageType == 0)
                    new AlertDialog.Builder(activity).setTitle(
                                    "توجه:")
                            .setMessage(
                                    "خرید شما با موفقیت انجام شد ، حال به دانلود برنامه مورد نظر بپردازید")
                            .setCancelable(false).setPositiveButton("تایید", new PaymentConfirmListener(this))
                            .show();
                else if (activity.pageType == 1)
                    new AlertDialog.Builder(activity)
                            .setTitle("توجه:")
                            .setMessage("حساب\u200cکاربری شما با موفقیت شارژ شد ، حال می توانید با مراجعه به صفحه خرید برنامه ها از شارژ موجود در حساب خود استفاده کنید.")
                            .setCancelable(false)
                            .setPositiveButton("تایید", new PaymentFinishListener(this)).show();
                else if (activity.pageType == 2)
                    new AlertDialog.Builder(activity)
                            .setTitle("توجه:")
                            .setMessage("حساب شما با موفقیت برای VIP شارژ شد. حال به راحتی می توانید به دانلود دیتا بپردازید.").setCancelable(false)
                            .setPositiveButton("تایید", new PaymentCloseListener(this)).show();
            }
        } catch (Exception e) {
            // URL not available yet; checked again below
        }
        // With no result page, paymentCheckRunnable runs after 1000 ms.
        if (!paid)
            activity.handler.postDelayed(activity.paymentCheckRunnable, 1000);
    }

    /**
     * Lowercases only the host, using Locale.US so the result does not depend on the device
     * locale. The path prefixes stay case-sensitive.
     */
    private static boolean isResultPage(final String url) {
        final Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        final String path = uri.getPath();
        if (host == null || path == null)
            return false;
        final String lowerHost = host.toLowerCase(Locale.US);
        // The host must be exact or a dot-prefixed subdomain, so "mystorely.example" does not match.
        if (!lowerHost.equals("storely.example") && !lowerHost.endsWith(".storely.example"))
            return false;
        // For example, "/application/bought/12" matches, but "/Application/bought" does not.
        return path.startsWith("/application/cresult") ||
                path.startsWith("/application/crresult") ||
                path.startsWith("/application/cvresult") ||
                path.startsWith("/application/bought");
    }
}
