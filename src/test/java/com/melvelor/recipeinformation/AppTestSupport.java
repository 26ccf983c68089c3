package com.melvelor.recipeinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.recipeinformation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stub server from the shipped data, points the app at it, and drives the app as
 * Android would: activities come from the manifest and from the intents the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    static final File DATA = new File("stubs/stubserver/school.data");
    StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = startStub(DATA);
    }

    StubServer startStub(File data) throws Exception {
        StubServer server = new StubServer(0, data);
        BaseApplication.softServiceUrl = server.softServiceUrl();
        BaseApplication.refectoryServiceUrl = "";
        BaseApplication.shoolId = "";
        BaseApplication.baseToast = null;
        BaseApplication.baseToastError = null;
        return server;
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    String refectoryUrl() {
        return stub.softServiceUrl().replace("SoftService", "RefectoryService");
    }

    /** Starts the stub server again on the port it had, as after an outage. */
    void restartStub() throws Exception {
        int port = java.net.URI.create(stub.softServiceUrl()).getPort();
        stub.stop();
        stub = new StubServer(port, DATA);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.recipeinformation");
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next activity that the app starts, checks its class and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return (T) start(intent);
    }

    /** From the launcher, through the login screen with the stub's account, to the main screen. */
    static MainActivity signIn(boolean remember) throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_eUserName)).setText("teacher");
        ((EditText) login.findViewById(R.id.login_ePassWord)).setText("123456");
        ((CheckBox) login.findViewById(R.id.login_cbRemeber)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = next(MainActivity.class);
        waitFor(() -> tabHost(main).getTabWidget().getTabCount() == 6);
        return main;
    }

    static FragmentTabHost tabHost(MainActivity main) {
        return (FragmentTabHost) main.findViewById(R.id.id_fb_fb);
    }

    /** Picks a day in the title's date picker; month is 0-based. */
    static void pick(MainActivity main, int year, int month, int day) {
        main.findViewById(R.id.ll_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, month, day);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Taps a tab and returns its view once the fragment shows it. */
    static View tab(MainActivity main, int index) {
        tabHost(main).getTabWidget().getChildTabViewAt(index).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("" + index) != null
                && main.getSupportFragmentManager().findFragmentByTag("" + index).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("" + index).getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
