/*
 * Shows a chat conversation list screen. onCreate reads a title and two string lists from the
 * launching intent, styles the header and status bar from the shared Config navigation-bar JSON,
 * then adds a ConversationListFragment to the rong_content container. The lists drive the
 * fragment's URI. conversationTypes picks which conversation types are listed and collectionTypes
 * picks which are aggregated, each encoded as a query parameter named after the type with the
 * value true or false. The intent is read before initView and enterFragment because both use those
 * fields, and initWindows runs only when MyConfig.statusBarAppearance is set.
 */
package com.dorrobex.rongyunui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.rongyunui.R;
import com.dorrobex.rongyunui.adapter.ConversationListAdapterEx;
import com.dorrobex.rongyunui.listener.MyConfig;
import com.dorrobex.rongyunui.utils.Config;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.UZUtility;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class ConversationListActivity extends FragmentActivity {

    /**
     * Cached by initConversationList, so repeated calls return the same fragment instead of
     * building a new one.
     */
    private ConversationListFragment mConversationListFragment = null;
    private boolean isDebug = true;
    /**
     * Type names such as PRIVATE or GROUP taken from the intent; null when the extra is absent.
     */
    private ArrayList<String> mConversationTypes;
    private String mTitle;
    /**
     * Names of the types to aggregate; only membership matters, not order.
     */
    private ArrayList<String> mCollectionTypes;
    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.conversationlist);
        if(MyConfig.statusBarAppearance) {
            initWindows();
        }
        // If no intent were present, all three fields stay null, the title keeps its layout text
        // and the default grouping branch is used.
        Intent intent = getIntent();
        if(intent != null) {
            mTitle = intent.getStringExtra("title");
            mConversationTypes = intent.getStringArrayListExtra("conversationTypes");
            mCollectionTypes = intent.getStringArrayListExtra("collectionTypes");

        }
        initView();
        enterFragment();
    }

    private void initWindows() {
        Window window = getWindow();
        int color ;

        // The status bar color follows the navigation bar's bgColor when the config object exists,
        // and otherwise uses a light grey default.
        if(Config.convsersationListNavifationBarJson != null) {
            color = UZUtility.parseCssColor(Config.convsersationListNavifationBarJson.optString("bgColor"));
        } else {
            color = UZUtility.parseCssColor("#d1d1d1");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the window draws the status bar background itself and paints
            // it with the chosen color. The translucent flags are cleared first because they would
            // stop setStatusBarColor from taking effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            ViewGroup view = findViewById(android.R.id.content);
            View childView = view.getChildAt(0);
            // Makes the layout root pad itself clear of the status bar, since the layout flags
            // above let content extend underneath it.
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot color the status bar directly. Instead the bar is made translucent and
            // a colored view of the status bar's height is added to the content view.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup view = findViewById(android.R.id.content);
            View childView = view.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }
            // 自定义颜色
            View statusBarTintView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(this));
            statusBarTintView.setLayoutParams(lp);
            statusBarTintView.setBackgroundColor(color);
            // Added after the layout root, so it becomes the content view's last child.
            view.addView(statusBarTintView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the flags set in the Lollipop branch instead of adding to them. Only
            // fullscreen layout and the light-status-bar flag, which draws dark status icons,
            // remain.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏中字体颜色
        }
    }

    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks the height up by name among the platform's resources, so the result is whatever
        // the device defines, in pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    private void initView() {

        // The title view is found by name through the platform's resource finder, while the other
        // views use R ids.
        TextView tvTitle = findViewById(UZResourcesIDFinder.getResIdID("tv_title"));
        RelativeLayout rl_layout_head = findViewById(R.id.layout_head);
        ImageView iv_back = findViewById(R.id.iv_back);
        // The back button simply closes this screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Title text and color apply only when a title was passed; the color defaults to white
        // when titleColor is missing.
        if(!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            if(Config.convsersationListNavifationBarJson != null) {
                String titleColor = Config.convsersationListNavifationBarJson.optString("titleColor", "#fff");

                int color = UZUtility.parseCssColor(titleColor);
                tvTitle.setTextColor(color);
            }
        }
        if(Config.convsersationListNavifationBarJson != null) {
            // When bgColor is missing the header falls back to #d1d1d1.
            String bgColor = Config.convsersationListNavifationBarJson.optString("bgColor", "#d1d1d1");
            rl_layout_head.setBackgroundColor(UZUtility.parseCssColor(bgColor));
            String backImage = Config.convsersationListNavifationBarJson.optString("backImage");
            if(!TextUtils.isEmpty(backImage)) {
                Bitmap bitmap = UZUtility.getLocalImage(backImage);
                iv_back.setImageBitmap(bitmap);
                // A custom back image replaces the view's layout params entirely: wrap-content
                // size, a 10 dp left margin and vertical centering.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = UZUtility.dipToPix(10);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_back.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * 加载会话列表 ConversationListFragment
     */
    private void enterFragment() {

        Fragment fragment = initConversationList();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, though the change may then be lost if that state is restored.
        transaction.add(UZResourcesIDFinder.getResIdID("rong_content"), fragment);
        transaction.commitAllowingStateLoss();

    }

    /**
     * 设置会话列表界面的参数.
     */
    private Fragment initConversationList() {
        // Builds the fragment only once; later calls return the cached instance and ignore any
        // later change to the type lists.
        if (mConversationListFragment == null) {

            ConversationListFragment listFragment = new ConversationListFragment();
            listFragment.setAdapter(new ConversationListAdapterEx(RongContext.getInstance()));
            Uri uri;

            // 设置 PRIVATE 会话类型是否在会话列表显示和是否聚合显示,true: 显示且聚合,false:显示且不聚合.

            Uri.Builder builder = Uri.parse("rong://" +
                    getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist");
            if(mConversationTypes != null && mConversationTypes.size() > 0) {
                if(mCollectionTypes != null && mCollectionTypes.size() > 0) {
                    for(int i = 0; i < mConversationTypes.size(); i++) {
                        // Each requested type is aggregated exactly when collectionTypes also
                        // names it. For example, conversationTypes [GROUP, PRIVATE] with
                        // collectionTypes [GROUP] appends GROUP=true, then PRIVATE=false. An
                        // unrecognized name falls to the default case and is treated as PRIVATE,
                        // and a repeated name appends its parameter again.
                        switch (mConversationTypes.get(i)) {
                            case "PRIVATE":
                                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                                        mCollectionTypes.contains("PRIVATE") ? "true":"false");
                                break;
                            case "GROUP":
                                builder.appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                                        mCollectionTypes.contains("GROUP") ? "true":"false");
                                break;
                            case "DISCUSSION":
                                builder.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                                        mCollectionTypes.contains("DISCUSSION") ? "true":"false");
                                break;
                            case "CHATROOM":
                                builder.appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(),
                                        mCollectionTypes.contains("CHATROOM") ? "true":"false");
                                break;
                            case "APPSERVICE":
                                builder.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
                                        mCollectionTypes.contains("APPSERVICE") ? "true":"false");
                                break;
                            case "SYSTEM":
                                builder.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                                        mCollectionTypes.contains("SYSTEM") ? "true":"false");
                                break;
                            default:
                                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                                        mCollectionTypes.contains("PRIVATE") ? "true":"false");
                                break;
                        }
                    }
                    uri = builder.build();
                } else{
                    //采用默认聚合设置
                    for(int i = 0; i < mConversationTypes.size(); i++) {
                        // Only the listed types are added, with GROUP and DISCUSSION aggregated
                        // and the rest not. So [PRIVATE, GROUP] yields PRIVATE=false and
                        // GROUP=true.
                        switch (mConversationTypes.get(i)) {
                            case "PRIVATE":
                                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                                        "false");
                                break;
                            case "GROUP":
                                builder.appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                                        "true");
                                break;
                            case "DISCUSSION":
                                builder.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                                        "true");
                                break;
                            case "CHATROOM":
                                builder.appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(),
                                        "false");
                                break;
                            case "APPSERVICE":
                                builder.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
                                        "false");
                                break;
                            case "SYSTEM":
                                builder.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                                        "false");
                                break;
                            default:
                                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                                        "false");
                                break;
                        }
                    }
                    uri = builder.build();
                }
            } else if(mCollectionTypes != null && mCollectionTypes.size() > 0) {
                // With no type list, all six types are listed, each aggregated if collectionTypes
                // names it. An empty type list is treated the same as a missing one.
                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        mCollectionTypes.contains("PRIVATE") ? "true":"false");

                builder.appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                        mCollectionTypes.contains("GROUP") ? "true":"false");

                builder.appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(),
                        mCollectionTypes.contains("CHATROOM") ? "true":"false");

                builder.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
                        mCollectionTypes.contains("APPSERVICE") ? "true":"false");

                builder.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                        mCollectionTypes.contains("SYSTEM") ? "true":"false");

                builder.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                        mCollectionTypes.contains("DISCUSSION") ? "true":"false");
                uri = builder.build();

            } else{
                // With neither list given, all six types are listed and only GROUP and DISCUSSION
                // are aggregated, matching the per-type defaults of the branch for a type list
                // alone.
                builder.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(),
                        "false");

                builder.appendQueryParameter(Conversation.ConversationType.GROUP.getName(),
                        "true");

                builder.appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(),
                        "false");

                builder.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(),
                        "false");

                builder.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(),
                        "false");

                builder.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(),
                        "true");
                uri = builder.build();
            }
            // The URI is set before the fragment is cached and returned, so the fragment already
            // holds it when enterFragment adds it.
            listFragment.setUri(uri);
            mConversationListFragment = listFragment;

            return listFragment;
        } else {
            return mConversationListFragment;
        }
    }
}
