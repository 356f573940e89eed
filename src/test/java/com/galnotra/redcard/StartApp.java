/*
 * Drives the app from its launcher activity through the splash and, when it appears, the guide
 * pager to the screen after it, under Robolectric with native graphics. The server is started
 * first, so its address is set as the redcard.server property before the app starts. Every screen
 * reached goes through show, which idles the main looper, prints the visible fragments and texts,
 * and writes a PNG numbered by the screens counter. follow takes the next activity start the app
 * recorded and creates it.
 */
package com.galnotra.redcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galnotra.redcard.welcome.OpenActivity;
import com.galnotra.redcard.welcome.YinDaoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README "Start"): runs the app as Android would — the manifest's App and launcher
 * activity, the main looper advanced so the splash timer fires — against the stand-in server on
 * 127.0.0.1, and prints each screen it reaches (activity, fragments, visible texts), saving a PNG of
 * it as target/screens/&lt;n&gt;-&lt;Activity&gt;.png. Not a test (mvn test skips it):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Pre-incremented in show, so the first file is target/screens/1-OpenActivity.png.
     */
    private int screens;

    @Test
    public void start() throws IOException {
        System.out.println("stand-in server: " + TestSupport.server().baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), OpenActivity.class.getName());
        Activity splash = Robolectric.buildActivity(OpenActivity.class, launcher).setup().get();
        show(splash);
        // Advances the paused main looper's clock by 1100 ms so posts due within that time run,
        // letting the splash move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Activity next = follow();
        // Only the guide screen needs steps before the app moves on; any other activity is shown
        // once and the run ends.
        if (next instanceof YinDaoActivity) {
            ViewPager pager = next.findViewById(R.id.view_page_yindao);
            // getCount below needs the adapter, which may not be set right after setup.
            TestSupport.waitUntil("guide pages", () -> pager.getAdapter() != null);
            show(next);
            // Jumps to the last page and idles so that page is laid out before its buttons are
            // read.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            // Clicks the first child page whose enter button is visible; if none is, follow waits
            // up to 15 s and then fails.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View enter = pager.getChildAt(i).findViewById(R.id.button_into);
                if (enter != null && enter.getVisibility() == View.VISIBLE) {
                    show(next);
                    enter.performClick();
                    break;
                }
            }
            next = follow();
        }
        show(next);
    }

    /** Brings up the activity the app started last. */
    private Activity follow() {
        // One-element array lets the lambda hand the intent out; getNextStartedActivity removes
        // each start it returns, so the oldest unread start is used.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("next screen",
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // Creates, starts and resumes the activity with the recorded intent, as Android would
            // for that start.
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            // A recorded component whose class cannot be loaded ends the run as a failure.
            throw new AssertionError(e);
        }
    }

    private void show(Activity activity) throws IOException {
        // Idles first so pending layout and posted work settle before views are read or drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> fragments = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    fragments.add(f.getClass().getSimpleName());
                }
            }
        }
        String name = activity.getClass().getSimpleName();
        File png = new File("target/screens", (++screens) + "-" + name + ".png");
        png.getParentFile().mkdirs();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
        // width or height from a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints e.g. "screen 1: OpenActivity [] [texts...] -> target/screens/1-OpenActivity.png".
        System.out.println("screen " + screens + ": " + name + " " + fragments + " " + TestSupport.texts(root)
                + " -> " + png.getPath());
    }
}
