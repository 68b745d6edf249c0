/*
 * Shows each FreeAppItem as one line of text, its toString, in the platform's simple list row.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.entity.FreeAppItem;

import java.util.List;

/**
 * Plain one-line list adapter over the free app items.
 */
public class FreeAppAdapter extends ArrayAdapter<FreeAppItem> {

    /**
     * ArrayAdapter keeps the given list itself, so changes to it show after notifyDataSetChanged.
     */
    public FreeAppAdapter(Context context, List<FreeAppItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
