/*
 * Exposes device-identifier queries to the app's script layer: each jsmethod_ method receives a
 * UZModuleContext and answers through MouleUtil.succes. The four query methods share one pattern.
 * A MiitHelper is built with a callback that, once an IdSupplier arrives, reports one value and
 * shuts the supplier down. The integer returned by getDeviceIds is reported separately as resCode.
 * A script caller can therefore get two results on the same context, one with resCode and one with
 * the value field, and should not rely on which comes first.
 */
package com.dorrobex.mitt;

import com.dorrobex.mitt.Utils.MouleUtil;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.supplier.IdSupplier;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

public class MittModule extends UZModule {

    public MittModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Replies success without touching the identifier SDK, which lets a caller check that the
     * module responds.
     */
    public void jsmethod_test(final UZModuleContext uzModuleContext) {
        MouleUtil.succes(uzModuleContext);
    }

    /**
     * Readies the device ID SDK, then reports success with no payload.
     */
    public void jsmethod_initEntry(final UZModuleContext uzModuleContext) {
        JLibrary.InitEntry(context());
        MouleUtil.succes(uzModuleContext);
    }

    /**
     * 判断设备是否支持
     * @param uzModuleContext
     */
    public void jsmethod_isSupported(final UZModuleContext uzModuleContext) {
        // The context parameter is final so this anonymous callback can still reply on it after
        // the method has returned.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdSupplier idSupplier) {
                HashMap<String, Object> par = new HashMap<>();
                par.put("isSupport", idSupplier.isSupported());
                MouleUtil.succes(uzModuleContext, par, true);
                // The supplier is shut down only after its value has been read and sent.
                idSupplier.shutDown();
            }
        });
        // getDeviceIds returns a status code. That code is sent on its own as resCode, separate
        // from the reply the callback makes with the actual value.
        int res = miitHelper.getDeviceIds(context());
        HashMap<String, Object> par = new HashMap<>();
        par.put("resCode", res);
        MouleUtil.succes(uzModuleContext, par, true);
    }

    /**
     * 获取OAID
     * @param uzModuleContext
     */
    public void jsmethod_getOAID(final UZModuleContext uzModuleContext) {
        // Same two-reply pattern as jsmethod_isSupported, with the identifier under the key OAID.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdSupplier idSupplier) {
                HashMap<String, Object> par = new HashMap<>();
                par.put("OAID", idSupplier.getOAID());
                MouleUtil.succes(uzModuleContext, par, true);
                idSupplier.shutDown();
            }
        });
        int res = miitHelper.getDeviceIds(context());
        HashMap<String, Object> par = new HashMap<>();
        par.put("resCode", res);
        MouleUtil.succes(uzModuleContext, par, true);
    }

    /**
     * 获取AAID
     * @param uzModuleContext
     */
    public void jsmethod_getAAID(final UZModuleContext uzModuleContext) {
        // Same two-reply pattern, with the identifier under the key AAID.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdSupplier idSupplier) {
                HashMap<String, Object> par = new HashMap<>();
                par.put("AAID", idSupplier.getAAID());
                MouleUtil.succes(uzModuleContext, par, true);
                idSupplier.shutDown();
            }
        });
        int res = miitHelper.getDeviceIds(context());
        HashMap<String, Object> par = new HashMap<>();
        par.put("resCode", res);
        MouleUtil.succes(uzModuleContext, par, true);
    }

    /**
     * 获取VAID
     * @param uzModuleContext
     */
    public void jsmethod_getVAID(final UZModuleContext uzModuleContext) {
        // Same two-reply pattern, with the identifier under the key VAID.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(IdSupplier idSupplier) {
                HashMap<String, Object> par = new HashMap<>();
                par.put("VAID", idSupplier.getVAID());
                MouleUtil.succes(uzModuleContext, par, true);
                idSupplier.shutDown();
            }
        });
        int res = miitHelper.getDeviceIds(context());
        HashMap<String, Object> par = new HashMap<>();
        par.put("resCode", res);
        MouleUtil.succes(uzModuleContext, par, true);
    }

}
