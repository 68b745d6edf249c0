/*
 * Shows a category title list, a radio group and a three-column grid of shopping entries read from
 * the Shopping section of the networkmessenger.json asset. bindViews finds the views and creates
 * the lists and grid adapter. loadData then fills the titles, registers the radio listener and
 * reads the asset on a new background thread, posting the result back to the UI thread. Checking a
 * radio button rebuilds filteredApps from apps for the kind mapped to that button and refreshes
 * the grid. Each pause of the fragment tries to show an interstitial ad.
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
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.admob.AdMobInterstitialManager;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.ad.facebook.FacebookInterstitialManager;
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

public class ShoppingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private TitleAdapter titleAdapter;
    private FreeAppKindAdapter kindAdapter;
    private FreeAppAdapter appAdapter;
    private List<TitleItem> titles;
    /**
     * apps holds every loaded entry. filteredApps is the instance given to kindAdapter, so it is
     * refilled in place and never reassigned after bindViews.
     */
    private List<AppItem> apps, filteredApps;
    private List<FreeAppItem> items;


    private ListView listView;
    private RecyclerView recyclerView;
    private RadioGroup radioGroup;

    /**
     * Paired by index in loadData, so iconNames must be at least as long as titleNames.
     */
    private String[] titleNames = {"General", "News Feed", "Recharge & Wallets", "Video"};
    private String[] iconNames = {"ic_general", "ic_news", "ic_recharge", "ic_video"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews calls methods on the freeapp_list_item, radio_group and recy_clerview views,
        // so this layout has to provide all three ids.
        final View v = inflater.inflate(R.layout.fragment_free_apps, container, false);
        // Must run before loadData, which uses the views, lists and kindAdapter that bindViews
        // creates.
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

        // The button is checked before loadData registers the listener, so no onCheckedChanged
        // call results. The posted update in loadData fills General later.
        radioGroup.check(R.id.radio_general);

        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getKind().equals("General")) {
                filteredApps.add(apps.get(i));
            }
        }

        // The grid reads filteredApps itself; filterApps and the posted update change its contents
        // and then notify.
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
        radioGroup.setOnCheckedChangeListener(ShoppingFragment.this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // A new thread runs the asset read and the JSON parse each time loadData runs, so
        // onCreateView returns while the grid is still empty. Only the finished list crosses back
        // to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadApps prints I/O and JSON errors instead of throwing them, so a failed read
                // still posts an update carrying whatever entries were collected.
                final List<AppItem> loaded = loadApps(getContext(), "networkmessenger.json");
                // The lists and the adapter belong to the UI thread
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post runs this on the UI thread, so it cannot interleave with
                        // filterApps calls coming from the radio listener.
                        apps.addAll(loaded);
                        // Shows General by default, matching the button checked in bindViews,
                        // or the kind that the user checked while the asset was loading.
                        // Skipped if filteredApps already has entries.
                        if (radioGroup.getCheckedRadioButtonId() != R.id.radio_general) {
                            // Example: if the user checked Watches while the asset loaded,
                            // filterApps ran against an empty apps and left the grid empty. This
                            // call reruns the filter against the loaded entries.
                            onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
                        } else if (filteredApps.size() == 0) {
                            for (int i = 0; i < apps.size(); i++) {
                                if (apps.get(i).getKind().equals("General")) {
                                    filteredApps.add(apps.get(i));
                                }
                            }
                        }
                        // The General branch fills filteredApps without notifying, so this call is
                        // what refreshes the grid for it. After the other branch, it repeats the
                        // refresh that filterApps already did.
                        kindAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Called on each pause, for example when the hosting activity goes to the background, so the
     * ad attempt repeats every time.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Fall back to the AdMob interstitial when the Facebook one is not shown
        if (!FacebookInterstitialManager.getInstance().showInterstitial()) {
            AdMobInterstitialManager.getInstance().showInterstitial();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Nine buttons map to the kind strings that loadApps assigns. The ids do not share the
        // kind names here: radio_news selects Men Clothes, radio_recharge selects Women Clothes
        // and radio_video selects Kids Clothes. Strings must match exactly, such as FootWear with
        // a capital W. Unknown ids change nothing.
        switch (checkedId) {
            case R.id.radio_general:
                filterApps("General");
                break;
            case R.id.radio_news:
                filterApps("Men Clothes");
                break;
            case R.id.radio_recharge:
                filterApps("Women Clothes");
                break;
            case R.id.radio_video:
                filterApps("Kids Clothes");
                break;
            case R.id.radio_watch:
                filterApps("Watches");
                break;
            case R.id.radio_footwear:
                filterApps("FootWear");
                break;
            case R.id.radio_jewe:
                filterApps("Jewellery");
                break;
            case R.id.radio_toys:
                filterApps("Toys");
                break;
            case R.id.radio_book:
                filterApps("Books");
                break;
            default:
                break;
        }

    }

    /**
     * Clears and refills filteredApps from apps with an exact kind match, keeping load order, then
     * refreshes the grid. Before the asset has loaded, apps is empty, so the result is empty.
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
     * Reads the asset as UTF-8 in 1024-char chunks, then walks nine arrays of the Shopping object
     * in a fixed order: General, Men Clothes, Women Clothes, Kids Clothes, Watches, FootWear,
     * Books, Jewellery, Toys. Each entry's kind is its array key. The method touches no fields,
     * which lets loadData call it off the UI thread. Errors are printed, and the entries gathered
     * so far are returned. For example, a bad element in Watches leaves the General through Kids
     * Clothes entries in the result.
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
            JSONObject shoppingObject = jsonObject.optJSONObject("Shopping");
            JSONArray generalArray = shoppingObject.optJSONArray("General");
            for (int i = 0; i < generalArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(generalArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(generalArray.getJSONObject(i).optString("website"));
                appItem.setName(generalArray.getJSONObject(i).optString("name"));
                appItem.setKind("General");
                appItems.add(appItem);
            }
            JSONArray menClothesArray = shoppingObject.optJSONArray("Men Clothes");
            for (int i = 0; i < menClothesArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(menClothesArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(menClothesArray.getJSONObject(i).optString("website"));
                appItem.setName(menClothesArray.getJSONObject(i).optString("name"));
                appItem.setKind("Men Clothes");
                appItems.add(appItem);
            }
            JSONArray womenClothesArray = shoppingObject.optJSONArray("Women Clothes");
            for (int i = 0; i < womenClothesArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(womenClothesArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(womenClothesArray.getJSONObject(i).optString("website"));
                appItem.setName(womenClothesArray.getJSONObject(i).optString("name"));
                appItem.setKind("Women Clothes");
                appItems.add(appItem);
            }
            JSONArray kidsClothesArray = shoppingObject.optJSONArray("Kids Clothes");
            for (int i = 0; i < kidsClothesArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(kidsClothesArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(kidsClothesArray.getJSONObject(i).optString("website"));
                appItem.setName(kidsClothesArray.getJSONObject(i).optString("name"));
                appItem.setKind("Kids Clothes");
                appItems.add(appItem);
            }
            JSONArray watchArray = shoppingObject.optJSONArray("Watches");
            for (int i = 0; i < watchArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(watchArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(watchArray.getJSONObject(i).optString("website"));
                appItem.setName(watchArray.getJSONObject(i).optString("name"));
                appItem.setKind("Watches");
                appItems.add(appItem);
            }
            JSONArray footwearArray = shoppingObject.optJSONArray("FootWear");
            for (int i = 0; i < footwearArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(footwearArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(footwearArray.getJSONObject(i).optString("website"));
                appItem.setName(footwearArray.getJSONObject(i).optString("name"));
                appItem.setKind("FootWear");
                appItems.add(appItem);
            }
            // Books is read before Jewellery, so Books entries come first in apps. Filtering by
            // kind means the grid never shows the two together.
            JSONArray booksArray = shoppingObject.optJSONArray("Books");
            for (int i = 0; i < booksArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(booksArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(booksArray.getJSONObject(i).optString("website"));
                appItem.setName(booksArray.getJSONObject(i).optString("name"));
                appItem.setKind("Books");
                appItems.add(appItem);
            }
            JSONArray jewelleryArray = shoppingObject.optJSONArray("Jewellery");
            for (int i = 0; i < jewelleryArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(jewelleryArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(jewelleryArray.getJSONObject(i).optString("website"));
                appItem.setName(jewelleryArray.getJSONObject(i).optString("name"));
                appItem.setKind("Jewellery");
                appItems.add(appItem);
            }
            JSONArray toysArray = shoppingObject.optJSONArray("Toys");
            for (int i = 0; i < toysArray.length(); i++) {
                AppItem appItem = new AppItem();
                appItem.setImage(toysArray.getJSONObject(i).optString("image"));
                appItem.setWebsite(toysArray.getJSONObject(i).optString("website"));
                appItem.setName(toysArray.getJSONObject(i).optString("name"));
                appItem.setKind("Toys");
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
