package com.dorrobex.mitt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.provider.Settings;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MittModuleTest {

    private Context context;
    private MittModule module;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        module = new MittModule(new UZWebView(context));
    }

    /** Calls one script method as the engine does and returns every answer its callback got. */
    private static List<JSONObject> call(Consumer<UZModuleContext> method) {
        // UZModuleContext.success drops the callback after an answer sent with delete true, so the
        // list's size shows how many answers arrived before the call closed its callback.
        List<JSONObject> answers = new ArrayList<>();
        method.accept(new UZModuleContext(answers::add));
        return answers;
    }

    private void deviceId(String id) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void testAnswersStatusOnce() {
        // One answer with only the status is what MouleUtil.succes gives with no entries and keep
        // false.
        assertEquals("[{\"status\":true}]", call(module::jsmethod_test).toString());
    }

    @Test
    public void initEntryAnswersAndReadiesTheSdk() {
        deviceId("a1b2c3");
        assertEquals("[{\"status\":true}]", call(module::jsmethod_initEntry).toString());
        // Two answers are expected: first isSupport with the callback kept open, then resCode 0,
        // which is RESULT_OK, closing it.
        assertEquals("[{\"isSupport\":true,\"status\":true}, {\"resCode\":0,\"status\":true}]",
                call(module::jsmethod_isSupported).toString());
    }

    @Test
    public void idMethodsAnswerResCodeAndTheirId() throws Exception {
        deviceId("a1b2c3");
        call(module::jsmethod_initEntry);
        List<JSONObject> oaid = call(module::jsmethod_getOAID);
        List<JSONObject> aaid = call(module::jsmethod_getAAID);
        List<JSONObject> vaid = call(module::jsmethod_getVAID);
        for (List<JSONObject> answers : List.of(oaid, aaid, vaid)) {
            // Each getter is expected to answer twice, first its ID and then the SDK's result
            // code.
            assertEquals(2, answers.size());
            assertEquals(0, answers.get(1).getInt("resCode"));
        }
        String o = oaid.get(0).getString("OAID");
        String a = aaid.get(0).getString("AAID");
        String v = vaid.get(0).getString("VAID");
        // The IDs are name-based UUIDs of the device ID with different scopes: empty for OAID, the
        // package's first two dot-separated parts for VAID, and the whole package for AAID. VAID
        // and AAID differ only when the package has more than two parts.
        assertNotEquals(o, a);
        assertNotEquals(o, v);
        assertNotEquals(a, v);
        // nameUUIDFromBytes is deterministic, so the same device ID and scope give the same OAID
        // on every call.
        assertEquals(o, call(module::jsmethod_getOAID).get(0).getString("OAID"));
    }

    @Test
    public void idMethodBeforeInitEntryAnswersErrorCodeOnly() throws Exception {
        deviceId("a1b2c3");
        List<JSONObject> answers = call(module::jsmethod_getOAID);
        // Before initEntry, InitSdk returns RESULT_NOT_INITIALIZED without calling the listener,
        // so the code is the only answer.
        assertEquals(1, answers.size());
        assertNotEquals(0, answers.get(0).getInt("resCode"));
    }

    @Test
    public void deviceWithoutIdIsNotSupported() throws Exception {
        deviceId(null);
        call(module::jsmethod_initEntry);
        List<JSONObject> answers = call(module::jsmethod_isSupported);
        // With no device ID the supplier reports unsupported and InitSdk returns
        // RESULT_NOT_SUPPORTED, which is 2.
        assertEquals(false, answers.get(0).getBoolean("isSupport"));
        assertNotEquals(0, answers.get(1).getInt("resCode"));
    }
}
