package com.dorrobex.mitt;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * Starts the device-ID SDK and hands its IdSupplier on to an AppIdsUpdater.
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    /**
     * Returns the SDK's result code; the supplier, when the SDK has one, arrives in OnSupport.
     */
    public int getDeviceIds(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        if (idSupplier != null) {
            mAppIdsUpdater.OnIdsAvalid(idSupplier);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(IdSupplier idSupplier);
    }
}
