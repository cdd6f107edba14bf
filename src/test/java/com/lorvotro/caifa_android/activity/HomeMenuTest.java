/*
 * Robolectric tests for the home menu that start a fresh TestServer before each test and stop it
 * afterwards. A test publishes a release to the server first, so the update check made by
 * MainActivity or LoginActivity on start sees it. The tests then follow what the app does next: an
 * update dialog, a download, an install or viewer intent, or a toast. Dialogs are found by their
 * visible text through awaitDialog and the recursive find helpers, and every wait goes through
 * TestServer.await with a condition.
 */
package com.lorvotro.caifa_android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.TestServer;
import com.lorvotro.caifa_android.utils.Utils;
import com.lorvotro.caifa_android.view.DownloadDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The home menu's jobs: the update check and install, the user manual, the frequently asked questions. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Name of the manual in the stub server's files folder; the byte check compares the app's
     * saved copy against this file, and the app saves it under a shorter name.
     */
    private static final String MANUAL = "全国林木采伐管理系统移动端App用户使用手册.pdf";
    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Grants these permissions before any activity starts, so screens that check them at
        // start-up find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewerVersionAsksToUpdateAndTheSameOneDoesNot() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The start-up version request has returned once the shared OkHttp dispatcher has no
        // running calls; idling the main looper then runs its callback before the test checks that
        // no dialog appeared.
        TestServer.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Publishes a release with versonCode 2, which the test expects to count as newer than the
        // installed build; its content text must appear in the dialog.
        publish("{\"versonCode\":2,\"versonName\":\"1.1\",\"content\":\"修复已知问题\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog notice = awaitDialog("软件更新");
        assertNotNull(find(notice, "修复已知问题"));
        // The back press must leave the update dialog open, so the user can't dismiss it that way.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
    }

    @Test
    public void confirmingTheUpdateDownloadsAndInstallsTheApkOrSaysItFailed() throws Exception {
        // A release with no downUrl; the byte comparison below shows the APK then comes from the
        // stub server's caifa.apk.
        publish("{\"versonCode\":2}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitDialog("软件更新").findViewById(R.id.btn_pos).performClick();
        // Right after the confirm tap, the latest dialog must be the DownloadDialog with its
        // progress text.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadDialog && find(progress, "软件更新中...") != null);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Uri must come from the app's fileprovider authority, not a plain file path.
        assertEquals("com.lorvotro.caifa_android.fileprovider", install.getData().getAuthority());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/caifa.apk")),
                Files.readAllBytes(new File(Utils.getPath() + "caifa.apk").toPath()));
        // Once the download completes the bar reads 100 and the dialog has closed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_download)).getProgress());
        assertFalse(progress.isShowing());

        // A newer release whose downUrl lies outside the test server; the test expects this
        // download to fail with a toast and no install intent.
        publish("{\"versonCode\":3,\"downUrl\":\"https://downloads.example/caifa-1.2.apk\"}");
        // LoginActivity runs the same update check, so the prompt also appears there.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitDialog("软件更新").findViewById(R.id.btn_pos).performClick();
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theUserManualIsDownloadedAndOpenedInTheFileReader() throws Exception {
        // Registers a stand-alone activity that handles ACTION_VIEW for application/pdf in the
        // default category, so the file reader's chooser has a viewer to list.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.ViewerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addDataType("application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tap downloads the manual and shows a tip that names where it was saved.
        main.findViewById(R.id.ll_grxx).performClick();
        Dialog tip = awaitDialog("文件保存到caifa/用户使用手册.pdf");
        File manual = new File(Utils.getPath() + "用户使用手册.pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files", MANUAL)), Files.readAllBytes(manual.toPath()));
        // Confirming the tip leads to the chooser, and openWithViewer picks the viewer in it.
        tip.findViewById(R.id.btn_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        openWithViewer(main, ShadowDialog.getLatestDialog(), manual);

        // Counts the dialogs shown so far, so only those raised by the second tap are checked for
        // the tip text.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(R.id.ll_grxx).performClick(); // the file is there now: no tip, the reader at once
        TestServer.await(() -> ShadowDialog.getShownDialogs().size() > shown && find(ShadowDialog.getLatestDialog(), "仅此一次") != null);
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertNull(find(d, "文件保存到caifa/用户使用手册.pdf"));
        }
        openWithViewer(main, ShadowDialog.getLatestDialog(), manual);

        // With the server stopped, the same tap ends in the download-failure toast even though the
        // manual is already on disk.
        server.stop();
        main.findViewById(R.id.ll_grxx).performClick();
        TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the viewer in TBS's file reader chooser, just this once. */
    private static void openWithViewer(Activity main, Dialog chooser, File file) throws Exception {
        // Climbs from the label showing the viewer's class name to the ListView's direct child, so
        // the click lands on the whole row rather than the label inside it.
        View row = find(chooser, "com.example.pdf.ViewerActivity");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        find(chooser, "仅此一次").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent must target the viewer's package with the PDF type, through the app's
        // provider, at /external/caifa/ plus the file name.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.pdf", view.getPackage());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.lorvotro.caifa_android.provider", view.getData().getAuthority());
        assertEquals("/external/caifa/" + file.getName(), view.getData().getPath());
    }

    @Test
    public void commonProblemsListQuestionsAndOpenTheirAnswers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_cjwts).performClick();
        // The ll_cjwts tap must start CommonProblemActivity, which is then built from that same
        // intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), next.getComponent().getClassName());
        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class, next).setup().get();
        assertEquals("常见问题", ((TextView) problems.findViewById(R.id.tv_title)).getText().toString());
        ExpandableListView list = problems.findViewById(R.id.elv_problem);
        String[] questions = app.getResources().getStringArray(R.array.problem_questions);
        String[] answers = app.getResources().getStringArray(R.array.problem_answers);
        // The list has one group per question in the string array.
        assertEquals(questions.length, list.getExpandableListAdapter().getGroupCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Answers stay hidden until their group is expanded, so answer 2 is absent before the tap.
        assertNull(find(list, answers[2]));
        // Clicking the third visible row, whose flat position 2 is group 2 while nothing is
        // expanded, must expand that group and show its answer.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(2) && find(list, answers[2]) != null);
        // The ll_left tap must finish the screen.
        problems.findViewById(R.id.ll_left).performClick();
        assertTrue(problems.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends
    }

    private void publish(String release) throws Exception {
        // The server's admin endpoint stores the release; a reply without success true fails the
        // test here.
        assertTrue(server.send("POST", "/admin/update", release).get("success").getAsBoolean());
    }

    private static Dialog awaitDialog(String text) throws Exception {
        // Only the latest dialog is checked, and it must be showing and contain the text, so an
        // older dialog with the same text never matches.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static View find(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, title and buttons included.
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly;
     * contentEquals also compares styled CharSequences. Returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The instanceof test runs on every pass, so a leaf view skips the loop and returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
