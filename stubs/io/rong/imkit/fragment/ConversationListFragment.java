// Stand-in for the IM kit's conversation list: shows its adapter's list and keeps the URI that
// says which conversation types to show. No IM server runs here, so the list stays empty.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.ListFragment;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends ListFragment {

    private Uri mUri;

    public void setAdapter(ConversationListAdapter adapter) {
        setListAdapter(adapter);
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }
}
