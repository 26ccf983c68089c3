/*
 * Checks MainActivity's tabs against the stub server's data: per-grade overview totals, the
 * recipe's meals with portions per grade, a grade's classes, retry after a failed load, and a
 * refresh when the screen turns on. One test drives RecipeListAdapter directly to check that a
 * recycled row is overwritten. pick takes a zero-based month, so pick(main, 2026, 11, 16) requests
 * date 2026-12-16, as the screen-on test asserts. Waits are needed because loads finish
 * asynchronously.
 */
package com.melvelor.recipeinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.recipeinformation.R;
import com.melvelor.adapter.RecipeListAdapter;
import com.melvelor.foodService.AttendStatisticsModel;
import com.melvelor.foodService.FoodGradeModel;
import com.melvelor.foodService.VectorAttendStatisticsModel;
import com.melvelor.foodService.VectorFoodGradeModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TabsTest extends AppTestSupport {

    @Test
    public void overviewShowsEachGradeAndTheDayTotals() throws Exception {
        MainActivity main = signIn(false);
        View overview = tab(main, 0);
        ListView rows = (ListView) overview.findViewById(R.id.statistical_list_view);
        // Waiting for the initial no-data view first means the later waits see the picked day's
        // result, not the startup state.
        waitFor(() -> shown(overview.findViewById(R.id.no_data)));
        pick(main, 2026, 11, 16);
        // The stub has four grade rows for that day.
        waitFor(() -> rows.getCount() == 4);
        assertTrue(shown(overview.findViewById(R.id.statistical_survey_content)));
        assertFalse(shown(overview.findViewById(R.id.no_data)));
        assertEquals("140", text(overview, R.id.tv_total));
        assertEquals("126", text(overview, R.id.tv_attend));
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("小班", text(row, R.id.statistical_grade));
        assertEquals("38", text(row, R.id.statistical_attend));
        assertEquals("42", text(row, R.id.statistical_total));
        // The stub has nothing for this date, so no_data returns and the content hides.
        pick(main, 2026, 11, 20);
        waitFor(() -> shown(overview.findViewById(R.id.no_data)));
        assertFalse(shown(overview.findViewById(R.id.statistical_survey_content)));
    }

    @Test
    public void recipeShowsEachMealWithThePortionsPerGrade() throws Exception {
        MainActivity main = signIn(false);
        // The date is picked before the recipe tab is opened, so the tab loads that day when
        // shown.
        pick(main, 2026, 11, 16);
        View recipe = tab(main, 1);
        ListView meals = (ListView) recipe.findViewById(R.id.recipe_list_view);
        waitFor(() -> meals.getCount() == 2);
        assertTrue(shown(recipe.findViewById(R.id.recipe_content)));
        // Each meal row holds its own nested list of dishes.
        View lunch = meals.getAdapter().getView(1, null, meals);
        assertEquals("午餐", text(lunch, R.id.recipe_type));
        ListView dishes = (ListView) lunch.findViewById(R.id.expandedListView1);
        assertEquals(3, dishes.getAdapter().getCount());
        View dish = dishes.getAdapter().getView(1, null, dishes);
        assertEquals("番茄炒蛋", text(dish, R.id.recipe_name));
        assertEquals("12份", text(dish, R.id.recipe_tuo_ban));
        assertEquals("38份", text(dish, R.id.recipe_xiao_ban));
        assertEquals("23份", text(dish, R.id.recipe_zhong_ban));
        assertEquals("53份", text(dish, R.id.recipe_da_ban));
        // The total is the sum of the four grades: 12 + 38 + 23 + 53 = 126.
        assertEquals("126份", text(dish, R.id.recipe_total));
    }

    /** A dish with portions given as grade name, count, grade name, count, ... */
    static FoodGradeModel dish(String name, Object... portions) {
        FoodGradeModel food = new FoodGradeModel();
        food.foodName = name;
        // Set even when no portions are given, so a dish without portions has an empty list, not
        // null.
        food.gradeList = new VectorAttendStatisticsModel();
        for (int i = 0; i < portions.length; i += 2) {
            AttendStatisticsModel grade = new AttendStatisticsModel();
            grade.typeName = (String) portions[i];
            grade.attendNum = (Integer) portions[i + 1];
            food.gradeList.add(grade);
        }
        return food;
    }

    @Test
    public void recycledDishRowShowsOnlyItsOwnDish() throws Exception {
        VectorFoodGradeModel dishes = new VectorFoodGradeModel();
        dishes.add(dish("牛奶", "托班", 3, "小班", 5, "中班", 4, "大班", 6));
        dishes.add(dish("鸡蛋", "小班", 2));
        dishes.add(dish("米饭"));
        RecipeListAdapter adapter = new RecipeListAdapter(RuntimeEnvironment.getApplication(), dishes);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        // The first dish sums 3 + 5 + 4 + 6 = 18.
        assertEquals("18份", text(row, R.id.recipe_total));
        // The first dish's row is reused for a dish with only one grade. The grades it lacks must
        // read 0份, not keep the first dish's 3 and 6.
        adapter.getView(1, row, list);
        assertEquals("鸡蛋", text(row, R.id.recipe_name));
        assertEquals("0份", text(row, R.id.recipe_tuo_ban));
        assertEquals("2份", text(row, R.id.recipe_xiao_ban));
        assertEquals("0份", text(row, R.id.recipe_da_ban));
        assertEquals("2份", text(row, R.id.recipe_total));
        adapter.getView(2, row, list);
        // A dish with no portions, shown in the recycled row, must read the same as in a freshly
        // inflated row.
        View fresh = adapter.getView(2, null, list);
        for (int id : new int[] {R.id.recipe_name, R.id.recipe_tuo_ban, R.id.recipe_total}) {
            assertEquals(text(fresh, id), text(row, id));
        }
    }

    @Test
    public void gradeTabShowsItsClassesAndNoDataOnAnEmptyDay() throws Exception {
        MainActivity main = signIn(false);
        pick(main, 2026, 11, 16);
        // Tab index 3 is the grade tab; its request names gradeId G2.
        View classes = tab(main, 3);
        ListView rows = (ListView) classes.findViewById(R.id.class_list_view);
        waitFor(() -> rows.getCount() == 2);
        assertTrue(shown(classes.findViewById(R.id.grade_content)));
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("小二班", text(row, R.id.statistical_grade));
        assertEquals("20", text(row, R.id.statistical_attend));
        assertEquals("22", text(row, R.id.statistical_total));
        assertEquals("G2", stub.received("GetClassAttendStatistics").get(0).get("gradeId"));
        pick(main, 2026, 11, 20);
        waitFor(() -> shown(classes.findViewById(R.id.no_data)));
        assertFalse(shown(classes.findViewById(R.id.grade_content)));
    }

    @Test
    public void failedOverviewShowsRetryThatLoadsTheRowsAndHidesTheFailure() throws Exception {
        MainActivity main = signIn(false);
        View overview = tab(main, 0);
        waitFor(() -> shown(overview.findViewById(R.id.no_data)));
        // Stopping the stub before picking a date makes the overview request fail and show
        // loading_faile.
        stub.stop();
        pick(main, 2026, 11, 16);
        waitFor(() -> shown(overview.findViewById(R.id.loading_faile)));
        restartStub();
        // After the restart, clicking retry loads the same day again and hides the failure view.
        overview.findViewById(R.id.loading_click).performClick();
        ListView rows = (ListView) overview.findViewById(R.id.statistical_list_view);
        waitFor(() -> rows.getCount() == 4);
        assertFalse(shown(overview.findViewById(R.id.loading_faile)));
    }

    @Test
    public void screenOnSendsTheShownTabsRequestAgain() throws Exception {
        MainActivity main = signIn(false);
        View overview = tab(main, 0);
        pick(main, 2026, 11, 16);
        ListView rows = (ListView) overview.findViewById(R.id.statistical_list_view);
        waitFor(() -> rows.getCount() == 4);
        // The requests counted before the broadcast; screen-on must add exactly one, for the same
        // date.
        int sent = stub.received("GetAttendStatistics").size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> stub.received("GetAttendStatistics").size() == sent + 1);
        assertEquals("2026-12-16", stub.received("GetAttendStatistics").get(sent).get("date"));
        // The refreshed load fills the list again with the same four rows.
        waitFor(() -> rows.getCount() == 4);
    }
}
