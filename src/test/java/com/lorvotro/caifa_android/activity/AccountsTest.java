/*
 * Robolectric tests of the account screens against an in-process test server started fresh for
 * each test. They cover password and SMS-code login, the 60-second code countdown, registration,
 * logout, personal information and password changes, a token time-out and leaving by pressing Back
 * twice. setUp tees System.out into printed so requestCode can read the codes the server prints,
 * then starts the server and grants the permissions; tearDown undoes both. Requests answer on the
 * paused main looper, so every network step goes through await, which idles the looper until the
 * screen shows the result.
 */
package com.lorvotro.caifa_android.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.VIBRATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.lorvotro.caifa_android.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Accounts: log in, SMS codes, register, log out, personal information, time-out, leaving; against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The five permissions the app asks for. setUp grants all of them so screens do not prompt,
     * and the first test denies them to watch the prompt.
     */
    private static final String[] PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE, CAMERA, VIBRATE};
    private TestServer server;
    /**
     * The original System.out, put back in tearDown.
     */
    private PrintStream out;
    /** The stand-in's console (its SMS lines). */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        out = System.out;
        // Every byte goes both to the console and into printed, so server output stays visible
        // while requestCode searches it.
        System.setOut(new PrintStream(new OutputStream() {
            // synchronized so that writes from server threads and from the test thread each
            // complete before the next one starts.
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        // A fresh server per test means codes, registered users and password changes from one test
        // never reach another.
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
    }

    @After
    public void tearDown() {
        server.stop();
        System.setOut(out);
    }

    @Test
    public void startAsksForPermissionsThenChecksForUpdatesWithSavedFields() throws Exception {
        // With permissions denied, the login screen first shows its own dialog and asks only after
        // the positive button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        MySharedPreference.put("userName", "linnong");
        MySharedPreference.put("phone", "13800000001");
        MySharedPreference.put("password", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("linnong", text(login, R.id.et_user_name));
        assertEquals("13800000001", text(login, R.id.et_mobile_number));
        assertEquals("123456", text(login, R.id.et_pass_mm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Only the first three permissions, storage and phone state, are requested, with request
        // code 1.
        assertEquals(Arrays.asList(PERMS).subList(0, 3), Arrays.asList(request.requestedPermissions));
        // Nothing is logged yet, so the update check has not run while permissions are pending.
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[3] is three zeros, and 0 is PERMISSION_GRANTED, so all three count as granted.
        login.onRequestPermissionsResult(1, request.requestedPermissions, new int[3]);
        // The update check has its answer: already the newest version (logged) or an update dialog.
        await(() -> !ShadowLog.getLogsForTag("TAG").isEmpty() || ShadowDialog.getShownDialogs().size() > 1);
    }

    @Test
    public void passwordLoginKeepsTheReplyAndOpensMain() throws Exception {
        LoginActivity login = signIn("linnong", "123456");
        // A successful password login starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The user fields from the login reply are kept in preferences, and the typed password is
        // saved as well.
        assertEquals("u0001", MySharedPreference.getUserId());
        assertEquals("张林", MySharedPreference.getRealName());
        assertEquals("450123198001011239", MySharedPreference.getIdCard());
        assertEquals("隆安县", MySharedPreference.getCounty());
        assertEquals("450123", MySharedPreference.getAreaCode());
        assertEquals("123456", MySharedPreference.getPwd());
        // A request carrying the saved token is not refused with 401, so the server accepts that
        // token.
        assertNotEquals(401, server.send("PUT", "/api/v1/app/user", "{}").get("code").getAsInt());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheStandInsMessages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in this order without a request: an empty name is reported before an empty
        // password.
        assertEquals("请输入登录名", toastOf(login, R.id.btn_login));
        type(login, R.id.et_user_name, "linnong");
        assertEquals("请输入密码", toastOf(login, R.id.btn_login));
        type(login, R.id.et_pass_mm, "654321");
        // A wrong password reaches the server, and the screen shows the server's message as the
        // toast.
        assertEquals("用户名或密码错误", toastOf(login, R.id.btn_login));
        // A 502 with an empty body makes the screen show its generic server-error toast.
        server.whileFailing(() -> assertEquals("服务器异常，请稍候再试", toastOf(login, R.id.btn_login)));
        // Code-login mode changes which fields the buttons check: the phone number first, then the
        // code.
        click(login.findViewById(R.id.rb_yzm_login));
        assertEquals("请输入手机号", toastOf(login, R.id.btn_yzm));
        assertEquals("请输入手机号", toastOf(login, R.id.btn_login));
        // Ten digits fail the phone format check on both buttons.
        type(login, R.id.et_mobile_number, "1380000000");
        assertEquals("请检查手机号格式", toastOf(login, R.id.btn_yzm));
        assertEquals("请检查手机号格式", toastOf(login, R.id.btn_login));
        type(login, R.id.et_mobile_number, "13800000001");
        assertEquals("请输入验证码", toastOf(login, R.id.btn_login));
        // The code request shows the same server-error toast when the server answers 502.
        server.whileFailing(() -> assertEquals("服务器异常，请稍候再试", toastOf(login, R.id.btn_yzm)));
        type(login, R.id.et_pass, "000000");
        // A well-formed code that was never sent is refused by the server.
        assertEquals("验证码错误或已过期", toastOf(login, R.id.btn_login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeIsPrintedAndTheButtonCountsDownSixtySeconds() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = login.findViewById(R.id.btn_yzm);
        requestCode(login, "13800000001");
        // The button shows the 60-second count as soon as the code request succeeds.
        assertEquals("60秒后重新获取", button.getText().toString());
        // After 58 s the button is still disabled. Three more seconds pass the 60-second mark, and
        // the button is enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void smsCodeLogsInOnce() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = requestCode(login, "13800000001");
        type(login, R.id.et_pass, code);
        click(login.findViewById(R.id.btn_login));
        // isFinishing becomes true once the login reply has been handled.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Code login stores the user name from the reply, although the user never typed a name.
        assertEquals("linnong", MySharedPreference.getUserName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new screen starts in password mode, so code mode is selected by hand here instead of
        // through requestCode.
        click(again.findViewById(R.id.rb_yzm_login));
        type(again, R.id.et_pass, code);
        // Reusing the same code fails, so each code logs in only once.
        assertEquals("验证码错误或已过期", toastOf(again, R.id.btn_login));
    }

    @Test
    public void registerFromLoginThenLogInAsTheNewUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_jump finishes the login screen and starts registration.
        click(login.findViewById(R.id.tv_jump));
        assertTrue(login.isFinishing());
        // The intent that login started is fed to a new RegisterActivity.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        fillRegister(register, "lin2", "450123199001011233", "13900000002");
        // requestCode types the phone again and returns the printed code, which goes into et_pass.
        type(register, R.id.et_pass, requestCode(register, "13900000002"));
        click(register.findViewById(R.id.btn_register));
        await(register::isFinishing);
        // A successful registration toasts, finishes and opens login.
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // pw2 is the password fillRegister always types, so logging in with it proves the account
        // exists with the entered details.
        signIn("lin2", "pw2");
        assertEquals("李木", MySharedPreference.getRealName());
        assertEquals("13900000002", MySharedPreference.getUserPhone());
    }

    @Test
    public void registerChecksItsFormAndTheStandInRefusesTakenNamesAndWrongCodes() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("请输入登录名", toastOf(register, R.id.btn_register));
        // This ID number differs from the one registered in registerFromLoginThenLogInAsTheNewUser
        // only in its last character, so only the check digit fails. The ten-digit phone is
        // checked later.
        fillRegister(register, "linnong", "450123199001011234", "1390000000");
        assertEquals("请检查身份证号格式", toastOf(register, R.id.btn_register));
        // An ID number ending in X passes the check, which moves the failure on to the phone.
        type(register, R.id.et_id_card, "45012419850615002X");
        assertEquals("请检查手机号格式", toastOf(register, R.id.btn_register));
        // btn_yzm applies the same phone check as the register button.
        assertEquals("请检查手机号格式", toastOf(register, R.id.btn_yzm));
        type(register, R.id.et_mobile_number, "13900000003");
        assertEquals("请输入验证码", toastOf(register, R.id.btn_register));
        // The code is well-formed but was never sent.
        type(register, R.id.et_pass, "000000");
        // The taken name is reported before the wrong code, so the server checks the name first.
        assertEquals("用户名已存在", toastOf(register, R.id.btn_register));
        type(register, R.id.et_user_name, "lin3");
        assertEquals("验证码错误或已过期", toastOf(register, R.id.btn_register));
        assertFalse(register.isFinishing());
        // Back on the register screen finishes it and reopens login.
        back(register);
        assertTrue(register.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEmptiesTheTokenAndOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(signIn("linnong", "123456")).getNextStartedActivity()).setup().get();
        // iv_top_right logs out.
        click(main.findViewById(R.id.iv_top_right));
        assertTrue(main.isFinishing());
        // Logging out empties the saved token instead of removing it.
        assertEquals("", MySharedPreference.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // send reads the token from preferences, so this request goes out with the empty token and
        // is refused with 401.
        assertEquals(401, server.send("PUT", "/api/v1/app/user", "{}").get("code").getAsInt());
    }

    @Test
    public void personalInfoAndPasswordChangesByOldPasswordAndBySmsCode() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(signIn("linnong", "123456")).getNextStartedActivity()).setup().get();
        // iv_top_left opens the personal information screen.
        click(main.findViewById(R.id.iv_top_left));
        EditPersonInfoActivity info = Robolectric.buildActivity(EditPersonInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen shows the user fields saved at login.
        assertEquals("张林", text(info, R.id.tv_real_name));
        assertEquals("linnong", text(info, R.id.tv_user_name));
        assertEquals("450123198001011239", text(info, R.id.tv_id_card));
        assertEquals("13800000001", text(info, R.id.tv_phone));

        Dialog dialog = passwordDialog(info);
        // The dialog shows the phone partly masked with asterisks.
        assertEquals("138****00001", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        type(dialog, R.id.et_ysmm, "123456");
        type(dialog, R.id.et_xmm, "new1");
        type(dialog, R.id.et_cfmm, "new1");
        // Change by old password: a success toast, the dialog closed and the new password saved
        // locally.
        assertEquals("修改成功", toastOf(dialog, R.id.btn_ok));
        assertFalse(dialog.isShowing());
        assertEquals("new1", MySharedPreference.getPwd());
        // The server no longer accepts the old password.
        assertFalse(loginWorks("123456"));

        dialog = passwordDialog(info);
        // Code mode uses its own new-password and confirm fields, separate from those in
        // old-password mode.
        click(dialog.findViewById(R.id.rb_yzm_login));
        // A dialog is not an Activity, so requestCode types no phone here and the code goes to the
        // phone the dialog already holds.
        type(dialog, R.id.et_pass, requestCode(dialog, "13800000001"));
        type(dialog, R.id.et_xmm_yzm, "new2");
        type(dialog, R.id.et_cfmm_yzm, "new2");
        assertEquals("修改成功", toastOf(dialog, R.id.btn_ok));
        assertFalse(loginWorks("new1"));
        assertTrue(loginWorks("new2"));
    }

    @Test
    public void passwordDialogChecksItsFieldsAndTheStandInTheOldPasswordAndCode() throws Exception {
        signIn("linnong", "123456");
        EditPersonInfoActivity info = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        Dialog dialog = passwordDialog(info);
        // Checks run in field order: old password, new password, repeat, then a match between the
        // two.
        assertEquals("请输入原始密码", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_ysmm, "999999");
        assertEquals("请输入新密码", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_xmm, "new1");
        assertEquals("请再次输入新密码", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_cfmm, "new9");
        assertEquals("两次密码输入不一致", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_cfmm, "new1");
        // The wrong old password is reported only once the new passwords match.
        assertEquals("原始密码错误", toastOf(dialog, R.id.btn_ok));
        // This screen's server-error toast reads 稍候重试, while the login screen's reads 稍候再试.
        server.whileFailing(() -> assertEquals("服务器异常，请稍候重试", toastOf(ShadowDialog.getLatestDialog(), R.id.btn_ok)));
        assertTrue(dialog.isShowing());
        // After both failures the dialog stays open and the saved password is unchanged.
        assertEquals("123456", MySharedPreference.getPwd());

        dialog = passwordDialog(info);
        click(dialog.findViewById(R.id.rb_yzm_login));
        assertEquals("请输入验证码", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_pass, "000000");
        assertEquals("请输入新密码", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_xmm_yzm, "new2");
        type(dialog, R.id.et_cfmm_yzm, "new3");
        assertEquals("两次密码输入不一致", toastOf(dialog, R.id.btn_ok));
        type(dialog, R.id.et_cfmm_yzm, "new2");
        assertEquals("验证码错误或已过期", toastOf(dialog, R.id.btn_ok));
        // None of the failed attempts changed the password on the server.
        assertTrue(loginWorks("123456"));
    }

    @Test
    public void timeOutInMyApplicationsOpensLoginThatReturnsAfterTheLogin() throws Exception {
        // A token the server does not know makes the list screen's first request come back as a
        // time-out.
        MySharedPreference.put("token", "no-longer-known");
        MyBanJianActivity list = Robolectric.buildActivity(MyBanJianActivity.class).setup().get();
        await(() -> "登录超时，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The login intent carries isCS set to true.
        assertTrue(intent.getBooleanExtra("isCS", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // With isCS set, the register link is INVISIBLE.
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_jump).getVisibility());
        type(login, R.id.et_user_name, "linnong");
        type(login, R.id.et_pass_mm, "123456");
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        // This login finishes without starting MainActivity, so the user returns to the screen
        // underneath.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNotEquals(401, server.send("PUT", "/api/v1/app/user", "{}").get("code").getAsInt());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesLoginAndMain() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Activity screen : new Activity[]{login, main}) {
            // Resetting first makes the toast count below cover only this screen.
            ShadowToast.reset();
            back(screen);
            assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100); // the screens read the wall clock
            back(screen);
            // More than two seconds passed, so the second Back counts as a first press again: a
            // second toast, and the screen stays.
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(screen.isFinishing());
            // This SecurityManager permits everything except System.exit, which it turns into an
            // exception the test can catch instead of the JVM ending.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                // A Back within two seconds of the previous one calls System.exit(0).
                back(screen);
                fail("the app did not end");
            } catch (SecurityException expected) {
                assertEquals("exit 0", expected.getMessage());
            } finally {
                // Removing the manager lets later code exit normally again.
                System.setSecurityManager(null);
            }
            assertTrue(screen.isFinishing());
        }
    }

    // ---- helpers ----

    /** Logs in by name and password on LoginActivity; returns it, finished. */
    private LoginActivity signIn(String name, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, name);
        type(login, R.id.et_pass_mm, password);
        click(login.findViewById(R.id.btn_login));
        // The login reply is handled on the main looper, so await idles it until the screen
        // finishes.
        await(login::isFinishing);
        return login;
    }

    private boolean loginWorks(String password) throws Exception {
        // Logs in directly on the server and reads its success flag, leaving the saved preferences
        // untouched.
        return server.send("POST", "/public/api/v1/app/user/login", "{\"userName\":\"linnong\",\"password\":\"" + password + "\"}").get("success").getAsBoolean();
    }

    private void fillRegister(Activity register, String name, String idCard, String phone) {
        type(register, R.id.et_user_name, name);
        // Every registration uses pw2 as its password, and the registration test later logs in
        // with it.
        type(register, R.id.et_pass_mm, "pw2");
        type(register, R.id.et_real_name, "李木");
        type(register, R.id.et_id_card, idCard);
        type(register, R.id.et_mobile_number, phone);
    }

    private Dialog passwordDialog(Activity info) {
        click(info.findViewById(R.id.btn_edit_password));
        // The password dialog has to be the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses btn_yzm (of a screen, or its phone field filled first) and returns the code the stand-in printed. */
    private String requestCode(Object screen, String phone) throws Exception {
        // Only the login screen must be switched to code mode first.
        if (screen instanceof LoginActivity) {
            click(((Activity) screen).findViewById(R.id.rb_yzm_login));
        }
        // Activities get the phone typed in; a dialog is used as it is.
        if (screen instanceof Activity) {
            type(screen, R.id.et_mobile_number, phone);
        }
        TextView button = find(screen, R.id.btn_yzm);
        click(button);
        // The button is disabled only after the code request succeeds, and by then the server has
        // printed the code.
        await(() -> !button.isEnabled());
        // Takes the first SMS line for this phone in everything printed during the test, so a
        // second code for the same phone in one test would still return the first.
        Matcher m = Pattern.compile("SMS " + phone + " (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Clicks the view and returns the toast that follows (after the stand-in's answer if any). */
    private static String toastOf(Object screen, int id) throws Exception {
        // Resetting first stops a toast from an earlier step from ending the wait.
        ShadowToast.reset();
        click(find(screen, id));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends View> T find(Object screen, int id) {
        // Dialog and Activity both have findViewById but share no type, so the instanceof picks
        // the cast.
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's TextWatchers just as typing does.
     */
    private static void type(Object screen, int id, String text) {
        ((TextView) find(screen, id)).setText(text);
    }

    /** A click, then idle (ButterKnife lets the next click through only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Back key, down and up. */
    private static void back(Activity screen) {
        // Both events are sent, because the activity acts on Back only when the key comes up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
