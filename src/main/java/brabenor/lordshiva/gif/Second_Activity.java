/*
 * Displays one of ten bundled GIF drawables, picked by the "position" intent extra, and shares it.
 * Each of the five share buttons first checks the write-external-storage permission; if it is
 * missing, the tap only requests it and ends, so sharing happens on a later tap. Once granted,
 * four buttons check that their target app is installed and the device is online, copy the
 * drawable into one fixed file on external storage, and send it with an explicit ACTION_SEND to
 * the first matching activity. The fifth button goes through shareGif and a chooser, and the
 * options menu opens store, share, mail and privacy screens.
 */
package brabenor.lordshiva.gif;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class Second_Activity extends AppCompatActivity {
    /**
     * Result of the latest storage permission check, overwritten on every share tap and read only
     * within the same handler.
     */
    int external_storage_result;
    RelativeLayout layout;
    /**
     * Same object as context, kept so the anonymous click listeners can hand an Activity to
     * requestPermissions.
     */
    Activity activity;
    /**
     * Activities able to receive the most recently built share intent, replaced on each per-app
     * share tap.
     */
    List<ResolveInfo> activityList;
    Context context;
    Toolbar toolbar;
    String adstr;
    /**
     * Index into cat1 taken from the launching intent; a value outside 0 to 9 makes the array
     * lookups in onCreate throw.
     */
    int position;
    /**
     * Decimal text of the selected drawable id, built in onCreate and passed to getIdentifier as
     * the resource name by every share path.
     */
    String strmain;
    ImageView img_main;

    /**
     * Sent with every storage permission request made by the share buttons.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Drawable ids for the ten GIFs, indexed by position.
     */
    int[] cat1 = new int[]{R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4,
            R.drawable.gif5, R.drawable.gif6, R.drawable.gif7, R.drawable.gif8,
            R.drawable.gif9, R.drawable.gif10};

    /**
     * Empty prefix; concatenating it with an int yields the drawable id as text for strmain.
     */
    String str = "";

    LinearLayout whatsapp, facebook, twitter, instagram, more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_view);


        context = this;
        activity = this;
        toolbar = findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar reflects the toolbar only after setSupportActionBar, so these two
        // calls must keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lord Shiva GIF");

        // The banner is added only when online and enabled in BrabenorConst. Any exception from ad
        // setup is swallowed so the screen still opens. Offline, the container is hidden with GONE
        // so it takes no space.
        layout = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        if (isOnline()) {
            if (BrabenorConst.isActive_adMob) {
                try {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(BrabenorConst.BANNER_AD_PUB_ID);
                    layout.addView(adView);
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                }
            }
        } else {

            layout.setVisibility(View.GONE);
        }

        // If the extra is absent the default 0 applies, so the first GIF is shown.
        position = getIntent().getIntExtra("position", 0);

        facebook = findViewById(R.id.facebook);
        whatsapp = findViewById(R.id.whatsapp);
        twitter = findViewById(R.id.twitter);
        instagram = findViewById(R.id.instagram);
        more = findViewById(R.id.more);
        img_main = findViewById(R.id.img_main);
        // Glide loads the drawable by id, caches the source data on disk and cross-fades it into
        // the image view.
        Glide.with(context).load(cat1[position])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(img_main);

        // Computed once here, and every share path reads it, so the shared file always comes from
        // the GIF on screen.
        strmain = str + cat1[position];

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adstr = "facebook";
                // Checked on every tap rather than once, because the user can revoke the
                // permission while the screen is open.
                external_storage_result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (external_storage_result != PackageManager.PERMISSION_GRANTED) {

                    // Only asks for permission; this tap shares nothing, and the user must tap
                    // again after granting.
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                } else {
                    if (appInstalledOrNot("com.facebook.katana")) {


                        // Taken before the online check because it is needed later to list the
                        // share targets.
                        PackageManager packageManager = v.getContext().getPackageManager();



                        if (isOnline()) {

                            // Every button writes the same gif1.gif in the storage root, so each
                            // share overwrites the file from the previous one.
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                            String imageInSD = "gif1.gif";
                            Log.d("facebook string", imageInSD);

                            File imageGIFFile = new File(path, imageInSD);

                            try {
                                // 500 KB buffer; a larger GIF is copied over several reads, e.g. a
                                // 1.2 MB file needs at least three reads before read returns -1.
                                byte[] videoBuffer = new byte[500 * 1024];
                                int bytesRead = 0;

                                // Opens the raw bytes of the resource named by strmain, so the
                                // file holds the original GIF data rather than a decoded bitmap.
                                InputStream is = getResources().openRawResource(getResources().getIdentifier(strmain,
                                        "drawable", getPackageName()));
                                FileOutputStream fop = new FileOutputStream(imageGIFFile);
                                Log.d("try file", fop + "");
                                bytesRead = is.read(videoBuffer);

                                // Each round writes exactly bytesRead bytes, so a short last read
                                // doesn't append stale bytes from the previous round.
                                while (bytesRead != -1) {
                                    fop.write(videoBuffer, 0, bytesRead);
                                    bytesRead = is.read(videoBuffer);
                                }
                                fop.close();
                                is.close();

                            } catch (IOException e) {
                                // A failed copy is logged and shown, and nothing is shared.
                                Log.d("catch file", e.getMessage() + "");
                                Toast.makeText(getApplicationContext(), "GIF could not be saved.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/gif");


                            // The subject is whatever tag the tapped view holds under the app_name
                            // id; with no such tag the cast gives null.
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));

                            // A file-scheme uri pointing at the copy just written.
                            Uri photoURI = Uri.fromFile(imageGIFFile);


                            Log.d("uri file", photoURI + "");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            // Lists every activity that accepts an image/gif ACTION_SEND; the loop
                            // takes the first one whose class name contains "facebook".
                            activityList = packageManager.queryIntentActivities(shareIntent, 0);
                            // If no entry matches, nothing starts and no message is shown, so the
                            // tap appears to do nothing.
                            for (final ResolveInfo app : activityList) {

                                if (app.activityInfo.name.contains("facebook")) {
                                    final ActivityInfo activity = app.activityInfo;

                                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                                            activity.name);

                                    // Setting the component sends the intent straight to that
                                    // activity with no chooser; NEW_TASK allows starting it from
                                    // the view's context.
                                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    shareIntent.setComponent(name);
                                    v.getContext().startActivity(shareIntent);

                                    // Stops after the first match so only one activity is launched
                                    // even if several class names match.
                                    break;
                                }
                            }
                        } else {
                            // Reached only when Facebook is installed but no network is active or
                            // connecting.
                            Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Facebook application is not installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adstr = "whatsapp";
                external_storage_result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (external_storage_result != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

                } else {
                    // Fetched before the install check so it can later list share targets.
                    PackageManager packageManager = v.getContext().getPackageManager();
                    // Installation is checked before connectivity, so an offline user without
                    // WhatsApp sees the not-installed message.
                    if (!appInstalledOrNot("com.whatsapp")) {
                        Toast.makeText(getApplicationContext(), "Whatsapp application is not installed.", Toast.LENGTH_SHORT).show();
                    } else if (isOnline()) {

                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Same shared file name as the other buttons, so this overwrites the
                        // previous copy.
                        String imageInSD = "gif1.gif";


                        File imageGIFFile = new File(path, imageInSD);

                        try {
                            byte[] videoBuffer = new byte[500 * 1024];
                            int bytesRead = 0;

                            // Copies the same strmain resource as the Facebook path.
                            InputStream is = getResources().openRawResource(getResources().getIdentifier(strmain,
                                    "drawable", getPackageName()));
                            FileOutputStream fop = new FileOutputStream(imageGIFFile);
                            bytesRead = is.read(videoBuffer);

                            while (bytesRead != -1) {
                                fop.write(videoBuffer, 0, bytesRead);
                                bytesRead = is.read(videoBuffer);
                            }
                            fop.close();
                            is.close();

                        } catch (IOException e) {
                            Toast.makeText(getApplicationContext(), "GIF could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/gif");

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));

                        Uri photoURI = Uri.fromFile(imageGIFFile);

                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        // Queries with the same image/gif send intent as the Facebook path.
                        activityList = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : activityList) {

                            // The lower-case "whatsapp" match is case-sensitive against the
                            // activity's class name.
                            if (app.activityInfo.name.contains("whatsapp")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                                        activity.name);


                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                // Started from the tapped view's context, which is this activity.
                                v.getContext().startActivity(shareIntent);

                                break;
                            }
                        }
                    } else {
                        // Shown only when WhatsApp is installed but the device is offline.
                        Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adstr = "instagram";
                external_storage_result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (external_storage_result != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

                } else {
                    PackageManager packageManager = v.getContext().getPackageManager();
                    // Checks for the Instagram package by name before any file is written.
                    if (!appInstalledOrNot("com.instagram.android")) {
                        Toast.makeText(getApplicationContext(), "Instagram application is not installed.", Toast.LENGTH_SHORT).show();
                    } else if (isOnline()) {

                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String imageInSD = "gif1.gif";


                        // Overwrites the same gif1.gif used by the other buttons.
                        File imageGIFFile = new File(path, imageInSD);

                        try {
                            byte[] videoBuffer = new byte[500 * 1024];
                            int bytesRead = 0;

                            InputStream is = getResources().openRawResource(getResources().getIdentifier(strmain,
                                    "drawable", getPackageName()));
                            FileOutputStream fop = new FileOutputStream(imageGIFFile);
                            bytesRead = is.read(videoBuffer);

                            while (bytesRead != -1) {
                                fop.write(videoBuffer, 0, bytesRead);
                                bytesRead = is.read(videoBuffer);
                            }
                            fop.close();
                            is.close();

                        } catch (IOException e) {
                            Toast.makeText(getApplicationContext(), "GIF could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/gif");

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));

                        // Same file-scheme uri form as the other share paths.
                        final Uri photoURI = Uri.fromFile(imageGIFFile);

                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        activityList = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : activityList) {

                            // Matches a capital-I "Instagram" in the class name, because contains
                            // is case-sensitive.
                            if (app.activityInfo.name.contains("Instagram")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                                        activity.name);


                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                // With the component set, the chosen Instagram activity opens
                                // directly without a picker.
                                v.getContext().startActivity(shareIntent);

                                break;
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adstr = "twitter";
                external_storage_result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (external_storage_result != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

                } else {
                    PackageManager packageManager = v.getContext().getPackageManager();
                    // Checks for the Twitter package by name before copying anything.
                    if (!appInstalledOrNot("com.twitter.android")) {
                        Toast.makeText(getApplicationContext(), "Twitter application is not installed.", Toast.LENGTH_SHORT).show();
                    } else if (isOnline()) {

                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String imageInSD = "gif1.gif";


                        File imageGIFFile = new File(path, imageInSD);

                        try {
                            byte[] videoBuffer = new byte[500 * 1024];
                            int bytesRead = 0;

                            // Reads the same strmain resource as the other buttons.
                            InputStream is = getResources().openRawResource(getResources().getIdentifier(strmain,
                                    "drawable", getPackageName()));
                            FileOutputStream fop = new FileOutputStream(imageGIFFile);
                            bytesRead = is.read(videoBuffer);

                            while (bytesRead != -1) {
                                fop.write(videoBuffer, 0, bytesRead);
                                bytesRead = is.read(videoBuffer);
                            }
                            fop.close();
                            is.close();

                        } catch (IOException e) {
                            Toast.makeText(getApplicationContext(), "GIF could not be saved.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/gif");

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, (String) v.getTag(R.string.app_name));

                        final Uri photoURI = Uri.fromFile(imageGIFFile);

                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        activityList = packageManager.queryIntentActivities(shareIntent, 0);
                        for (final ResolveInfo app : activityList) {

                            // Matches a capital-T "Twitter"; a class name spelled only in lower
                            // case would be skipped and nothing would launch.
                            if (app.activityInfo.name.contains("Twitter")) {
                                final ActivityInfo activity = app.activityInfo;
                                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                                        activity.name);


                                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                shareIntent.setComponent(name);
                                // Launches the matched activity directly in a new task.
                                v.getContext().startActivity(shareIntent);

                                break;
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Needs the storage permission like the others, but skips the install and connectivity
        // checks and lets the user pick any app.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adstr = "more";
                external_storage_result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (external_storage_result != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);

                } else {
                    // Passes the same strmain text the per-app buttons use.
                    shareGif(strmain);
                }
            }
        });
    }

    /**
     * Reports whether a package with the given name is installed: getPackageInfo returns normally
     * for an installed package and throws NameNotFoundException otherwise. GET_ACTIVITIES also
     * loads activity details, which are discarded here.
     */
    private boolean appInstalledOrNot(final String uri) {
        boolean app_installed;
        try {
            getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {

            app_installed = false;
        }
        return app_installed;
    }



    /**
     * True when an active network exists and is connected or still connecting, so a network that
     * is still coming up already counts as online. With no active network, getActiveNetworkInfo
     * returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Copies the resource named by str into the same gif1.gif as the per-app buttons, then opens a
     * system chooser instead of targeting one package, so any app that accepts image/gif can
     * receive it. Unlike the other paths it sets no subject extra, and the parameter hides the
     * empty str field.
     */
    private void shareGif(String str) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String imageInSD = "gif1.gif";


        File imageGIFFile = new File(path, imageInSD);


        // Copy the GIF resource to external storage so the receiving app can read it
        try {
            byte[] videoBuffer = new byte[500 * 1024];
            int bytesRead = 0;

            // Resolves the drawable from the str argument rather than reading strmain directly.
            InputStream is = getResources().openRawResource(getResources().getIdentifier(str,
                    "drawable", getPackageName()));
            FileOutputStream fop = new FileOutputStream(imageGIFFile);
            bytesRead = is.read(videoBuffer);

            while (bytesRead != -1) {
                fop.write(videoBuffer, 0, bytesRead);
                bytesRead = is.read(videoBuffer);
            }
            fop.close();
            is.close();

        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "GIF could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/gif");


        final Uri photoURI = Uri.fromFile(imageGIFFile);

        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);


        // createChooser shows the picker even when the user has set a default app for this intent
        // type.
        startActivity(Intent.createChooser(shareIntent, "Share Emoji"));
    }


    /**
     * Closes this screen directly without calling the superclass handler.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {

            case R.id.rate_us:
                // Opens this app's own store page over http; the package name is read at run time,
                // so the link follows the app's package name.
                final Intent rateus_intent = new Intent(Intent.ACTION_VIEW);
                rateus_intent
                        .setData(Uri
                                .parse("http://play.google.com/store/apps/details?id="
                                        + context.getPackageName()));
                // CLEAR_TOP and NEW_TASK are added to the view intent before it is handed to
                // whichever app handles the link.
                rateus_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateus_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rateus_intent);
                return true;

            case R.id.share_app:

                final Intent share_intent = new Intent(Intent.ACTION_SEND);
                // Plain text holding a store link built from this app's package name; "&hl=en"
                // asks the store for the English listing.
                share_intent.setType("text/plain");
                share_intent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "Hi! I'm using a fabulous Lord Shiva GIF application. Check it out: https://play.google.com/store/apps/details?id="
                                        + context.getPackageName() + "&hl=en");
                share_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Wrapped in a chooser so the user picks the app to share with each time.
                startActivity(Intent.createChooser(share_intent, "Share with Friends"));
                return true;

            case R.id.contact_us:

                try {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to apps that handle email.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{
                                    "support@developer.example"});
                    // Subject and body are sent empty, so the user fills them in.
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(email,
                            "Send mail..."));
                } catch (ActivityNotFoundException ex) {

                }

                return true;

            case R.id.privacy_policy:
                final Intent privacy_policy_intent = new Intent(this, Privacy_Policy_activity.class);
                // CLEAR_TOP brings back an existing privacy screen in this task and drops any
                // activities above it.
                privacy_policy_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy_policy_intent);
                return true;

            // The up arrow enabled in onCreate closes this screen the same way as back.
            case android.R.id.home:
                finish();
                return true;

            default:
                // Any other item goes to the superclass so default handling still applies.
                return super.onOptionsItemSelected(item);
        }
    }


}
