/*
 * Binds a list of AppItem to grid cells from item_app. Each cell shows the app's name and the
 * drawable named by its image field, and a tap opens the app's website through ACTION_VIEW. The
 * list is kept as given, so whoever changes it must notify the adapter. drawableId is shared with
 * TitleAdapter.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model.AppItem;

import java.util.List;

/**
 * Grid cells of the apps of one kind. Tapping a cell opens the app's website.
 */
public class FreeAppKindAdapter extends RecyclerView.Adapter<FreeAppKindAdapter.ViewHolder> {

    private Context context;
    private List<AppItem> apps;

    public FreeAppKindAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * The drawable named by an asset entry or a title, 0 when there is none.
     */
    static int drawableId(Context context, String name) {
        // getIdentifier looks the name up among this package's drawables and gives 0 when there is
        // no match. setImageResource(0) then leaves the image empty.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the listener captures the item bound at this moment. A recycled holder
        // gets a fresh listener on its next bind.
        final AppItem app = apps.get(position);
        holder.name.setText(app.getName());
        holder.image.setImageResource(drawableId(context, app.getImage()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse takes any string. If no activity handles ACTION_VIEW for it,
                // startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getWebsite())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Finds the two views once per cell, so later binds don't search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
