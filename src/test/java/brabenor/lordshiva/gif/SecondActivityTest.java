/*
 * Exercises Second_Activity under Robolectric through whole scenarios: what the launch screen
 * shows, and how the "position" extra picks the GIF (7 shows gif8, and no extra shows gif1). It
 * also covers when the banner ad is added or hidden, how each share button copies the shown GIF to
 * external storage and sends it, and what stops a share (missing permission, app or network). The
 * menu items and closing the screen are tested too. Tests set up the shadow package manager,
 * permissions and connectivity before opening the activity, then read started intents, toasts and
 * the shared file afterwards. The static helpers open, shownGif and gifBytes are used by LaunchApp
 * as well.
 */
package brabenor.lordshiva.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /** Button, package, an activity of that package the button looks for, name in its toast. */
    private static final Object[][] APPS = {
            {R.id.facebook, "com.facebook.katana", "com.facebook.katana.ShareActivity", "Facebook"},
            {R.id.whatsapp, "com.whatsapp", "com.whatsapp.ContactPicker", "Whatsapp"},
            {R.id.instagram, "com.instagram.android", "com.instagram.android.InstagramShare", "Instagram"},
            {R.id.twitter, "com.twitter.android", "com.twitter.android.TwitterComposer", "Twitter"},
    };

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shares are expected to write the GIF copy to this file. Tests delete it or check that it
     * is absent, so a leftover copy can't pass for a new one.
     */
    private final File shared = new File(Environment.getExternalStorageDirectory(), "gif1.gif");

    /** Builds the screen for the intent and idles the main looper until Glide has put the GIF in img_main. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // setup() runs create, start and resume, so Glide's load is already started when the wait
        // begins.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ImageView img = activity.findViewById(R.id.img_main);
        // The wait stops as soon as a GIF is shown. Otherwise it gives up after 500 rounds of
        // about 20 ms each (roughly ten seconds) and returns the activity anyway, leaving later
        // asserts to see null.
        for (int i = 0; i < 500 && shownGif(img) == null; i++) {
            // Idling runs the callbacks posted to the main thread, which is where Glide hands over
            // the decoded drawable.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // Glide decodes on its own threads, in real time
        }
        return activity;
    }

    /** The GIF bytes img_main shows, or null before Glide has delivered them. */
    static byte[] shownGif(ImageView img) {
        Drawable d = img.getDrawable();
        // A cross-fade wraps the result in a TransitionDrawable; layer 1 holds the new image.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        // getData gives the encoded GIF bytes, so they can be compared directly with the raw
        // resource bytes.
        return d instanceof GifDrawable ? ((GifDrawable) d).getData() : null;
    }

    static byte[] gifBytes(int res) throws IOException {
        return read(RuntimeEnvironment.getApplication().getResources().openRawResource(res));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4 KB at a time until read returns -1. The stream is closed only when reading
        // succeeds.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private Second_Activity openAt(int position) throws InterruptedException {
        return open(Second_Activity.class, new Intent().putExtra("position", position));
    }

    private void install(String activityName) throws IntentFilter.MalformedMimeTypeException {
        // The package is the class name cut at its last dot, so "com.whatsapp.ContactPicker" gives
        // "com.whatsapp", matching the package column of APPS.
        ComponentName name = new ComponentName(activityName.substring(0, activityName.lastIndexOf('.')), activityName);
        // The filter accepts ACTION_SEND with image/gif, so a GIF share intent resolves to this
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/gif");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    private void setOffline() {
        // A null active network is how the app under test sees being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private void assertGifShared(Intent send, byte[] gif) throws IOException {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        // The stream must point at the file on external storage, and the file's bytes must equal
        // the expected GIF.
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(gif, read(new FileInputStream(shared)));
    }

    @Test
    public void launcherShowsTitleUpArrowAndChosenGif() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher must resolve to Second_Activity itself, not to another entry screen.
        assertEquals(Second_Activity.class.getName(), launch.getComponent().getClassName());
        Second_Activity activity = open(Second_Activity.class, launch.putExtra("position", 7));
        Toolbar toolbar = activity.findViewById(R.id.anim_toolbar);
        assertEquals("Lord Shiva GIF", toolbar.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        byte[] shown = shownGif((ImageView) activity.findViewById(R.id.img_main));
        assertNotNull("img_main shows no GIF", shown);
        assertArrayEquals(gifBytes(R.drawable.gif8), shown);

        Second_Activity noExtra = open(Second_Activity.class, new Intent());
        assertArrayEquals(gifBytes(R.drawable.gif1), shownGif((ImageView) noExtra.findViewById(R.id.img_main)));
    }

    @Test
    public void bannerIsAddedOnlineAndHiddenOffline() throws Exception {
        RelativeLayout container = openAt(0).findViewById(R.id.adView);
        // Online with ads enabled, the container gets exactly one child, the AdView.
        assertEquals(1, container.getChildCount());
        AdView ad = (AdView) container.getChildAt(0);
        assertEquals(AdSize.SMART_BANNER, ad.getAdSize());
        assertEquals(BrabenorConst.BANNER_AD_PUB_ID, ad.getAdUnitId());
        assertNotNull(ad.getAdRequest());

        // The flag is static and outlives this activity, so the finally block restores it.
        // Otherwise later tests would run without ads. With the flag off, the container stays
        // visible but empty.
        BrabenorConst.isActive_adMob = false;
        try {
            container = openAt(0).findViewById(R.id.adView);
            assertEquals(0, container.getChildCount());
            assertEquals(View.VISIBLE, container.getVisibility());
        } finally {
            BrabenorConst.isActive_adMob = true;
        }

        setOffline();
        // Offline, the container is emptied and also set to GONE, unlike the flag-off case.
        container = openAt(0).findViewById(R.id.adView);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void eachAppButtonSendsTheShownGifStraightToThatApp() throws Exception {
        // The permission is granted before the activity opens and each app is installed before the
        // taps.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Object[] row : APPS) {
            install((String) row[2]);
        }
        Second_Activity activity = openAt(7);
        for (Object[] row : APPS) {
            // Deleting first proves that each tap writes its own copy.
            shared.delete();
            tap(activity, (Integer) row[0]);
            // Started intents are taken one at a time in order, so each tap's send is read right
            // after it.
            Intent send = shadowOf(activity).getNextStartedActivity();
            // The app name in the message shows which row failed.
            assertEquals(row[3].toString(), new ComponentName((String) row[1], (String) row[2]), send.getComponent());
            assertGifShared(send, gifBytes(R.drawable.gif8));
        }
    }

    @Test
    public void appButtonsStopWithoutPermissionOrAppOrNetwork() throws Exception {
        // Read access alone does not let a button write the copy that it shares.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each button, including "more", gets a fresh activity, so one tap's permission request
        // doesn't mask the next.
        for (int id : new int[]{R.id.facebook, R.id.whatsapp, R.id.instagram, R.id.twitter, R.id.more}) {
            Second_Activity activity = openAt(0);
            tap(activity, id);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(123, request.requestCode);
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            // Only the system's permission screen starts; nothing is shared.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
            // A null here confirms no share intent followed the permission screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        assertFalse(shared.exists());

        // With write access granted, the first tap of each app toasts "not installed", and then
        // the app is installed. So by the offline loop every app is present, and the network check
        // is what stops it.
        Second_Activity activity = openAt(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (Object[] row : APPS) {
            tap(activity, (Integer) row[0]);
            assertEquals(row[3] + " application is not installed.", ShadowToast.getTextOfLatestToast());
            install((String) row[2]);
        }
        setOffline();
        for (Object[] row : APPS) {
            // Resetting keeps an earlier toast from satisfying the check.
            ShadowToast.reset();
            tap(activity, (Integer) row[0]);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
        // No tap in this sequence may start anything or write the copy.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(shared.exists());
    }

    @Test
    public void moreSendsTheGifThroughAChooser() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Offline on purpose: "more" still shares, so the chooser path does not depend on the
        // network. Position 3 shows gif4.
        setOffline();
        Second_Activity activity = openAt(3);
        tap(activity, R.id.more);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Emoji", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertGifShared((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), gifBytes(R.drawable.gif4));
    }

    @Test
    public void menuItemsStartTheirScreens() throws Exception {
        Second_Activity activity = openAt(0);
        Menu menu = ((Toolbar) activity.findViewById(R.id.anim_toolbar)).getMenu();
        assertEquals(4, menu.size());
        String store = "play.google.com/store/apps/details?id=brabenor.lordshiva.gif";

        // performIdentifierAction runs the item as a tap would, through the activity's menu
        // handling.
        menu.performIdentifierAction(R.id.rate_us, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("http://" + store), rate.getData());

        menu.performIdentifierAction(R.id.share_app, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share with Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store link; only its end is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + store + "&hl=en"));

        menu.performIdentifierAction(R.id.contact_us, 0);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        menu.performIdentifierAction(R.id.privacy_policy, 0);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy_activity.class.getName(), policy.getComponent().getClassName());
        // The policy screen is started with CLEAR_TOP set.
        assertTrue((policy.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void upArrowAndBackCloseTheScreen() throws Exception {
        Second_Activity activity = openAt(0);
        // Clicking the home item is the toolbar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        activity = openAt(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
