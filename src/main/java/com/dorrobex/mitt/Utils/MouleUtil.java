package com.dorrobex.mitt.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class MouleUtil {

    /**
     * Answers the script once with {"status":true}; the callback is done after it.
     */
    public static void succes(UZModuleContext uzModuleContext) {
        succes(uzModuleContext, new HashMap<String, Object>(), false);
    }

    /**
     * Answers the script with "status": true and the entries of par. keep leaves the callback
     * open for the call's further answers.
     */
    public static void succes(UZModuleContext uzModuleContext, HashMap<String, Object> par, boolean keep) {
        JSONObject ret = new JSONObject(par);
        try {
            ret.put("status", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uzModuleContext.success(ret, !keep);
    }
}
