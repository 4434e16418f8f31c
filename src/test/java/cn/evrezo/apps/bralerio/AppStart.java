/*
 * The launcher screen is found through the package manager, built through create, start, resume
 * and visible, and passed to show, which prints its texts and writes a PNG of its window. When
 * both system properties are set, the test fills in the login fields and clicks the login button.
 * It then waits until the screen starts another activity, builds that one from the started intent,
 * and shows it after three seconds of real time.
 */
package cn.evrezo.apps.bralerio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not one of the tests): Robolectric creates App and the manifest's launcher screen
 * against the backend replacement; what the screen shows is printed and drawn into
 * target/start-*.png. Given -Dphone and -Dpassword, it logs in and shows the main screen too.
 * Run: mvn -B test -Dtest=AppStart [-Dphone=13800000001 -Dpassword=test123456]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName with asSubclass makes a launcher class that is not an Activity fail here
        // with ClassCastException.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(screen, "launcher");
        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        if (phone != null && password != null) {
            // Robolectric reports runtime permissions as denied until they are granted, so this
            // one is granted before the click.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) screen.findViewById(R.id.et_pass_word)).setText(password);
            screen.findViewById(R.id.ll_login).performClick();
            // The condition turns true only once the login screen has asked to start its next
            // screen.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = started(screen);
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // waitFor serves as a plain pause here. The condition becomes true only after three
            // real seconds have passed, which gives the main screen time to fill in before it is
            // drawn.
            long settled = System.currentTimeMillis() + 3000;
            waitFor(() -> System.currentTimeMillis() > settled);
            show(main, "main");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the window has zero width or height, so the window must already
        // be laid out when show is called.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if no target
        // directory exists there.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn into " + png.getAbsolutePath());
    }
}
