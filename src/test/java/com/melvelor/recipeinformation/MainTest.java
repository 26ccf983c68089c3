/*
 * Drives the main screen after a stub sign-in: the tab bar built from the grade list, the retry
 * view when that list fails, moving the day by arrows and date picker and the dates sent to the
 * stub, sign-out, double back to exit, and text sizes on a pad-sized screen. DateUtil is checked
 * on its own, with no activity.
 */
package com.melvelor.recipeinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.example.recipeinformation.R;
import com.melvelor.common.DateUtil;
import com.melvelor.common.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTestSupport {

    /**
     * Converts an sp size to pixels with the test display's metrics, the unit getTextSize returns.
     */
    static float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void signedInMainShowsTwoFixedTabsThenOnePerGrade() throws Exception {
        MainActivity main = signIn(false);
        TabWidget tabs = tabHost(main).getTabWidget();
        // Two fixed tabs come first, then one per grade in the stub's order, six in all for this
        // data.
        String[] names = { "统计概览", "今日食谱", "托班", "小班", "中班", "大班" };
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(tabs.getChildTabViewAt(i), R.id.cook_book_week_activity_name_tv));
        }
        assertTrue(shown(main.findViewById(R.id.main_content)));
        // The grade list is asked for with the school id that the stub's login returned.
        assertEquals("S1", stub.received("GetGradeList").get(0).get("schoolId"));
        // not a pad: the title keeps its layout size
        assertNotEquals(sp(18), ((TextView) main.findViewById(R.id.tv_date)).getTextSize(), 0.01);
    }

    @Test
    public void gradeListFailureShowsRetryThatLoadsTheTabs() throws Exception {
        launch();
        next(LoginActivity.class);
        // With the stub down and a school id saved by hand, MainActivity opens without a login and
        // its grade-list request fails.
        stub.stop();
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_info",
                BaseApplication.PREF_ITEM_SCHOOL_ID, "S1");
        MainActivity main = (MainActivity) start(new android.content.Intent(
                RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> shown(main.findViewById(R.id.loading_faile)));
        assertFalse(shown(main.findViewById(R.id.main_content)));
        // restartStub reuses the port, so the URL the app already holds works again for the retry.
        restartStub();
        main.findViewById(R.id.loading_click).performClick();
        waitFor(() -> tabHost(main).getTabWidget().getTabCount() == 6);
        assertTrue(shown(main.findViewById(R.id.main_content)));
        assertFalse(shown(main.findViewById(R.id.loading_faile)));
    }

    @Test
    public void arrowsAndPickerMoveTheDayAndReloadTheShownTab() throws Exception {
        MainActivity main = signIn(false);
        // Month is 0-based: 10 is November, so the title reads November 30, a Monday.
        pick(main, 2026, 10, 30);
        assertEquals("2026年11月30日周一", text(main.getWindow().getDecorView(), R.id.tv_date));
        main.findViewById(R.id.ll_right_arrow).performClick();
        // The right arrow crosses the month end: November 30 plus one day is December 1, a
        // Tuesday.
        assertEquals("2026年12月01日周二", text(main.getWindow().getDecorView(), R.id.tv_date));
        // The date sent to the stub has no zero padding, so December 1 goes as 2026-12-1 while the
        // title shows 12月01日.
        waitFor(() -> stub.received("GetAttendStatistics").stream()
                .anyMatch(r -> "2026-12-1".equals(r.get("date"))));
        main.findViewById(R.id.ll_left_arrow).performClick();
        // Two steps back from December 1 pass November 30 and land on November 29, a Sunday.
        main.findViewById(R.id.ll_left_arrow).performClick();
        assertEquals("2026年11月29日周日", text(main.getWindow().getDecorView(), R.id.tv_date));
        // Some request carried 2026-11-30, from the picker or from the first step back.
        assertTrue(stub.received("GetAttendStatistics").stream()
                .anyMatch(r -> "2026-11-30".equals(r.get("date"))));
    }

    @Test
    public void weekdayOfEachDayOfWeek() {
        String[] week = { "日", "一", "二", "三", "四", "五", "六" };
        // Numbering follows Calendar's DAY_OF_WEEK: 1 is Sunday, 7 is Saturday.
        for (int day = 1; day <= 7; day++) {
            assertEquals(week[day - 1], DateUtil.DateToWeek("" + day));
        }
    }

    @Test
    public void signOutConfirmedClearsLoginAndOpensLogin() throws Exception {
        MainActivity main = signIn(true);
        main.findViewById(R.id.ll_sign_out).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming finishes the main screen, opens login and leaves login_info with no entries.
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(SPUtils.getAll(main, "login_info").isEmpty());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = signIn(false);
        // The first back press only arms the exit; a second one right after finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    public void padScreenUsesPadTextSizes() throws Exception {
        MainActivity main = signIn(false);
        assertEquals(sp(18), ((TextView) main.findViewById(R.id.tv_date)).getTextSize(), 0.01);
        assertEquals(sp(25), ((TextView) tabHost(main).getTabWidget().getChildTabViewAt(2)
                .findViewById(R.id.cook_book_week_activity_name_tv)).getTextSize(), 0.01);
        // Month 11 is December, so this picks December 16, 2026.
        pick(main, 2026, 11, 16);
        View overview = tab(main, 0);
        ListView rows = (ListView) overview.findViewById(R.id.statistical_list_view);
        // Four rows is what the stub returns for that day; the first row's grade text must also
        // use the pad size.
        waitFor(() -> rows.getCount() == 4);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(sp(18), ((TextView) row.findViewById(R.id.statistical_grade)).getTextSize(), 0.01);
    }
}
