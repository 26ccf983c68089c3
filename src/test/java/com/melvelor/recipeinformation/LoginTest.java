/*
 * Signs in through the launcher and login screen against the stub server, then checks what login
 * leaves in the login_info preferences, in the stub's received requests and in the toasts. Each
 * test gets a new stub from the base class, so counts of received calls cover only that test.
 */
package com.melvelor.recipeinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.example.recipeinformation.R;
import com.melvelor.common.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestSupport {

    /**
     * Reads login_info directly; the default's type picks the getter, so strings need a String
     * default and the auto flag a Boolean one.
     */
    static Object pref(String key, Object defaultValue) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), "login_info", key, defaultValue);
    }

    /**
     * Unlike signIn it leaves the remember box as the layout sets it and waits for no result, so
     * each caller waits for what it expects.
     */
    static LoginActivity signInWith(String name, String password) throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_eUserName)).setText(name);
        ((EditText) login.findViewById(R.id.login_ePassWord)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void rememberedSignInIsSavedAndTheNextStartSignsInAlone() throws Exception {
        // Finishing the main screen lets the next launch start from the launcher as after a
        // restart.
        signIn(true).finish();
        assertEquals("teacher", pref(BaseApplication.PREF_ITEM_USERNAME, ""));
        assertEquals("123456", pref(BaseApplication.PREF_ITEM_PWSSWORD, ""));
        assertEquals("S1", pref(BaseApplication.PREF_ITEM_SCHOOL_ID, ""));
        assertEquals(true, pref(BaseApplication.PREF_ITEM_ISATUTO, false));
        // Clearing the static school id shows that the second launch sets it again from its own
        // login.
        BaseApplication.shoolId = "";
        launch();
        next(MainActivity.class);
        // Two ValidLogin calls: one from the form, one from the automatic sign-in at the second
        // launch.
        assertEquals(2, stub.received("ValidLogin").size());
        assertEquals("S1", BaseApplication.shoolId);
    }

    @Test
    public void signInWithoutRememberKeepsNoPassword() throws Exception {
        signIn(false);
        assertEquals("teacher", pref(BaseApplication.PREF_ITEM_USERNAME, ""));
        assertEquals("", pref(BaseApplication.PREF_ITEM_PWSSWORD, ""));
    }

    @Test
    public void autoLoginRefusedOpensLogin() throws Exception {
        signIn(true).finish();
        // Overwriting the saved password makes the automatic sign-in fail against the stub, so the
        // app falls back to the login screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_info",
                BaseApplication.PREF_ITEM_PWSSWORD, "changed");
        launch();
        next(LoginActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = signInWith("teacher", "wrong");
        // The toast is checked inside waitFor because the login reply is handled after the click
        // returns.
        waitFor(() -> "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef!".equals(
                ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // No activity was started and no school id was saved.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", pref(BaseApplication.PREF_ITEM_SCHOOL_ID, ""));
    }

    @Test
    public void emptyNameOrPasswordAsksForItWithoutARequest() throws Exception {
        signInWith("", "123456");
        assertEquals("\u8bf7\u8f93\u5165\u7528\u6237\u540d\uff01", ShadowToast.getTextOfLatestToast());
        signInWith("teacher", "");
        assertEquals("\u8bf7\u8f93\u5165\u5bc6\u7801\uff01", ShadowToast.getTextOfLatestToast());
        // Both empty-field toasts are read right after the click, and the stub saw no ValidLogin
        // call at all.
        assertTrue(stub.received("ValidLogin").isEmpty());
    }

    @Test
    public void offlineFailureClosesTheDialogAndShowsTheNetworkToast() throws Exception {
        launch();
        LoginActivity login = next(LoginActivity.class);
        // Stopping the stub and clearing the active network make the request fail; the progress
        // dialog must show before the failure toast and be closed after it.
        stub.stop();
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ((EditText) login.findViewById(R.id.login_eUserName)).setText("teacher");
        ((EditText) login.findViewById(R.id.login_ePassWord)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
