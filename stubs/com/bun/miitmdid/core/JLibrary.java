// Stand-in for the device-ID SDK's loader: InitEntry readies the SDK for the app it is given.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static Context sApplication;

    public static void InitEntry(Context context) {
        sApplication = context.getApplicationContext();
    }
}
