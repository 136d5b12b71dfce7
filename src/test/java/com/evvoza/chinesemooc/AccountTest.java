/*
 * Drives the account flows through real screens against the stub API server. Login, registration
 * and password recovery check their fields before posting, show the server's refusals as field
 * errors or toasts, and on success store the session that Utils reads back. The helpers open
 * LoginActivity from the Mine screen through tapMine, fill EditTexts, and wait on the main looper
 * for toasts. The later tests call Utils and HttpConnectionRequest directly, covering the uid and
 * email rules, the stored session fields, and the parameters every request carries.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.evvoza.chinesemooc.activity.ForgetPasswdActivity;
import com.evvoza.chinesemooc.activity.LoginActivity;
import com.evvoza.chinesemooc.activity.LoginRegisterActivity;
import com.evvoza.chinesemooc.activity.RecentlyPlayActivity;
import com.evvoza.chinesemooc.activity.RegisterActivity;
import com.evvoza.chinesemooc.db.Login;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends SessionTestBase {

    /**
     * Sets the text and returns the field, so later steps can change it or read its error.
     */
    private static EditText field(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        e.setText(text);
        return e;
    }

    /**
     * Idles the main looper until the latest toast has exactly this text. It fails after ten
     * seconds if a different toast is shown last.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * LoginActivity is built from the exact intent the Mine screen started, so any extras in that
     * intent reach it as they would in the app.
     */
    private LoginActivity openLogin() {
        openMine();
        IntentForResult started = tapMine(R.id.mine_unlogin_rl);
        assertEquals(10004, started.requestCode);
        return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    }

    @Test
    public void loginChecksFieldsAndStoresSession() {
        LoginActivity login = openLogin();
        EditText name = field(login, R.id.login_username_et, "");
        EditText pass = field(login, R.id.login_password_et, "");
        click(login.findViewById(R.id.login_bt));
        assertEquals("用户名不能为空", name.getError().toString());
        name.setText("student");
        click(login.findViewById(R.id.login_bt));
        assertEquals("密码不能为空", pass.getError().toString());
        pass.setText("bad");
        click(login.findViewById(R.id.login_bt));
        toast("密码错误");
        // A refused password must neither close the screen nor store a session.
        assertFalse(login.isFinishing() || Utils.isLogin(login));
        pass.setText("123456");
        click(login.findViewById(R.id.login_bt));
        // The login answer arrives asynchronously, so the test waits for the screen to finish
        // before it checks the result code.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Utils.isLogin(login));
        // The seeded user has uid 1, and the name typed in is stored as both the user name and the
        // login account.
        assertEquals("1", Utils.getUid(login));
        assertEquals("student", Utils.getUsername(login));
        assertEquals("student", Utils.getUserloginAccount(login));
        // Only the token's length is fixed by the server, so only the length is checked.
        assertEquals(32, Utils.getToken(login).length());
    }

    @Test
    public void registerChecksFieldsAndRefusesTakenName() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.login_register_tv));
        RegisterActivity reg = next(login, RegisterActivity.class);
        EditText name = field(reg, R.id.register_username_et, "");
        EditText pass = field(reg, R.id.register_password_et, "");
        click(reg.findViewById(R.id.register_bt));
        assertEquals("用户名不能为空", name.getError().toString());
        name.setText("student");
        click(reg.findViewById(R.id.register_bt));
        assertEquals("密码不能为空", pass.getError().toString());
        pass.setText("pw");
        // The seeded name is already registered, so this attempt must fail with a toast and store
        // nothing.
        click(reg.findViewById(R.id.register_bt));
        toast("该用户名已被注册");
        assertFalse(reg.isFinishing() || Utils.isLogin(reg));
        // The stub server is started once and kept for every test in the JVM, so a time-based name
        // cannot collide with an account registered earlier.
        String fresh = "new" + System.nanoTime();
        name.setText(fresh);
        click(reg.findViewById(R.id.register_bt));
        waitFor(reg::isFinishing);
        toast("注册成功");
        // A successful registration also leaves the new user logged in.
        assertTrue(Utils.isLogin(reg));
        assertEquals(fresh, Utils.getUsername(reg));
    }

    @Test
    public void forgottenPasswordChecksMailAndShowsAnswer() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.login_forget_passwd_tv));
        ForgetPasswdActivity forget = next(login, ForgetPasswdActivity.class);
        EditText mail = field(forget, R.id.forget_passwd_et, "");
        click(forget.findViewById(R.id.forget_passwd_bt));
        assertEquals("邮箱不能为空", mail.getError().toString());
        mail.setText("student@example");
        // An address with no dot after the @ is refused locally, as the checkEmail rules below
        // show.
        click(forget.findViewById(R.id.forget_passwd_bt));
        assertEquals("邮箱格式不正确", mail.getError().toString());
        mail.setText("nobody@example.com");
        // A well-formed address the server does not know reaches the server, which refuses it with
        // a toast.
        click(forget.findViewById(R.id.forget_passwd_bt));
        toast("该邮箱未注册");
        mail.setText("student@example.com");
        click(forget.findViewById(R.id.forget_passwd_bt));
        // The success toast is matched with contains, so it may carry text around this sentence.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("重置密码的邮件已发送到 student@example.com"));
    }

    @Test
    public void chooserClosesOnceLoggedIn() throws Exception {
        openMine();
        IntentForResult started = tapMine(R.id.mine_study_result_rl);
        // Tapping study results on the Mine screen starts the login-or-register chooser for a
        // result, under its own request code.
        assertEquals(10006, started.requestCode);
        LoginRegisterActivity chooser = Robolectric.buildActivity(LoginRegisterActivity.class, started.intent)
                .setup().get();
        click(chooser.findViewById(R.id.register_bt));
        IntentForResult reg = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), reg.intent.getComponent().getClassName());
        // A cancelled registration while logged out leaves the chooser open.
        shadowOf(chooser).receiveResult(reg.intent, Activity.RESULT_CANCELED, null);
        assertFalse(chooser.isFinishing());
        click(chooser.findViewById(R.id.login_bt));
        IntentForResult login = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // logIn stores the seeded user's session directly. The next result then closes the chooser
        // with RESULT_OK even though that result is RESULT_CANCELED, so the chooser goes by the
        // stored session and not by the result code.
        logIn();
        shadowOf(chooser).receiveResult(reg.intent, Activity.RESULT_CANCELED, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void loginAndMailRules() {
        Context c = RuntimeEnvironment.getApplication();
        assertFalse(Utils.isLogin(c));
        // A uid of zero, a negative number, or a non-numeric value all count as logged out, while
        // a uid of 12 counts as logged in.
        for (String uid : new String[] {"0", "-3", "abc"}) {
            Utils.setStringPreferences("uid", uid, c);
            assertFalse(uid, Utils.isLogin(c));
        }
        Utils.setStringPreferences("uid", "12", c);
        assertTrue(Utils.isLogin(c));
        assertTrue(Utils.checkEmail("li.ming-2@mail.example.com"));
        // The refused inputs cover null, empty, a missing or doubled @, a space, an empty local
        // part, a host with no dot, and a one-letter top-level domain.
        for (String bad : new String[] {null, "", "abc", "a@b.c", "a@@b.com", "a b@c.com", "@b.com", "a@b"}) {
            assertFalse(bad, Utils.checkEmail(bad));
        }
    }

    @Test
    public void sessionReadBackThroughUtils() {
        Context c = RuntimeEnvironment.getApplication();
        // Before any login the getters return their defaults: token and avatar URL read "0", user
        // name and sex read empty, and intro reads null.
        assertEquals("0", Utils.getToken(c));
        assertEquals("", Utils.getUsername(c));
        assertEquals("0", Utils.getAvatarUrl(c));
        assertEquals("", Utils.getSex(c));
        assertNull(Utils.getIntro(c));
        Utils.setLoginInfo(c, new Login(null, "5", "tk5", "lily", "1", "hi", "http://img/a.png"));
        // A null login leaves the stored session as it was, as the reads below show.
        Utils.setLoginInfo(c, null);
        assertEquals("5", Utils.getUid(c));
        assertEquals("tk5", Utils.getToken(c));
        assertEquals("lily", Utils.getUsername(c));
        // Sex code "1" reads back as 男, and code "2" reads back as 女.
        assertEquals("男", Utils.getSex(c));
        assertEquals("hi", Utils.getIntro(c));
        assertEquals("http://img/a.png", Utils.getAvatarUrl(c));
        Utils.setLoginInfo(c, new Login(null, "6", "tk6", "lucy", "2", "", ""));
        assertEquals("女", Utils.getSex(c));
        assertEquals("lucy", Utils.getUsername(c));
    }

    @Test
    public void requestParamsCarryKeysAndToken() throws Exception {
        Utils.setLoginInfo(RuntimeEnvironment.getApplication(), new Login(null, "5", "tk5", "lily", "1", "", ""));
        // This clears the cached preferences and the request context. The test then expects that
        // building RecentlyPlayActivity is enough for the builders to read token tk5 again.
        ReflectionHelpers.setStaticField(Utils.class, "mSpInstance", null);
        HttpConnectionRequest.context = null;
        Robolectric.buildActivity(RecentlyPlayActivity.class).setup();
        String login = HttpConnectionRequest.loginParams("u1", "p1").toString();
        String reg = HttpConnectionRequest.registerParams("u2", "p2").toString();
        String find = HttpConnectionRequest.findPasswdParams("m@x.com").toString();
        String info = HttpConnectionRequest.userInfoParams().toString();
        for (String p : new String[] {login, reg, find, info}) {
            // Every builder adds mode=2, ver=1 and an apikey. The login request must not carry a
            // token, while the user-info request must carry it.
            assertTrue(p, p.contains("mode=2") && p.contains("ver=1") && p.contains("apikey="));
        }
        assertTrue(login, login.contains("username=u1") && login.contains("password=p1") && !login.contains("token"));
        assertTrue(reg, reg.contains("username=u2") && reg.contains("password=p2"));
        assertTrue(find, find.contains("email=m@x.com"));
        assertTrue(info, info.contains("token=tk5"));
    }
}
