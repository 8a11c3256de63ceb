package com.torrolin.plazza.activity;

import java.util.ArrayList;

/**
 * Permissions that must all be granted before the login or logout prompt appears. The support
 * form and the image picker ask for the same list.
 */
final class PermissionList extends ArrayList<String> {
    PermissionList() {
        add("android.permission.READ_PHONE_STATE");
        add("android.permission.READ_EXTERNAL_STORAGE");
        add("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
