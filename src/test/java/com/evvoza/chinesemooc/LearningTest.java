/*
 * Robolectric tests for the learning tab, the study-results screen and the course collection, run
 * against the server that api() calls. Each test signs a user up for courses or collects them
 * through api(). It then opens the screen from a host activity through ActivityUtils and next(),
 * and waits for the pull-to-refresh list to fill. Last it checks the rows, the intent a tap
 * starts, the toast shown, and the server's own list fetched through serverList. The helpers
 * depend on each other in order: mainTable builds the tab screen, learningTab reaches its learning
 * activity, and page finds that activity's two fragments once both are attached.
 */
package com.evvoza.chinesemooc;

import static com.evvoza.chinesemooc.CourseTest.host;
import static com.evvoza.chinesemooc.CourseTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.evvoza.chinesemooc.activity.CourseCollectionActivity;
import com.evvoza.chinesemooc.activity.CourseDetailsActivity;
import com.evvoza.chinesemooc.activity.LearingActivity;
import com.evvoza.chinesemooc.activity.LoginActivity;
import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.activity.StudyResultActivity;
import com.evvoza.chinesemooc.db.LearningCourse;
import com.evvoza.chinesemooc.fragment.LearningBeginsFragment;
import com.evvoza.chinesemooc.fragment.LearningProgressFragment;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 12 (learning tab), 19 (study results) and 20 (collection). */
public class LearningTest extends AppTestBase {

    /**
     * Runs after every test, pass or fail, so whatever CourseTest.dropSignups removes cannot
     * change the lists seen by the next test.
     */
    @After
    public void cleanUp() throws Exception {
        CourseTest.dropSignups();
    }

    static LearingActivity learningTab(MainTableActivity table) {
        // Tab index 1 must hold the LearingActivity; any other activity there makes this cast
        // throw ClassCastException.
        table.getTabHost().setCurrentTab(1);
        return (LearingActivity) table.getCurrentActivity();
    }

    static MainTableActivity mainTable() {
        Activity host = host();
        // ActivityUtils only starts the screen from host; next() is relied on to hand back the
        // MainTableActivity that start produced.
        ActivityUtils.mainTableActivty(host);
        return next(host, MainTableActivity.class);
    }

    static ListView list(Activity a, int id) {
        // findViewById gives null until the view exists, so the wait comes before the cast; the
        // ListView returned is the inner one that holds the header views and rows.
        waitFor(() -> a.findViewById(id) != null);
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    static <T extends Fragment> T page(LearingActivity l, Class<T> type) {
        // getFragments can be null before any fragment is added, hence the null check. The count
        // of 2 is the progress and begins pages, so a lookup never runs on a half-built pager.
        waitFor(() -> l.getSupportFragmentManager().getFragments() != null
                && l.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : l.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Reached only when neither attached fragment is of the requested type; the error message
        // names that class.
        throw new AssertionError(type);
    }

    /** The list's rows, without header, footer and progress row. */
    static List<Object> items(ListView lv) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // The filter relies on the extra rows giving null from getItemAtPosition; a data item
            // that is itself null would be dropped as well.
            if (lv.getItemAtPosition(i) != null) {
                out.add(lv.getItemAtPosition(i));
            }
        }
        return out;
    }

    static JSONArray serverList(String method, String... kv) throws Exception {
        // Only the data.list array of the response is kept; a reply without a data object fails
        // here rather than yielding an empty array.
        return api(method, kv).getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void job12_learningTabLogsInListsClassesOpensAndCancels() throws Exception {
        MainTableActivity table = mainTable();
        LearingActivity l = learningTab(table);
        // Before login the tab shows the login/register panel and hides the learning layout.
        assertEquals(View.VISIBLE, l.findViewById(R.id.login_register_v).getVisibility());
        assertEquals(View.GONE, l.findViewById(R.id.learning_layout_v).getVisibility());
        click(l.findViewById(R.id.login_bt));
        // A tab's child activity starts others through its parent, so the started intent is read
        // from the table's shadow, not from l.
        Intent login = shadowOf((Activity) table).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String token = newUser();
        // Both sign-ups happen before the login result arrives, so the first load after login
        // already has them. Course 101 (class 1011) is expected in the first list and 201 in the
        // second.
        api("kvideo_signup", "token", token, "kvideoid", "101", "classesid", "1011");
        api("kvideo_signup", "token", token, "kvideoid", "201", "classesid", "2011");
        // Pretends LoginActivity finished with RESULT_OK and no data, which should make the tab
        // switch to its learning layout.
        shadowOf(l).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(View.GONE, l.findViewById(R.id.login_register_v).getVisibility());
        assertEquals(Arrays.asList("正在学习", "即将开课"), texts(l.findViewById(R.id.viewpagertab)));

        ListView learning = list(l, R.id.learning_progress_prl);
        ListView begins = list(l, R.id.learning_begin_prl);
        waitFor(() -> texts(learning).containsAll(Arrays.asList("计算机基础", "王明", "2024年秋季学期"))
                && texts(begins).contains("高等数学"));
        assertEquals(1, items(learning).size());
        int first = learning.getHeaderViewsCount();
        // The first data row sits after the headers. getChildAt(first) matches that position only
        // while the list is not scrolled.
        learning.performItemClick(learning.getChildAt(first), first, first);
        Intent detail = shadowOf((Activity) table).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("kvideoid"));
        assertEquals("计算机基础", detail.getStringExtra("kvideo_name"));

        // The row must vanish at once; the toast and the server change are checked after it,
        // because they arrive later.
        longPressAndConfirm(learning, learning.getHeaderViewsCount());
        assertTrue(items(learning).isEmpty());
        waitFor(() -> "已取消报名".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling 101 empties the search_type 1 list, while search_type 0 still holds one
        // entry, which can only be the 201 sign-up.
        assertTrue(serverList("user_signup_kvideo", "token", token, "search_type", "1").isEmpty());
        assertEquals(1, serverList("user_signup_kvideo", "token", token, "search_type", "0").size());
    }

    @Test
    public void job12_emptyListCheckCoursesShowsHome() throws Exception {
        // Here the user exists before the screen opens, so the tab goes straight to its empty list
        // instead of the login panel.
        newUser();
        MainTableActivity table = mainTable();
        LearingActivity l = learningTab(table);
        View empty = page(l, LearningProgressFragment.class).getView().findViewById(R.id.not_signup_v);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        click(empty.findViewById(R.id.learing_check_course_bt));
        // The check-courses button sends the tab host back to tab 0.
        assertEquals(0, table.getTabHost().getCurrentTab());
    }

    @Test
    public void learningPagesFromRowsHeldAndBeginsCancelsWholeCourse() throws Exception {
        String token = newUser();
        for (String c : new String[] {"1011", "2011", "1012", "2012"}) {
            // The first three digits of a class id give its course: "1011" becomes "101". So two
            // courses get two classes each.
            api("kvideo_signup", "token", token, "kvideoid", c.substring(0, 3), "classesid", c);
        }
        LearingActivity l = learningTab(mainTable());
        ListView learning = list(l, R.id.learning_progress_prl);
        ListView begins = list(l, R.id.learning_begin_prl);
        // Four sign-ups split 1 to 3 between the two pages. Paging below must not add a row or
        // repeat one.
        waitFor(() -> items(learning).size() == 1 && items(begins).size() == 3);
        page(l, LearningProgressFragment.class).onLastItemVisible();
        waitFor(() -> "没有更多课程了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, items(learning).size());

        // 高等数学's two terms come first and last, so the second removal follows a shift.
        longPressAndConfirm(begins, begins.getHeaderViewsCount());
        // One long-press drops both classes of the course, so three rows become one.
        assertEquals(1, items(begins).size());
        assertEquals("101", ((LearningCourse) items(begins).get(0)).getVideoid());
        waitFor(() -> "已取消报名".equals(ShadowToast.getTextOfLatestToast()));
        // The only search_type 0 entry left is class 1012 of course 101, the same course as the
        // row that stayed.
        assertEquals("1012", serverList("user_signup_kvideo", "token", token, "search_type", "0")
                .getJSONObject(0).getString("classesid"));
        assertEquals(1, serverList("user_signup_kvideo", "token", token, "search_type", "1").size());
        page(l, LearningBeginsFragment.class).onLastItemVisible();
        waitFor(() -> "没有更多课程了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job19_studyResultsShowScoresAndPage() throws Exception {
        logIn();
        Activity host = host();
        ActivityUtils.studyResultActiviy(host);
        StudyResultActivity a = next(host, StudyResultActivity.class);
        ListView lv = list(a, R.id.study_result_prl);
        // Nine texts are three courses times name, total score and pass mark.
        waitFor(() -> texts(lv).size() >= 9);
        assertEquals(Arrays.asList("计算机基础", "总成绩：86分", "及格分：60分", "计算机网络", "总成绩：52分",
                "及格分：60分", "高等数学", "总成绩：0分", "及格分：60分"), texts(lv));
        // A second page brings nothing, so the toast appears and the row count stays at 3.
        a.onLastItemVisible();
        waitFor(() -> "没有更多课程了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, items(lv).size());
    }

    @Test
    public void job20_collectionPagesOpensAndRemoves() throws Exception {
        String token = newUser();
        // Seventeen collections, ids 101 to 117, are more than one page holds.
        for (int id = 101; id <= 117; id++) {
            api("collection", "token", token, "kvideoid", String.valueOf(id));
        }
        Activity host = host();
        ActivityUtils.courseCollectionActiviy(host);
        CourseCollectionActivity a = next(host, CourseCollectionActivity.class);
        ListView lv = list(a, R.id.course_collection_prl);
        // The first page shows 15 of them; onLastItemVisible loads the remaining 2, making 17.
        waitFor(() -> items(lv).size() == 15);
        // The first row carries the course name and its status text.
        assertTrue(texts(lv.getChildAt(lv.getHeaderViewsCount())).containsAll(Arrays.asList("计算机基础", "进行中")));
        a.onLastItemVisible();
        waitFor(() -> items(lv).size() == 17);

        int first = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getChildAt(first), first, first);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is 101, the first id collected.
        assertEquals("101", detail.getStringExtra("kvideoid"));

        // Removing one row takes the list from 17 to 16 at once; the server count is checked after
        // the toast.
        longPressAndConfirm(lv, lv.getHeaderViewsCount());
        assertEquals(16, items(lv).size());
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray left = serverList("my_collection", "token", token);
        assertEquals(16, left.size());
        // The quotes make the search match only a whole string value "101", not a longer value
        // that starts with those digits.
        assertFalse(left.toString().contains("\"101\""));
    }
}
