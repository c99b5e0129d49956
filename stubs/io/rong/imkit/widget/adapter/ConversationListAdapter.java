// Stand-in for the IM kit's conversation list adapter: one row a conversation.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends ArrayAdapter<Conversation> {

    public ConversationListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
