/*
 * Backs a ListView of TitleItem rows. Each row, inflated from item_title, shows the item's title
 * and the drawable named by its icon, found through FreeAppKindAdapter.drawableId. Rows are reused
 * through convertView, and the list is kept as given.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model2.TitleItem;

import java.util.List;

/**
 * List rows of the category titles, each with the drawable its icon names.
 */
public class TitleAdapter extends BaseAdapter {

    private List<TitleItem> titles;
    private Context context;

    public TitleAdapter(List<TitleItem> titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public TitleItem getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids don't stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled. A reused row keeps its old text and
        // icon until both are set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
        }
        // The two views are looked up on every call because there is no view holder. An icon name
        // without a drawable resolves to 0, which leaves the image empty.
        TitleItem item = titles.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(item.getTitle());
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageResource(
                FreeAppKindAdapter.drawableId(context, item.getIcon()));
        return convertView;
    }
}
