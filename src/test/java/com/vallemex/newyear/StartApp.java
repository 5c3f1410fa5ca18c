/*
 * Walks the app screen by screen under Robolectric. An intent that names no class is resolved
 * through the package manager, and the named activity is built and set up. The main looper is
 * drained, the decor view is drawn into a bitmap and saved as a PNG under target/. Real time and
 * the paused main looper then advance together in 100 ms steps until the activity starts another
 * activity or finishes. Any intent it started becomes the next screen.
 */
package com.vallemex.newyear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a launcher does, Robolectric being its host: the manifest's launcher activity
 * first, then each activity that the one before starts. Writes a PNG of each screen under target/.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null; screen++) {
            // An intent with no component, such as the first launcher intent, is resolved to the
            // activity that answers it in this package, and that class is set on it; intents taken
            // from getNextStartedActivity that already name a class are used as they are.
            if (intent.getComponent() == null) {
                ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // setup() takes the activity through create, start, resume and visible; idling then
            // runs whatever it posted, so the picture includes that work.
            shadowOf(Looper.getMainLooper()).idle();
            View screenView = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
            screenView.draw(new Canvas(bitmap));
            // The screen number comes first, so the files sort in visiting order, e.g.
            // screen1-SplashScreen.png before screen2-CardSelection.png.
            File png = new File("target/screen" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + png.getAbsolutePath());
            // Lets the activity hand over, as the host's clock runs on: up to 10 s.
            intent = null;
            // Each round sleeps so code reading wall-clock time sees it pass, and idleFor moves
            // the looper clock so delayed posts run; the first round that yields a started
            // activity ends the wait, and a finishing activity with none ends the walk.
            for (int waited = 0; waited < 100 && intent == null && !activity.isFinishing(); waited++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }
}
