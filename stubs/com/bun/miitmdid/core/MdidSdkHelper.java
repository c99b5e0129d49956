// Stand-in for the device-ID SDK's entry: plays the phone's ID service from the device's
// Settings.Secure.ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    public static final int RESULT_OK = 0;
    /** InitEntry has not been called for this app. */
    public static final int RESULT_NOT_INITIALIZED = 1;
    /** The device has no ID to derive IDs from. */
    public static final int RESULT_NOT_SUPPORTED = 2;

    /**
     * Returns a result code and, once the SDK is ready, hands a supplier to the listener.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (JLibrary.sApplication != context.getApplicationContext()) {
            return RESULT_NOT_INITIALIZED;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Supplier supplier = new Supplier(deviceId, context.getPackageName());
        boolean supported = supplier.isSupported();
        listener.OnSupport(supported, supplier);
        return supported ? RESULT_OK : RESULT_NOT_SUPPORTED;
    }

    private static class Supplier implements IdSupplier {
        private String mOAID;
        private String mVAID;
        private String mAAID;

        Supplier(String deviceId, String packageName) {
            if (!TextUtils.isEmpty(deviceId)) {
                String[] parts = packageName.split("\\.");
                String vendor = parts.length > 1 ? parts[0] + "." + parts[1] : packageName;
                mOAID = derive(deviceId, "");
                mVAID = derive(deviceId, vendor);
                mAAID = derive(deviceId, packageName);
            }
        }

        private static String derive(String deviceId, String scope) {
            return UUID.nameUUIDFromBytes((deviceId + "/" + scope).getBytes()).toString();
        }

        @Override
        public boolean isSupported() {
            return mOAID != null;
        }

        @Override
        public String getOAID() {
            return mOAID;
        }

        @Override
        public String getVAID() {
            return mVAID;
        }

        @Override
        public String getAAID() {
            return mAAID;
        }

        @Override
        public void shutDown() {
            mOAID = mVAID = mAAID = null;
        }
    }
}
