/*
 * Drives the course detail and course play screens under Robolectric, using the base class's api
 * and signIn helpers for server calls, and checks the small rules and request builders behind
 * those screens. Tests that need a signed-in user call newUser, which adds the token to a shared
 * static list. The @After hook then cancels that user's sign-ups so the server's sign-up counts
 * are left as before. Screens are opened by letting a bare host activity run the app's launch
 * helper and then reading back the activity it started. Loads are awaited with waitFor conditions
 * on view text, and idleFor moves the main looper clock when delayed posts must run.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvoza.chinesemooc.activity.CourseDetailsActivity;
import com.evvoza.chinesemooc.activity.CoursePlayActivity;
import com.evvoza.chinesemooc.activity.DownloadListActivity;
import com.evvoza.chinesemooc.activity.LoginActivity;
import com.evvoza.chinesemooc.db.ClassesList;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.service.DbService;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Utils;
import com.loopj.android.http.RequestParams;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 6 (course detail) and 7 (course play), and the rules they rest on. */
public class CourseTest extends AppTestBase {

    private static final List<String> tokens = new ArrayList<>();

    /** A new user, signed in, with no sign-ups or collections. */
    static String newUser() throws Exception {
        // The nanoTime suffix gives each registration a fresh user name, so a new user never
        // starts with earlier sign-ups or collections.
        tokens.add(signIn(api("register", "username", "u" + System.nanoTime(), "password", "pw")));
        return tokens.get(tokens.size() - 1);
    }

    /** Drops the new users' sign-ups, which the server counts in every course's "signup". */
    static void dropSignups() throws Exception {
        for (String token : tokens) {
            // Every term id a test here can sign up for. A cancel is sent for each one whether or
            // not the user joined it, so the loop need not know which sign-ups happened.
            for (String c : new String[] {"1011", "1012", "1021", "2011", "2012", "5011"}) {
                // The course id is the term id's first three digits, e.g. "1011" gives kvideoid
                // "101" and "5011" gives "501".
                api("cancel_signup", "token", token, "kvideoid", c.substring(0, 3), "classesid", c);
            }
        }
        // Cleared after cancelling, so a later clean-up never repeats these users.
        tokens.clear();
    }

    /**
     * Runs after every test, passed or failed, so one test's sign-ups never change another test's
     * counts.
     */
    @After
    public void cleanUp() throws Exception {
        dropSignups();
    }

    static Activity host() {
        // A plain activity, fully set up, used only as a launch point whose started intents are
        // read back through its shadow.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idleFor(long ms) {
        // Advances the paused main looper by ms, running every post that falls due in that span;
        // with 0 it only runs what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Opens course id's detail page through the app's own launch helper. It returns once the term
     * name is non-empty, which is taken as the sign that the detail answer has reached the screen.
     */
    static CourseDetailsActivity openDetail(String id, String name) {
        Activity host = host();
        ActivityUtils.courseDetailActiviy(host, id, name);
        CourseDetailsActivity a = next(host, CourseDetailsActivity.class);
        waitFor(() -> text(a, R.id.course_detail_class_name_tv).length() > 0);
        return a;
    }

    @Test
    public void job6_courseDetailCollectsChoosesTermSignsUpAndStudies() throws Exception {
        CourseDetailsActivity a = openDetail("101", "计算机基础");
        assertEquals("计算机基础", text(a, R.id.course_detail_tittle_tv));
        // The sign-up count changes with other users, so only its form (digits) is checked.
        assertTrue(text(a, R.id.course_detail_signup_num_tv).matches("\\d+"));
        assertEquals("3", text(a, R.id.course_detail_lessons_tv));
        assertEquals("介绍计算机的组成、数据的表示和基本操作。", text(a, R.id.course_detail_description_tv));
        assertEquals("2024年秋季学期", text(a, R.id.course_detail_class_name_tv));
        assertEquals("立即报名", text(a, R.id.course_detail_next_bt));
        View teachers = a.findViewById(R.id.course_detail_teacher_gv);
        // The teacher grid shows name then school for each teacher and fills after the page
        // itself, so it is awaited separately.
        waitFor(() -> texts(teachers).equals(Arrays.asList("王明", "东方大学", "李华", "南山大学")));

        ImageView collect = a.findViewById(R.id.course_detail_colleciton_iv);
        // Collecting with nobody signed in must first open the login screen for a result.
        click(collect);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Signs a new user in directly, so the result delivered next finds a user present.
        newUser();
        ((TextView) a.findViewById(R.id.course_detail_class_name_tv)).setText("");
        // The term name was cleared just before this, so the wait below passes only after the page
        // reloads on this result; with the old text still there it would pass at once.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(a, R.id.course_detail_class_name_tv).length() > 0);
        click(collect);
        waitFor(collect::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(collect);
        waitFor(() -> !collect.isSelected());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // The picker lists both terms of course 101, and index 1 picks the second one.
        click(a.findViewById(R.id.course_detail_semester_v));
        assertArrayEquals(new CharSequence[] {"2024年秋季学期", "2036年春季学期"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Runs whatever the choice posted before the term name is checked.
        idleFor(1000);
        assertEquals("2036年春季学期", text(a, R.id.course_detail_class_name_tv));
        // Signing up must keep the chosen term rather than fall back to the first, and it turns
        // the button into the study button.
        click(a.findViewById(R.id.course_detail_next_bt));
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())
                && "立即学习".equals(text(a, R.id.course_detail_next_bt)));
        assertEquals("2036年春季学期", text(a, R.id.course_detail_class_name_tv));
        click(a.findViewById(R.id.course_detail_next_bt));
        // Studying starts the player for the chosen term, so classesid is 1012 (the second term),
        // not 1011.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("101", play.getStringExtra("kvideoid"));
        assertEquals("1012", play.getStringExtra("classesid"));
    }

    @Test
    public void job7_coursePlaySavesSectionsAndPlaysTappedSection() throws Exception {
        newUser();
        Activity host = host();
        ActivityUtils.coursePlayActiviy(host, "101", "1011");
        // Builds the player from the exact intent the launch helper started, so the extras are the
        // app's own.
        ActivityController<CoursePlayActivity> controller = Robolectric.buildActivity(CoursePlayActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        CoursePlayActivity a = controller.get();
        ListView chapters = a.findViewById(R.id.course_play_chapter_lv);
        // The five rows are two chapter headings and three sections; the same three sections are
        // also written to the database for course 101.
        waitFor(() -> texts(chapters).size() == 5);
        assertEquals(Arrays.asList("1 计算机概述", "计算机的诞生", "计算机的组成", "2 数据的表示", "二进制"), texts(chapters));
        assertEquals("计算机基础", text(a, R.id.course_play_tittle_tv));
        assertEquals(3, DbService.getCourseSectionsByKvideoid("101").size());

        // The first chapter row holds its own nested section list, and item 1 there is its second
        // section, video 10112.
        ListView sections = chapters.getChildAt(0).findViewById(R.id.course_play_seciton_list_lv);
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        io.vov.vitamio.widget.VideoView video = a.findViewById(R.id.videoview);
        // No video is set until the dialog shown by the tap is confirmed with its positive button.
        assertNull(shadowOf(video).getVideoURIString());
        AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
        click(mobileData.getButton(AlertDialog.BUTTON_POSITIVE));
        idleFor(0);
        String url = HttpConnection.BASE_URL + "video/10112.mp4";
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals("/04:05", text(a, R.id.course_play_total_time_tv));

        // Registers a 200000 ms clip with no preparation delay for that URL, so the hand-made
        // player prepares at once and reports that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(url);
        mp.prepare();
        // Delivers the prepared event by hand. The total label then follows the real length:
        // 200000 ms is 3 min 20 s, replacing the 04:05 shown before.
        shadowOf(video).getOnPreparedListener().onPrepared(mp);
        assertEquals("/03:20", text(a, R.id.course_play_total_time_tv));
        assertEquals(View.GONE, a.findViewById(R.id.course_play_pb).getVisibility());
        assertTrue(video.isPlaying());
        SeekBar bar = a.findViewById(R.id.course_play_sb);
        bar.setProgress(250);
        // Setting the progress does not fire the listener, so the change is passed on as if it
        // came from the user. 250 maps to 50000 ms, a quarter of 200000, which implies a bar of
        // 1000 steps.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 250, true);
        assertEquals(50000, video.getCurrentPosition());
        // One second of looper time lets the queued progress update rewrite the current time as
        // 00:50.
        idleFor(1000);
        assertEquals("00:50", text(a, R.id.course_play_current_time_tv));
        click(a.findViewById(R.id.course_play_play_iv));
        assertFalse(video.isPlaying());
        click(a.findViewById(R.id.course_play_play_iv));
        assertTrue(video.isPlaying());

        // Full screen asks for landscape and sets FLAG_FULLSCREEN on the window; idling first runs
        // what the click posted.
        click(a.findViewById(R.id.course_play_fullscreen_iv));
        idleFor(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The download screen gets the term under the key classid, not classesid.
        click(a.findViewById(R.id.course_play_download_iv));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("1011", download.getStringExtra("classid"));
        assertEquals("101", download.getStringExtra("kvideoid"));
        // The player's handler keeps a SHOW_PROGRESS message queued while the activity is alive.
        // Destroying the activity must remove it, so no update reaches a dead screen.
        Handler progress = ReflectionHelpers.getField(a, "mHandler");
        int showProgress = ReflectionHelpers.getStaticField(CoursePlayActivity.class, "SHOW_PROGRESS");
        assertTrue(progress.hasMessages(showProgress));
        controller.destroy();
        assertFalse(progress.hasMessages(showProgress));
    }

    @Test
    public void job7_downloadedSectionPlaysItsFileFullScreen() {
        // A section that carries only a local file path, like a finished download.
        SectionDownload section = new SectionDownload();
        section.setLogcal_path("/sdcard/chinesemooc/.video/10111.mp4");
        Activity host = host();
        // The SectionDownload overload opens the player on a local file, which plays at once in
        // landscape.
        ActivityUtils.coursePlayActivity(host, section);
        CoursePlayActivity a = next(host, CoursePlayActivity.class);
        idleFor(0);
        io.vov.vitamio.widget.VideoView video = a.findViewById(R.id.videoview);
        assertEquals("/sdcard/chinesemooc/.video/10111.mp4", shadowOf(video).getVideoPath());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertTrue(video.isPlaying());
    }

    @Test
    public void signupAnswerNot200ShowsServerResultAndReloads() throws Exception {
        String token = newUser();
        CourseDetailsActivity a = openDetail("101", "计算机基础");
        assertEquals("立即报名", text(a, R.id.course_detail_next_bt));
        // Signs the user up for term 1011 behind the page after it has shown the not-signed-up
        // button, so the page's own sign-up request finds the user already enrolled.
        api("kvideo_signup", "token", token, "kvideoid", "101", "classesid", "1011");
        click(a.findViewById(R.id.course_detail_next_bt));
        // The refused sign-up shows the server's message as a toast and reloads the page, which
        // then offers study for term 1011.
        waitFor(() -> "立即学习".equals(text(a, R.id.course_detail_next_bt)));
        assertEquals("您已报名该学期", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.course_detail_next_bt));
        assertEquals("1011", shadowOf(a).getNextStartedActivity().getStringExtra("classesid"));
    }

    @Test
    public void collectedAndSignedUpRules() {
        // Only "1" counts as collected; any other value, such as "2", does not.
        assertTrue(Utils.isCourseCollected("1"));
        assertFalse(Utils.isCourseCollected("0"));
        assertFalse(Utils.isCourseCollected("2"));
        ClassesList term = new ClassesList();
        // A term whose flag was never set counts as not signed up, as do "0" and a null term. The
        // String overload keeps the same "1" rule.
        assertFalse(Utils.isUserSignupCourse(term));
        term.setUser_is_signup("0");
        assertFalse(Utils.isUserSignupCourse(term));
        term.setUser_is_signup("1");
        assertTrue(Utils.isUserSignupCourse(term));
        assertFalse(Utils.isUserSignupCourse((ClassesList) null));
        assertTrue(Utils.isUserSignupCourse("1"));
        assertFalse(Utils.isUserSignupCourse("0"));
    }

    static String token(RequestParams params) {
        // Splits the params' text form on & and returns the value after the first "token=" pair,
        // or null when there is none. 6 is the length of "token=".
        for (String pair : params.toString().split("&")) {
            if (pair.startsWith("token=")) {
                return pair.substring(6);
            }
        }
        return null;
    }

    @Test
    public void tokenIsSentOnceLoggedInElseZero() throws Exception {
        // No user is signed in yet in this test, so the page shows not collected and every builder
        // sends token "0".
        CourseDetailsActivity a = openDetail("101", "计算机基础");
        assertFalse(a.findViewById(R.id.course_detail_colleciton_iv).isSelected());
        assertEquals("0", token(HttpConnectionRequest.courseDetailParams("101")));
        assertEquals("0", token(HttpConnectionRequest.cancelSignupParams("101", "1011")));
        String token = newUser();
        // Collecting and signing up through the api before a second page opens shows that both
        // states are loaded from the server. The builders then all carry the new user's token.
        api("collection", "token", token, "kvideoid", "101");
        api("kvideo_signup", "token", token, "kvideoid", "101", "classesid", "1011");
        CourseDetailsActivity b = openDetail("101", "计算机基础");
        assertTrue(b.findViewById(R.id.course_detail_colleciton_iv).isSelected());
        assertEquals("立即学习", text(b, R.id.course_detail_next_bt));
        assertEquals(token, token(HttpConnectionRequest.courseDetailParams("101")));
        assertEquals(token, token(HttpConnectionRequest.cancelSignupParams("101", "1011")));
        assertEquals(token, token(HttpConnectionRequest.learningCourseParams("0", "15", "1")));
        assertEquals(token, token(HttpConnectionRequest.studyResultParams("0", "15")));
    }
}
