// Stand-in for the common library's ToastUitl, which is not served: a short Toast on the application.
package com.jaydenxiao.common.commonutils;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUitl {
    public static void showShort(String message) {
        Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
