package brabenor.lordshiva.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    /** Builds the screen for the intent and idles the main looper until Glide has put the GIF in img_main. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ImageView img = activity.findViewById(R.id.img_main);
        for (int i = 0; i < 500 && shownGif(img) == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20); // Glide decodes on its own threads, in real time
        }
        return activity;
    }

    /** The GIF bytes img_main shows, or null before Glide has delivered them. */
    static byte[] shownGif(ImageView img) {
        Drawable d = img.getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof GifDrawable ? ((GifDrawable) d).getData() : null;
    }

    static byte[] gifBytes(int res) throws IOException {
        InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(res);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void launcherShowsTitleAndChosenGif() throws Exception {
        Second_Activity activity = open(Second_Activity.class, new Intent().putExtra("position", 7));
        Toolbar toolbar = activity.findViewById(R.id.anim_toolbar);
        assertEquals("Lord Shiva GIF", toolbar.getTitle().toString());
        byte[] shown = shownGif((ImageView) activity.findViewById(R.id.img_main));
        assertNotNull("img_main shows no GIF", shown);
        assertArrayEquals(gifBytes(R.drawable.gif8), shown);
    }
}
