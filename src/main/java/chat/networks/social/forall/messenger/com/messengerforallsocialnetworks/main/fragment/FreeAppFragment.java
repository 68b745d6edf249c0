/*
 * Shows a list of four category titles, a radio group and a three-column grid of app entries read
 * from the Social section of the networkmessenger.json asset. onCreateView calls bindViews to find
 * views and create the lists and grid adapter, then loadData to fill the titles, register the
 * radio listener and load every entry on the calling thread. Checking a radio button rebuilds
 * filteredApps from apps, keeping entries whose kind matches that button, and refreshes the grid.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model2.TitleItem;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter.FreeAppAdapter;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter.FreeAppKindAdapter;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.adapter.TitleAdapter;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.entity.FreeAppItem;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.model.AppItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeAppFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private TitleAdapter titleAdapter;
    private FreeAppKindAdapter kindAdapter;
    private FreeAppAdapter appAdapter;
    private List<TitleItem> titles;
    /**
     * apps keeps every loaded entry across all kinds. filteredApps is the subset for the checked
     * kind, and it is the same instance that bindViews passes to kindAdapter, so filtering clears
     * and refills it rather than assigning a new list.
     */
    private List<AppItem> apps, filteredApps;
    private List<FreeAppItem> items;


    private ListView listView;
    private RecyclerView recyclerView;
    private RadioGroup radioGroup;

    /**
     * Parallel arrays that loadData pairs by index, so iconNames must be at least as long as
     * titleNames. For example, index 2 builds a TitleItem from ic_recharge and Recharge & Wallets.
     */
    private String[] titleNames = {"General", "News Feed", "Recharge & Wallets", "Video"};
    private String[] iconNames = {"ic_general", "ic_news", "ic_recharge", "ic_video"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_free_app, container, false);
        // bindViews must run before loadData, which uses the listView, radioGroup, apps,
        // filteredApps and kindAdapter that bindViews creates.
        bindViews(v);
        loadData();

        return v;
    }

    private void bindViews(View v) {
        listView = v.findViewById(R.id.freeapp_list_item);
        listView.setItemsCanFocus(true);
        radioGroup = v.findViewById(R.id.radio_group);
        items = new ArrayList<>();
        apps = new ArrayList<>();
        filteredApps = new ArrayList<>();
        appAdapter = new FreeAppAdapter(getContext(), items);

        recyclerView = v.findViewById(R.id.recy_clerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        // The button is checked before loadData registers the listener, so this triggers no
        // onCheckedChanged call. loadData fills the General subset itself instead.
        radioGroup.check(R.id.radio_general);

        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getKind().equals("General")) {
                filteredApps.add(apps.get(i));
            }
        }

        // The grid is built from filteredApps itself; later filtering changes that list's contents
        // and then calls notifyDataSetChanged.
        kindAdapter = new FreeAppKindAdapter(getContext(), filteredApps);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(kindAdapter);
    }

    private void loadData() {

        titles = new ArrayList<>();
        for (int a = 0; a < titleNames.length; a++) {
            TitleItem item = new TitleItem(iconNames[a], titleNames[a]);
            titles.add(item);
        }
        titleAdapter = new TitleAdapter(titles, getContext());
        listView.setAdapter(titleAdapter);

        // Input radioGroup changed Listener
        radioGroup.setOnCheckedChangeListener(FreeAppFragment.this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // The whole asset is read on the current thread before the view is returned. On a read or
        // parse failure, apps receives only what loadApps collected before the error, possibly
        // nothing.
        apps.addAll(loadApps(getContext(), "networkmessenger.json"));

        // Fills the General subset to match the button checked in bindViews. The size check stops
        // entries from being added a second time when the list already holds some.
        if (filteredApps.size() == 0) {
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).getKind().equals("General")) {
                    filteredApps.add(apps.get(i));
                }
            }
        }
        // This path fills filteredApps directly instead of going through filterApps, which
        // notifies on its own, so the grid is refreshed here.
        kindAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to the kind string that loadApps assigns to one JSON array. For
        // example, radio_recharge selects the items read from the Recharge array. Unknown ids
        // leave the grid unchanged.
        switch (checkedId) {
            case R.id.radio_general:
                filterApps("General");
                break;
            case R.id.radio_news:
                filterApps("News");
                break;
            case R.id.radio_recharge:
                filterApps("Recharge");
                break;
            case R.id.radio_video:
                filterApps("Video");
                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds filteredApps in place from apps with an exact, case-sensitive kind match, keeping
     * load order. A kind with no entries leaves the grid empty.
     */
    private void filterApps(String kind) {
        filteredApps.clear();
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getKind().equals(kind)) {
                filteredApps.add(apps.get(i));
            }
        }
        kindAdapter.notifyDataSetChanged();
    }


    /**
     * Reads the asset fully as UTF-8 in 1024-char chunks, then walks the Social object's General,
     * News, Recharge and Video arrays in that order. optString turns a missing image, website or
     * name into an empty string. IOException and JSONException are printed, not thrown, so the
     * entries added before the failure are returned. For example, if a News element is not an
     * object, only the General entries come back.
     */
    public List<AppItem> loadApps(Context context, String path) {
        List<AppItem> appItems = new ArrayList<AppItem>();
        try {
            InputStream inputStream = context.getAssets().open(path);
            Reader reader = new InputStreamReader(inputStream, "UTF-8");
            char[] buf = new char[1024];
            int length;
            StringBuffer stringBuffer = new StringBuffer();
            while ((length = reader.read(buf)) != -1) {
                stringBuffer.append(buf, 0, length);
            }
            inputStream.close();
            JSONObject jsonObject = new JSONObject(stringBuffer.toString());
            JSONObject socialObject = jsonObject.optJSONObject("Social");
            JSONArray generalArray = socialObject.optJSONArray("General");
            for (int i = 0; i < generalArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(generalArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(generalArray.getJSONObject(i).optString("website"));
                appItem.setName(generalArray.getJSONObject(i).optString("name"));
                // The kind comes from the array key, not from the JSON entry, and these strings
                // are what onCheckedChanged filters on.
                appItem.setKind("General");
                appItems.add(appItem);
            }
            JSONArray newsArray = socialObject.optJSONArray("News");
            for (int i = 0; i < newsArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(newsArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(newsArray.getJSONObject(i).optString("website"));
                appItem.setName(newsArray.getJSONObject(i).optString("name"));
                appItem.setKind("News");
                appItems.add(appItem);
            }
            JSONArray rechargeArray = socialObject.optJSONArray("Recharge");
            for (int i = 0; i < rechargeArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(rechargeArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(rechargeArray.getJSONObject(i).optString("website"));
                appItem.setName(rechargeArray.getJSONObject(i).optString("name"));
                appItem.setKind("Recharge");
                appItems.add(appItem);
            }
            JSONArray videoArray = socialObject.optJSONArray("Video");
            for (int i = 0; i < videoArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(videoArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(videoArray.getJSONObject(i).optString("website"));
                appItem.setName(videoArray.getJSONObject(i).optString("name"));
                appItem.setKind("Video");
                appItems.add(appItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appItems;
    }

}
