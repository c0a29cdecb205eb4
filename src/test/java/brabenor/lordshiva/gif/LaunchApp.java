/*
 * Starts the activity that the launch intent names and reports its screen as plain text: class
 * name, toolbar title, which of the drawables gif1 to gif10 img_main shows, the share button
 * labels and the toolbar menu titles. Building the activity and waiting for Glide go through the
 * static helpers of SecondActivityTest, so both classes share one way of opening and reading the
 * screen.
 */
package brabenor.lordshiva.gif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app's start, with Robolectric as the host: mvn -B test -Dtest=LaunchApp [-Dposition=N].
 * Opens the activity that the manifest launches, as a launcher would, and prints what its screen
 * shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The optional system property becomes the int extra "position", so -Dposition=3 puts 3. A
        // value that is not a number makes parseInt throw and ends the run.
        if (System.getProperty("position") != null) {
            intent.putExtra("position", Integer.parseInt(System.getProperty("position")));
        }
        // The launch intent's component names the activity class. asSubclass throws
        // ClassCastException if that class is not an Activity. open returns once a GIF is shown or
        // after its wait runs out.
        Activity activity = SecondActivityTest.open(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);

        Toolbar toolbar = activity.findViewById(R.id.anim_toolbar);
        System.out.println("Screen:  " + activity.getClass().getSimpleName());
        System.out.println("Title:   " + toolbar.getTitle());
        // This stays null if Glide delivered nothing in time; Arrays.equals then fails for every
        // resource and "none" is printed.
        byte[] shown = SecondActivityTest.shownGif((ImageView) activity.findViewById(R.id.img_main));
        String gif = "none";
        // Each candidate is found by its name. If several resources had equal bytes, the last
        // match would win.
        for (int i = 1; i <= 10; i++) {
            int res = app.getResources().getIdentifier("gif" + i, "drawable", app.getPackageName());
            if (Arrays.equals(shown, SecondActivityTest.gifBytes(res))) {
                gif = "gif" + i;
            }
        }
        System.out.println("GIF:     " + gif);
        StringBuilder buttons = new StringBuilder();
        for (int id : new int[]{R.id.facebook, R.id.whatsapp, R.id.twitter, R.id.instagram, R.id.more}) {
            LinearLayout button = activity.findViewById(id);
            // Each share button's label is read from its first child, which must be a TextView or
            // the cast fails.
            buttons.append(" [").append(((TextView) button.getChildAt(0)).getText()).append(']');
        }
        System.out.println("Share:  " + buttons);
        Menu menu = toolbar.getMenu();
        StringBuilder items = new StringBuilder();
        // Menu titles are printed in menu order, each in brackets.
        for (int i = 0; i < menu.size(); i++) {
            items.append(" [").append(menu.getItem(i).getTitle()).append(']');
        }
        System.out.println("Menu:   " + items);
    }
}
