/*
 * Drives the app's start path under Robolectric against the stub server. The splash checks the
 * version through the soft service, then opens login, or main when auto-login is remembered. A
 * newer version in the served data makes it download the package and start the installer. A crash
 * leaves a report file that the next onCreate sends as AddError. serveNewerVersion replaces the
 * shared stub field from AppTestSupport, so later calls in that test reach the rewritten data.
 */
package com.melvelor.recipeinformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.melvelor.common.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StartTest extends AppTestSupport {

    /**
     * The package the newer-version server serves, and the bytes the downloaded copy must match.
     */
    static final File PACKAGE = new File("stubs/stubserver/cook.apk");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherChecksTheVersionThenOpensLogin() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        next(LoginActivity.class);
        // The service URL from the version check is kept both in the static field and in the
        // login_info preferences.
        assertEquals(refectoryUrl(), BaseApplication.refectoryServiceUrl);
        assertEquals(refectoryUrl(), SPUtils.get(splash, "login_info",
                BaseApplication.REFECTORY_SERVICE_URL, ""));
        assertTrue(splash.isFinishing());
        // The request carries the platform enum's name as plain text in platNum.
        assertEquals("食堂系统Android", stub.received("GetSoftInfo").get(0).get("platNum"));
    }

    @Test
    public void softServiceDownOpensLoginOrTheRememberedMain() throws Exception {
        // With the soft service down, the version check fails, but the splash still goes on.
        stub.stop();
        launch();
        next(LoginActivity.class);
        // Once the auto-login flag is stored, a second launch goes straight to main instead of
        // login.
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_info",
                BaseApplication.PREF_ITEM_ISATUTO, true);
        launch();
        next(MainActivity.class);
    }

    /** Serves the shipped data with this package line, from a folder of its own. */
    void serveNewerVersion(String packageLine) throws Exception {
        File data = folder.newFile("school.data");
        String text = new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
        // The search text must equal the shipped line exactly; otherwise replace changes nothing
        // and the served version stays the same.
        Files.write(data.toPath(), text.replace("package 食堂系统Android 1 1.0 cook.apk", packageLine)
                .getBytes(StandardCharsets.UTF_8));
        // The package is copied beside the rewritten data, so the new stub can serve it from this
        // folder.
        Files.copy(PACKAGE.toPath(), new File(folder.getRoot(), "cook.apk").toPath());
        stub.stop();
        stub = startStub(data);
    }

    @Test
    public void newerVersionDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        serveNewerVersion("package 食堂系统Android 2 2.0 cook.apk");
        Activity splash = launch();
        // The install intent must be the first activity started, before any move to login.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in the app's files directory under the package's file name, byte for
        // byte.
        assertArrayEquals(Files.readAllBytes(PACKAGE.toPath()),
                Files.readAllBytes(new File(splash.getFilesDir(), "cook.apk").toPath()));
        waitFor(splash::isFinishing);
    }

    @Test
    public void failedDownloadGoesOnToLogin() throws Exception {
        // The line names a file that the folder lacks, so the download fails and the splash falls
        // back to login.
        serveNewerVersion("package 食堂系统Android 2 2.0 missing.apk");
        launch();
        next(LoginActivity.class);
    }

    @Test
    public void crashLeavesAReportThatTheNextStartSends() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<Throwable> handedOn = Collections.synchronizedList(new ArrayList<Throwable>());
        // Plays the handler that onCreate finds installed; its receiving boom shows that the app's
        // handler passes the crash on after writing the report.
        Thread.UncaughtExceptionHandler platform = (thread, e) -> handedOn.add(e);
        try {
            Thread.setDefaultUncaughtExceptionHandler(platform);
            app.onCreate();
            Thread crash = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crash.start();
            crash.join();
            assertEquals("boom", handedOn.get(0).getMessage());
            // Exactly one file, the report, is left after the crash.
            assertEquals(1, app.getFilesDir().listFiles().length);

            SPUtils.put(app, "login_info", BaseApplication.REFECTORY_SERVICE_URL, refectoryUrl());
            Thread.setDefaultUncaughtExceptionHandler(platform);
            app.onCreate();
            // The report file is deleted once it has been sent.
            waitFor(() -> app.getFilesDir().listFiles().length == 0);
            Map<String, String> report = stub.received("AddError").get(0);
            assertTrue(report.get("ErrorMsg").contains("java.lang.IllegalStateException: boom"));
            assertEquals("9", report.get("Plat"));
            assertEquals(Build.MODEL, report.get("PhoneName"));
            assertEquals("1.0", report.get("VersionName"));
        } finally {
            // Cleared so later tests don't inherit this test's handler.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
