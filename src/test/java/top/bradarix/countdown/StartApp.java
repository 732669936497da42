package top.bradarix.countdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would (kept out of the ordinary test run; run with
 * mvn -B -q test -Dtest=StartApp): SplashActivity with the MAIN/LAUNCHER intent, then each screen
 * the app itself starts. On a first start the user agrees to the privacy consent, so the app goes on
 * to the main window. Prints the screens reached and saves a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("cn.babywoniu.countdown", SplashActivity.class.getName());
        // The loop ends when a screen starts no other activity, or after five screens, so a splash
        // that keeps restarting cannot loop forever.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling for two seconds lets delayed work on the main looper run before the capture,
            // such as the splash's timed start of the next screen.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            String file = "target/start-" + screen + "-" + type.getSimpleName() + ".png";
            View v = activity.getWindow().getDecorView();
            // The decor view takes its size from the @Config qualifiers: 360dp by 640dp at xhdpi
            // (2x) is about 720 by 1280 px.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            // The agree button is found only on the privacy consent screen and is null on every
            // other screen.
            View agree = activity.findViewById(cn.babywoniu.countdown.R.id.agree);
            System.out.println("Reached " + type.getSimpleName() + (agree != null ? " (privacy consent; the user agrees)" : "") + " -> " + file);
            if (agree != null) {
                agree.performClick();
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            }
            // This is null when the screen started nothing, and that ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
