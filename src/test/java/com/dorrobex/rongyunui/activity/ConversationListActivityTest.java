/*
 * Tests ConversationListActivity opened by Robolectric from an intent carrying a title and two
 * lists of conversation-type names. Each test reads the header views and the
 * ConversationListFragment placed in rong_content. The header and status bar follow the static
 * Config and MyConfig fields, which tests set before opening; tearDown clears them so no setting
 * leaks into the next test. uriFoldsTypesByTheLists pins how the two lists become the query of the
 * list's URI.
 */
package com.dorrobex.rongyunui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.rongyunui.R;
import com.dorrobex.rongyunui.adapter.ConversationListAdapterEx;
import com.dorrobex.rongyunui.listener.MyConfig;
import com.dorrobex.rongyunui.utils.Config;

import io.rong.imkit.fragment.ConversationListFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @After
    public void tearDown() {
        Config.convsersationListNavifationBarJson = null;
        MyConfig.statusBarAppearance = false;
    }

    private static ArrayList<String> list(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and fragment
     * exist when it returns.
     */
    private static ConversationListActivity open(ArrayList<String> types, ArrayList<String> collections) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationListActivity.class)
                .putExtra("title", "Chats")
                .putStringArrayListExtra("conversationTypes", types)
                .putStringArrayListExtra("collectionTypes", collections);
        return Robolectric.buildActivity(ConversationListActivity.class, intent).setup().get();
    }

    private static ConversationListFragment listOf(ConversationListActivity activity) {
        return (ConversationListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rong_content);
    }

    private static String query(ArrayList<String> types, ArrayList<String> collections) {
        return listOf(open(types, collections)).getUri().getQuery();
    }

    @Test
    public void opensWithHeaderAndList() throws Exception {
        // A real 4x4 PNG is written so backImage names a file that BitmapFactory can decode;
        // getLocalImage gives null when decoding fails.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The CSS colours "#00ff00" and "#ff0000" parse through parseCssColor to Color.GREEN and
        // Color.RED, which the asserts below expect.
        Config.convsersationListNavifationBarJson = new JSONObject()
                .put("bgColor", "#00ff00").put("titleColor", "#ff0000").put("backImage", image.getPath());
        // A null collection list is passed; the expected URI still marks group as true.
        ConversationListActivity activity = open(list("GROUP"), null);

        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Chats", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.layout_head).getBackground()).getColor());
        ImageView back = activity.findViewById(R.id.iv_back);
        assertTrue(back.getDrawable() instanceof BitmapDrawable);

        ConversationListFragment list = listOf(activity);
        assertTrue(list.getListAdapter() instanceof ConversationListAdapterEx);
        // The URI is expected to use the rong scheme, the package as authority and the
        // conversationlist path, with one query parameter per shown type.
        assertEquals("rong://com.dorrobex.rongyunui/conversationlist?group=true", list.getUri().toString());

        // The back image is expected to finish the activity when clicked.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uriFoldsTypesByTheLists() {
        // Each listed type becomes a parameter named by ConversationType.getName, true when the
        // name is also in the collection list. For example, APPSERVICE becomes app_public_service.
        assertEquals("private=false&group=true&system=false",
                query(list("PRIVATE", "GROUP", "SYSTEM"), list("GROUP")));
        // With collections null, GROUP and DISCUSSION are expected to be true, and the parameters
        // follow the given type order.
        assertEquals("private=false&group=true&discussion=true&chatroom=false&app_public_service=false&system=false",
                query(list("PRIVATE", "GROUP", "DISCUSSION", "CHATROOM", "APPSERVICE", "SYSTEM"), null));
        assertEquals("private=true&group=false&chatroom=false&app_public_service=true&system=false&discussion=false",
                query(null, list("PRIVATE", "APPSERVICE")));
        // With both lists null, the expected default is all six types in this fixed order, with
        // group and discussion true.
        assertEquals("private=false&group=true&chatroom=false&app_public_service=false&system=false&discussion=true",
                query(null, null));
        // The unknown name adds no parameter; the expected query still carries private=true from
        // the collection list.
        assertEquals("private=true", query(list("unknown"), list("PRIVATE")));
    }

    @Test
    public void statusBarTakesHeaderColour() throws Exception {
        MyConfig.statusBarAppearance = true;
        Config.convsersationListNavifationBarJson = new JSONObject().put("bgColor", "#0000ff");
        ConversationListActivity activity = open(null, null);
        // With statusBarAppearance on, the status bar is expected to take the header's bgColor,
        // here "#0000ff".
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content root's first child is expected to fit system windows, so Android pads it
        // below the coloured status bar.
        assertTrue(content.getChildAt(0).getFitsSystemWindows());
    }
}
