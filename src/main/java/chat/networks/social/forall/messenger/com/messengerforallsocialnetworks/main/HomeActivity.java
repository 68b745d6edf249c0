/*
 * Builds the launcher screen: a pager with two fragment pages, social apps and shopping, whose tab
 * titles come from string resources, and an options menu whose single item starts MainActivity.
 * The pages are created once per onCreate and kept in a final array that the adapter reads by
 * position.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.MainActivity;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.R;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment.BaseFragment;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment.FreeAppFragment;
import chat.networks.social.forall.messenger.com.messengerforallsocialnetworks.main.fragment.ShoppingFragment;

/**
 * The launcher screen: the Social and Shopping pages in a pager, and a menu item to the chat.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The array order is the page order, with FreeAppFragment at 0 and ShoppingFragment at 1.
        // The tests fetch the fragments by these indexes.
        final BaseFragment[] pages = {new FreeAppFragment(), new ShoppingFragment()};
        pages[0].setLabel(getString(R.string.page_social));
        pages[1].setLabel(getString(R.string.page_shopping));

        ViewPager pager = findViewById(R.id.pager);
        // getCount limits positions to the array's length, so getItem and getPageTitle only
        // receive 0 or 1.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages[position].getLabel();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // setIntent lets a tap start MainActivity without an onOptionsItemSelected override.
        // ChatScreenTest expects exactly this one item.
        menu.add(R.string.menu_chat).setIntent(new Intent(this, MainActivity.class));
        // Returning true makes the menu show.
        return true;
    }
}
