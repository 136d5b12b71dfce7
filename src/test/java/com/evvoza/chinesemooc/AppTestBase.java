/*
 * Base class for the app tests. Before each test it makes sure the shared stub ApiServer is
 * running, points HttpConnection at it, and clears the app's static state, so every test starts
 * logged out with a freshly opened DbService. The static helpers drive the UI the way the app's
 * callbacks need: they tap and then idle the main looper, wait on conditions, follow started
 * intents, and collect visible texts. api, signIn and logIn talk to the server directly and store
 * a session the way LoginActivity does.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

/** Starts the stub API server once and points the app at it; waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * This field is static, so a single server on a free port, from start(0), serves every test in
     * the JVM and keeps any accounts that earlier tests registered.
     */
    private static ApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // The base URL is set again every time because tests may change BASE_URL, as BrowseTest
        // does by appending a path.
        HttpConnection.BASE_URL = server.baseUrl();
        // Each test has a new application and database, but the app keeps its session in statics:
        // open it again as MyApplication does.
        for (Class<?> type : new Class<?>[] {MyApplication.class, DbService.class, Utils.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only non-final static fields are cleared, because reflection cannot set a static
                // final field this way.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Opens the database again on this test's application, now that the old static handle has
        // been cleared.
        DbService.getInstance(RuntimeEnvironment.getApplication());
        // ButterKnife's click debouncer stays off when an earlier test ended before its re-enable ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition gets ten seconds of wall-clock time before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the tasks already queued on the main looper, and the short sleep gives
            // other threads time to post their answers there.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, then the main looper runs (ButterKnife's listeners ignore taps until it has). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on a list row, then the confirming dialog's positive button. */
    public static void longPressAndConfirm(ListView lv, int position) {
        // A long press the listener leaves unconsumed would also run the row's tap.
        assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(position, null, lv), position, position));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Posts a form to the stub server as the app does and returns its JSON answer. */
    public static JSONObject api(String method, String... kv) throws Exception {
        // Keys are used as given and values are URL-encoded, so
        // ("username","student","password","123456") becomes username=student&password=123456. The
        // arguments must come in key-value pairs, or kv[i + 1] runs past the end of the array.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The method name is appended to BASE_URL, so the login call posts to BASE_URL followed by
        // "login".
        HttpURLConnection c = (HttpURLConnection) new URL(HttpConnection.BASE_URL + method).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Stores the session of a login/register answer as LoginActivity does; returns the token. */
    public static String signIn(JSONObject answer) {
        // The data object of the answer is mapped onto Login, the same type that Utils stores as
        // the session.
        Login login = answer.getJSONObject("data").toJavaObject(Login.class);
        Utils.setLoginInfo(RuntimeEnvironment.getApplication(), login);
        return login.getToken();
    }

    /** Signs the seeded user in. */
    public static String logIn() throws Exception {
        return signIn(api("login", "username", "student", "password", "123456"));
    }

    /** Builds and starts the activity that the given one asked for last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the next started intent also removes it, so a second call returns the intent
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of every shown TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, so text on inactive tabs or pages is left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped. The walk is depth-first with each parent before its children,
        // so the list follows layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
