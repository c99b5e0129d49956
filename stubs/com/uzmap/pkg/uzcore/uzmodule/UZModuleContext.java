// Stand-in for the hybrid-app engine's call context: carries one script call's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /** The script's callback, as the engine hands answers to it. */
    public interface Callback {
        void call(JSONObject ret);
    }

    private Callback mCallback;

    public UZModuleContext(Callback callback) {
        mCallback = callback;
    }

    /**
     * Hands ret to the script's callback; delete drops the callback after it, so later answers
     * of this call reach nobody.
     */
    public void success(JSONObject ret, boolean delete) {
        Callback callback = mCallback;
        if (callback == null) {
            return;
        }
        if (delete) {
            mCallback = null;
        }
        callback.call(ret);
    }
}
