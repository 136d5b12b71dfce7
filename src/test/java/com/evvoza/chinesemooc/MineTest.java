/*
 * Tests of the Mine tab and the screens its rows open, run logged out and logged in. Each test
 * opens the tab with openMine, taps a row, and checks which activity the started intent names.
 * Where a screen's own content matters, the test builds that activity from the intent with
 * Robolectric, because the shadow only records the start. The tests cover the profile and its
 * logout, the recently played screen, and the settings switches, whose values must outlast a new
 * SettingActivity.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.evvoza.chinesemooc.activity.CourseCollectionActivity;
import com.evvoza.chinesemooc.activity.LoginActivity;
import com.evvoza.chinesemooc.activity.LoginRegisterActivity;
import com.evvoza.chinesemooc.activity.MyWebViewActivity;
import com.evvoza.chinesemooc.activity.ProfileActivity;
import com.evvoza.chinesemooc.activity.RecentlyPlayActivity;
import com.evvoza.chinesemooc.activity.SettingActivity;
import com.evvoza.chinesemooc.activity.StudyResultActivity;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineTest extends SessionTestBase {

    /**
     * Taps the row through tapMine, checks the target class and returns the intent, so a test can
     * build that screen from it.
     */
    private Intent open(int row, Class<?> screen) {
        Intent intent = tapMine(row).intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void webRow(int row, String url, String title) {
        // The feedback and about rows both open MyWebViewActivity; only the URL and title extras
        // tell them apart.
        Intent intent = open(row, MyWebViewActivity.class);
        assertEquals(url, intent.getStringExtra(Constants.URL));
        assertEquals(title, intent.getStringExtra(Constants.WEB_TITTLE_STR));
    }

    @Test
    public void mineHeaderAndRowsFollowLogin() throws Exception {
        openMine();
        assertEquals(View.GONE, mine.findViewById(R.id.mine_login_rl).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_unlogin_rl).getVisibility());
        open(R.id.mine_unlogin_rl, LoginActivity.class);
        // When logged out, the study result, collection and recently played rows go to
        // LoginRegisterActivity. Settings and the web rows open the same screen either way.
        open(R.id.mine_study_result_rl, LoginRegisterActivity.class);
        open(R.id.course_collection_rl, LoginRegisterActivity.class);
        open(R.id.mine_recently_play_rl, LoginRegisterActivity.class);
        open(R.id.mine_setting_rl, SettingActivity.class);
        webRow(R.id.mine_feedback_rl, HttpConnection.FEEDBACK_URL, "意见反馈");
        webRow(R.id.mine_about_rl, HttpConnection.ABOUT_URL, "关于我们");
        logIn();
        table.getTabHost().setCurrentTab(0);
        // TabHost ignores setCurrentTab for the tab already shown, so the test leaves tab 3 and
        // comes back to make the Mine activity resume after logIn.
        table.getTabHost().setCurrentTab(3);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_login_rl).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mine_unlogin_rl).getVisibility());
        // The first text in the logged-in header is the user's name.
        assertEquals("student", texts(mine.findViewById(R.id.mine_login_rl)).get(0));
        open(R.id.mine_login_rl, ProfileActivity.class);
        open(R.id.mine_study_result_rl, StudyResultActivity.class);
        open(R.id.course_collection_rl, CourseCollectionActivity.class);
        open(R.id.mine_recently_play_rl, RecentlyPlayActivity.class);
    }

    @Test
    public void profileShowsUserAndLogoutClearsAll() throws Exception {
        logIn();
        openMine();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                open(R.id.mine_login_rl, ProfileActivity.class)).setup().get();
        waitFor(() -> texts(profile.findViewById(R.id.profile_realname_tv)).contains("张同学"));
        assertEquals("student@example.com", texts(profile.findViewById(R.id.profile_mail_tv)).get(0));
        // The database must exist before logout so that its absence afterwards proves the
        // deletion.
        assertTrue(profile.getDatabasePath(Constants.DB_NAME).exists());
        SecurityManager old = System.getSecurityManager();
        boolean exited = false;
        // Logout is expected to end the process. This manager turns System.exit into a
        // SecurityException thrown out of the click, and its empty checkPermission lets every
        // other operation, including restoring the old manager, go through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(profile.findViewById(R.id.profile_logout_rl));
            // The condition is never true. exited becomes true only when the exit attempt throws
            // while waitFor runs the looper.
            waitFor(() -> false);
        } catch (SecurityException e) {
            exited = true;
        } finally {
            // The old manager is restored even on failure, so the exit check does not stay in
            // force for later tests.
            System.setSecurityManager(old);
        }
        assertTrue(exited);
        // After logout the database file is gone, the login flag is off, the token is back to "0"
        // and the guide flag is on again.
        assertFalse(profile.getDatabasePath(Constants.DB_NAME).exists());
        assertFalse(Utils.isLogin(profile));
        assertEquals("0", Utils.getToken(profile));
        assertTrue(Utils.getGuide(profile));
    }

    @Test
    public void recentlyPlayedHasItsTitle() throws Exception {
        logIn();
        openMine();
        RecentlyPlayActivity recent = Robolectric.buildActivity(RecentlyPlayActivity.class,
                open(R.id.mine_recently_play_rl, RecentlyPlayActivity.class)).setup().get();
        assertEquals("最近播放", recent.getActionBar().getTitle().toString());
        assertTrue(texts(recent.getWindow().getDecorView()).contains("暂无最近播放的课程"));
    }

    @Test
    public void settingsKeepSwitchesAndShowVersion() {
        openMine();
        Intent intent = open(R.id.mine_setting_rl, SettingActivity.class);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        Switch cell = setting.findViewById(R.id.setting_wifi_switch);
        Switch auto = setting.findViewById(R.id.setting_play_auto_switch);
        // Both switches start off for a fresh preference cache.
        assertFalse(cell.isChecked() || auto.isChecked());
        // Each tap flips the cell-play preference: on, off, then on again with the switch checked.
        touch(cell);
        assertTrue(Utils.getCellPlay(setting));
        touch(cell);
        assertFalse(Utils.getCellPlay(setting));
        touch(cell);
        assertTrue(cell.isChecked() && Utils.getCellPlay(setting));
        touch(auto);
        assertTrue(Utils.getPlayAuto(setting));
        // A second activity built from the same intent can only show both switches on by reading
        // the saved preferences.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.setting_wifi_switch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.setting_play_auto_switch)).isChecked());
        assertEquals("版本号 1.0", texts(again.findViewById(R.id.setting_version_tv)).get(0));
    }
}
