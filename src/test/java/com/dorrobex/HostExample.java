package com.dorrobex;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.TextView;

import com.dorrobex.mitt.MittModule;
import com.dorrobex.rongyunui.R;
import com.dorrobex.rongyunui.activity.ConversationListActivity;
import com.dorrobex.rongyunui.utils.Config;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import io.rong.imkit.fragment.ConversationListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start, under Robolectric as the Android host: the engine puts MittModule into a web view
 * and calls its methods as a script would, then Android opens ConversationListActivity as a
 * script asks it to. Asserts nothing; prints what comes back. Run: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A phone has an ANDROID_ID; Robolectric's device has none until one is put.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e2b7d4086");
        MittModule module = new MittModule(new UZWebView(app));
        for (String name : new String[]{"test", "initEntry", "isSupported", "getOAID", "getAAID", "getVAID"}) {
            UZModuleContext call = new UZModuleContext(ret -> System.out.println(name + " -> " + ret));
            MittModule.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, call);
        }

        Config.convsersationListNavifationBarJson = new JSONObject().put("bgColor", "#3399ff");
        Intent intent = new Intent(app, ConversationListActivity.class)
                .putExtra("title", "Messages")
                .putStringArrayListExtra("conversationTypes", new ArrayList<>(Arrays.asList("PRIVATE", "GROUP")))
                .putStringArrayListExtra("collectionTypes", new ArrayList<>(Arrays.asList("GROUP")));
        ConversationListActivity activity = Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
        System.out.println("title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
        System.out.printf("header colour: #%08x%n",
                ((ColorDrawable) activity.findViewById(R.id.layout_head).getBackground()).getColor());
        ConversationListFragment list = (ConversationListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.rong_content);
        System.out.println("list uri: " + list.getUri());
    }
}
