/*
 * Robolectric test that starts the app the way the launcher would, prints what the social page
 * shows, saves a picture of the screen and checks the page titles, category titles and grid names.
 * launch and texts are public static helpers that the other test classes also use, so changing
 * them changes those tests too. The config fixes a 360 by 640 dp screen at xhdpi, and native
 * graphics mode makes draw produce real pixels for the picture.
 */
package chat.networks.social.forall.messenger.com.messengerforallsocialnetworks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from the manifest's launcher intent, prints what the home screen shows and saves
 * a picture of it as target/home-screen.png. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /** Starts the activity that the launcher would start for this package. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launch intent from the package manager means the test follows the manifest
        // instead of naming an activity. The call returns null if no launcher activity is
        // declared, and the next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs the work posted during startup before callers look at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The texts of the visible rows of a list or cells of a grid. */
    public static List<String> texts(View parent, int textId) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) parent;
        // Reads only the children the list or grid has laid out, so rows scrolled out of view are
        // missing. Every child must hold a TextView with textId, or the cast or call throws.
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void launcherShowsHomeScreenWithSocialAppsFromTheAsset() throws Exception {
        AppCompatActivity home = (AppCompatActivity) launch().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // Fragment 0 is the social page, following the order of HomeActivity's pages array.
        View social = home.getSupportFragmentManager().getFragments().get(0).getView();
        List<String> titles = texts(social.findViewById(R.id.freeapp_list_item), R.id.item_title);
        List<String> apps = texts(social.findViewById(R.id.recy_clerview), R.id.item_name);

        System.out.println("Action bar: " + home.getSupportActionBar().getTitle());
        System.out.println("Pages: " + pager.getAdapter().getPageTitle(0) + ", " + pager.getAdapter().getPageTitle(1));
        System.out.println("List: " + titles);
        System.out.println("Grid: " + apps);
        View screen = home.getWindow().getDecorView();
        // Uses the decor view's laid-out size, which the config qualifiers fix. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("Social", pager.getAdapter().getPageTitle(0));
        assertEquals("Shopping", pager.getAdapter().getPageTitle(1));
        // The category titles must match the asset in both content and order.
        assertEquals(Arrays.asList("General", "News Feed", "Recharge & Wallets", "Video"), titles);
        assertEquals(Arrays.asList("Facebook", "Twitter"), apps);
    }
}
