/*
 * Filters a list of permission names down to those not yet granted, keeping input order. On API 22
 * and below every permission counts as granted, so the result is empty.
 */
package com.torrolin.plazza.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionUtil {
    public static ArrayList<String> getDeniedPermissions(Context context, ArrayList<String> permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            // An empty input list gives an empty result.
            if (!isPermissionGranted(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private static boolean isPermissionCheckNeeded() {
        // Runtime permission grants begin at API 23; below that, permissions are granted at
        // install.
        return Build.VERSION.SDK_INT > 22;
    }

    @TargetApi(11)
    private static boolean isPermissionGranted(Context context, String permission) {
        if (!isPermissionCheckNeeded()) {
            return true;
        }
        // checkSelfPermission exists only from API 23, so the version guard above must run first.
        return context.checkSelfPermission(permission) == 0;
    }
}
