/*
 * Subclass of the IM kit's conversation list adapter that adds nothing to its constructor.
 */
package com.dorrobex.rongyunui.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
