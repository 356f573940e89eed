package com.galnotra.redcard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.http.APIRetrofit;
import com.galnotra.redcard.player.MusicPlayerService;
import com.galnotra.redcard.util.CacheData;
import com.hyphenate.chat.EMClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.StandInServer;

/**
 * What the tests share: one stand-in server for the whole run (the address setting points the app at
 * it), waiting for the app's background requests, following the screens the app starts, and logging
 * in through the password screen as a user does.
 */
public final class TestSupport {
    /** The seeded parent with an account, activated, with a password and two children. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static StandInServer server;

    private TestSupport() {
    }

    public static synchronized StandInServer server() {
        clicksEnabled();
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("redcard.server", server.baseUrl());
        }
        return server;
    }

    /**
     * ButterKnife's click debouncer is one static flag that a post to the main looper sets again; when a
     * test ends right after a click, Robolectric drops that post and every later click of the run would
     * do nothing. A test's screens start with clicks enabled, as in a fresh process.
     */
    private static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts and brings it up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Lets the screens' MediaBrowser bind to the real player service, as Android does (Robolectric
     * binds to nothing unless told which binder a component gives).
     */
    public static MusicPlayerService bindPlayer() {
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicPlayerService.class), binder);
        return service;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        clicksEnabled();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in through the password screen (ContentActivity key 4) and returns the main screen once it
     * has the user's children (the child screens' requests name the current one, cid).
     */
    public static MainActivity login() {
        MainActivity main = login(PHONE, PASSWORD);
        waitUntil("children", () -> CacheData.getCurrentDeviceInfo() != null);
        return main;
    }

    /** Logs a seeded user in through the password screen and returns the main screen. */
    public static MainActivity login(String phone, String password) {
        server();
        bindPlayer();
        EMClient.getInstance().logout(true); // the IM client starts signed out, as in a fresh process
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("key_fragment", 4).putExtra("phone", phone)
                .putExtra("hasAccount", true).putExtra("hasPwd", true).putExtra("hasActivate", true);
        ContentActivity login = start(ContentActivity.class, intent);
        ((EditText) login.findViewById(R.id.id_password_login)).setText(password);
        login.findViewById(R.id.sms_login_bt).performClick();
        return next(MainActivity.class);
    }

    /**
     * A freshly seeded server of the test's own, for tests that change what other tests read; the
     * app points at it until ownServerStop.
     */
    public static StandInServer ownServerStart() {
        server();
        StandInServer server = StandInServer.start(0);
        System.setProperty("redcard.server", server.baseUrl());
        return server;
    }

    public static void ownServerStop(StandInServer own) {
        System.setProperty("redcard.server", server().baseUrl());
        own.stop();
    }

    /** A freshly seeded server of each test's own, as a @Rule of a class whose tests change what other tests read. */
    public static final class OwnServer extends ExternalResource {
        private StandInServer own;

        @Override
        protected void before() {
            own = ownServerStart();
        }

        @Override
        protected void after() {
            ownServerStop(own);
        }

        public StandInServer server() {
            return own;
        }
    }

    /**
     * A Robolectric plugin (META-INF/services): before a test is set up, what the test before it left
     * running ends. Its IM client signs out, so polling hands nothing on, and requests still in flight,
     * also those that their answers start, are cancelled until nothing more reaches the main looper.
     * Until then the finished test's looper takes it and drops it; later, Robolectric could run it
     * while it sets the next test up, before it has made an ActivityThread.
     */
    public static final class EndLeftovers implements TestEnvironmentLifecyclePlugin {
        private static boolean testsBefore;

        @Override
        public void onSetupApplicationState() {
            if (!testsBefore) {
                testsBefore = true;
                return;
            }
            EMClient.getInstance().logout(true);
            Dispatcher requests = APIRetrofit.getsOKHttpClient().dispatcher();
            ShadowPausedMessageQueue mainQueue = Shadow.extract(Looper.getMainLooper().getQueue());
            int posted = -1;
            long quietSince = 0;
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                requests.cancelAll();
                if (requests.runningCallsCount() > 0 || mainQueue.internalGetSize() != posted) {
                    posted = mainQueue.internalGetSize();
                    quietSince = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - quietSince > 200) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** The latest toast's text, also for the app's toasts that show their text in a custom view. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        View view = ShadowToast.getLatestToast().getView();
        return text != null || view == null ? text : String.join("", texts(view));
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    /** Every text shown (visible) under the view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
