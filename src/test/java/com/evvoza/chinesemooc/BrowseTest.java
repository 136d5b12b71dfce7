/*
 * Walks the browsing screens against the stub server's fixed catalogue: launch and guide, the home
 * page with its category grid and course rows, all categories, one category's paged list, search
 * suggestions and results, the about page, and the study feeds. The helpers start a screen from a
 * bare Activity through ActivityUtils, check which screen a tap started, count data rows while
 * ignoring header and footer views, and fake the scroll and pull gestures that the PullToRefresh
 * lists react to. The paging tests check three things: the list grows by a page when its last row
 * shows, it toasts once when nothing is left, and it goes back to the first page on refresh.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;

import com.evvoza.chinesemooc.activity.AllCategoryActivity;
import com.evvoza.chinesemooc.activity.CategoryActivity;
import com.evvoza.chinesemooc.activity.CourseDetailsActivity;
import com.evvoza.chinesemooc.activity.CoursesListActivity;
import com.evvoza.chinesemooc.activity.GuideActivity;
import com.evvoza.chinesemooc.activity.HomeActivity;
import com.evvoza.chinesemooc.activity.MainTableActivity;
import com.evvoza.chinesemooc.activity.MineActivity;
import com.evvoza.chinesemooc.activity.MyWebViewActivity;
import com.evvoza.chinesemooc.activity.SearchActivity;
import com.evvoza.chinesemooc.activity.SearchResultActivity;
import com.evvoza.chinesemooc.activity.StudyResultFeedsActivity;
import com.evvoza.chinesemooc.db.CategorylistItem;
import com.evvoza.chinesemooc.http.HttpConnection;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

public class BrowseTest extends AppTestBase {

    /**
     * This is the intent a launcher sends, so MainActivity starts as it would normally.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * A plain created Activity serves as the caller. The ActivityUtils call runs against it, and
     * the intent it starts is built into the target screen.
     */
    private static <T extends Activity> T open(Class<T> type, Consumer<Activity> how) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        how.accept(from);
        return next(from, type);
    }

    /**
     * Takes the next started intent, checks its target class, and returns it so the caller can
     * check its extras.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Header and footer views are not data, so an adapter count of 17 with one header and one
     * footer gives 15 rows. A list with no adapter yet counts as 0.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Reports the whole list as visible, which makes its last row shown, and then reports an idle
     * scroll state. The list calls its last-item listener on that pair, and that listener loads
     * the next page. For example, a count of 17 gives first 0 + visible 17, which reaches the
     * total of 17.
     */
    private static void lastRowShown(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Puts the view into its refreshing state and then calls the stored refresh listener directly,
     * read from its private field, so the screen reloads as it does after a pull. Callers wait on
     * isRefreshing to see when the reload ends.
     */
    @SuppressWarnings("unchecked")
    private static void pullToRefresh(PullToRefreshListView ptr) {
        ptr.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener<ListView>) ReflectionHelpers.getField(ptr, "mOnRefreshListener"))
                .onRefresh(ptr);
    }

    @Test
    public void job1_firstLaunchShowsGuideThenMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // After the first launch the guide flag is stored as true. The later-launch test sets the
        // same flag beforehand so that the splash skips the guide.
        assertTrue(Utils.getGuide(main));
        GuideActivity guide = next(main, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        View start = guide.findViewById(R.id.guide_bf);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumping without a smooth scroll changes the page at once, so visibility can be checked
        // right away. The button shows on the last of the three pages and is gone on the page
        // before it.
        pages.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        pages.setCurrentItem(1, false);
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2, false);
        start.performClick();
        // Tapping start finishes the guide as it opens the main screen.
        assertTrue(guide.isFinishing());
        MainTableActivity table = next(guide, MainTableActivity.class);
        assertTrue(table.getCurrentActivity() instanceof HomeActivity);
    }

    @Test
    public void job1_laterLaunchWaitsTwoSecondsThenMainScreenClosesSplash() {
        Utils.setGuide(RuntimeEnvironment.getApplication(), true);
        long start = SystemClock.uptimeMillis();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        // Time is measured from before setup, so this idles until 1995 ms have passed and no
        // screen has started yet. Ten more milliseconds reach 2005 ms, which is past the
        // two-second delay, so the main screen starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1995 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        MainTableActivity table = next(main, MainTableActivity.class);
        assertTrue(main.isFinishing());
        // These are the visible tab labels of the tab bar, in order.
        assertEquals(Arrays.asList("首页", "学习", "下载", "我的"), texts(table.getTabWidget()));
    }

    @Test
    public void job2_homeShowsCategoriesAndCourseRows() {
        MainTableActivity table = Robolectric.buildActivity(MainTableActivity.class).setup().get();
        HomeActivity home = (HomeActivity) table.getCurrentActivity();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.home_page_prl)).getRefreshableView();
        // Home is ready once the list has 10 course rows and shows both the all-categories entry
        // and the first course's name.
        waitFor(() -> rows(list) == 10 && texts(list).containsAll(Arrays.asList("全部分类", "计算机基础")));
        assertTrue(texts(list).containsAll(Arrays.asList("计算机", "经济", "计算机网络", "进行中")));
        ((GridView) list.findViewById(R.id.home_page_course_gv)).performItemClick(null, 1, 0);
        Intent detail = started(home, CourseDetailsActivity.class);
        assertEquals("102", detail.getStringExtra(Constants.KVIDEOID));
        assertEquals("计算机网络", detail.getStringExtra(Constants.KVIDEO_NAME));
        home.findViewById(R.id.search_category_rl).performClick();
        started(home, SearchActivity.class);
    }

    @Test
    public void homeAllEntryCategoryEntryRowLinkAndRefresh() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PullToRefreshListView ptr = home.findViewById(R.id.home_page_prl);
        ListView list = ptr.getRefreshableView();
        // The category grid sits inside the loaded list content, so the wait also checks that it
        // exists and holds its 8 cells.
        waitFor(() -> rows(list) == 10 && home.findViewById(R.id.search_category_gv) != null
                && ((GridView) home.findViewById(R.id.search_category_gv)).getCount() == 8);
        GridView grid = home.findViewById(R.id.search_category_gv);
        // The last cell, position 7, opens all categories instead of a single category, and
        // position 1 then opens category 2.
        grid.performItemClick(null, 7, 0);
        started(home, AllCategoryActivity.class);
        grid.performItemClick(null, 1, 0);
        Intent category = started(home, CategoryActivity.class);
        assertEquals("2", category.getStringExtra(Constants.VIDEOID));
        assertEquals("理学", category.getStringExtra(Constants.CATE_NAME));
        // The forward link in the list opens category 1.
        list.findViewById(R.id.forward_tv).performClick();
        assertEquals("1", started(home, CategoryActivity.class).getStringExtra(Constants.VIDEOID));

        // A refresh installs new adapters, so waiting for different adapter objects shows that the
        // reload has finished and the old data is gone.
        Object gridAdapter = grid.getAdapter();
        Object listAdapter = list.getAdapter();
        pullToRefresh(ptr);
        waitFor(() -> !ptr.isRefreshing() && grid.getAdapter() != gridAdapter && list.getAdapter() != listAdapter);
        assertEquals(8, grid.getCount());
        assertEquals(10, rows(list));
        // With a path appended, BASE_URL points where the stub server fails requests, as the retry
        // test below shows, and the refresh must still end. pointAtServer resets BASE_URL before
        // the next test.
        HttpConnection.BASE_URL += "video/";
        pullToRefresh(ptr);
        waitFor(() -> !ptr.isRefreshing());
    }

    @Test
    public void job3_allCategoriesOpenACategory() {
        AllCategoryActivity all = open(AllCategoryActivity.class, ActivityUtils::allCategoryActiviy);
        GridView grid = all.findViewById(R.id.all_category_gv);
        // The stub data has 10 categories, and position 9 is the last one, with id 10.
        waitFor(() -> grid.getCount() == 10 && texts(grid).containsAll(Arrays.asList("计算机", "医学")));
        assertEquals("全部分类", all.getActionBar().getTitle());
        grid.performItemClick(null, 9, 0);
        Intent category = started(all, CategoryActivity.class);
        assertEquals("10", category.getStringExtra(Constants.VIDEOID));
        assertEquals("医学", category.getStringExtra(Constants.CATE_NAME));
    }

    @Test
    public void job4_categoryShowsFirstPageAndOpensCourse() {
        CategoryActivity cate = open(CategoryActivity.class, a -> ActivityUtils.categoryActiviy(a, "1", "计算机"));
        ListView list = ((PullToRefreshListView) cate.findViewById(R.id.category_prl)).getRefreshableView();
        // The first page holds 15 courses.
        waitFor(() -> rows(list) == 15 && texts(list).contains("计算机基础"));
        assertEquals("计算机", cate.getActionBar().getTitle());
        assertTrue(texts(list).containsAll(Arrays.asList("计算机网络", "进行中")));
        // Adding the header count makes this the second course row, which has id 102.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = started(cate, CourseDetailsActivity.class);
        assertEquals("102", detail.getStringExtra(Constants.KVIDEOID));
        assertEquals("计算机网络", detail.getStringExtra(Constants.KVIDEO_NAME));
    }

    @Test
    public void job5_searchSuggestsOpensCourseAndSubmits() {
        SearchActivity search = open(SearchActivity.class, ActivityUtils::searchActivity);
        // The looper is idled before the private searchView field is read by reflection.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView field = ReflectionHelpers.getField(search, "searchView");
        ListView suggestions = search.findViewById(R.id.search_associative_lv);
        field.setQuery("唐诗", false);
        waitFor(() -> texts(suggestions).equals(Arrays.asList("唐诗鉴赏")));
        suggestions.performItemClick(null, 0, 0);
        assertEquals("501", started(search, CourseDetailsActivity.class).getStringExtra(Constants.KVIDEOID));
        field.setQuery("计算机", true);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        ListView list = ((PullToRefreshListView) result.findViewById(R.id.category_prl)).getRefreshableView();
        waitFor(() -> rows(list) == 15 && texts(list).contains("计算机基础"));
        assertEquals("计算机", result.getActionBar().getTitle());
        // The first data row comes right after the headers and has id 101.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("101", started(result, CourseDetailsActivity.class).getStringExtra(Constants.KVIDEOID));
    }

    @Test
    public void listsPageOnLastRowToastAtEndAndRefreshFromStart() {
        // Category 1 holds 17 courses, the last with id 117. Searching the same word finds 18
        // courses, the last with id 602.
        pages(open(CategoryActivity.class, a -> ActivityUtils.categoryActiviy(a, "1", "计算机")), 17, "117");
        pages(open(SearchResultActivity.class, a -> ActivityUtils.searchResultActivity(a, "计算机")), 18, "602");
    }

    /**
     * The first page holds 15 rows. Showing the last row loads the rest without a toast, so
     * category 1 reaches 15 + 2 = 17. Showing it again toasts once that no courses remain and adds
     * no rows. A refresh then starts over at 15.
     */
    private static void pages(Activity screen, int all, String lastId) {
        PullToRefreshListView ptr = screen.findViewById(R.id.category_prl);
        ListView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) == 15);
        int toasts = ShadowToast.shownToastCount();
        lastRowShown(ptr);
        waitFor(() -> rows(list) == all);
        Object last = list.getItemAtPosition(list.getHeaderViewsCount() + all - 1);
        assertEquals(lastId, ((CategorylistItem) last).getKvideoid());
        assertEquals(toasts, ShadowToast.shownToastCount());
        lastRowShown(ptr);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("没有更多课程了", ShadowToast.getTextOfLatestToast());
        assertEquals(all, rows(list));
        pullToRefresh(ptr);
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(15, rows(list));
    }

    @Test
    public void categoryPageFailureLetsTheNextScrollRetry() {
        CategoryActivity cate = open(CategoryActivity.class, a -> ActivityUtils.categoryActiviy(a, "1", "计算机"));
        PullToRefreshListView ptr = cate.findViewById(R.id.category_prl);
        ListView list = ptr.getRefreshableView();
        waitFor(() -> rows(list) == 15);
        String base = HttpConnection.BASE_URL;
        HttpConnection.BASE_URL = base + "video/";
        // With the failing path, the list gains one row at once while the page loads and falls
        // back to 15 when the request fails. After the URL is restored, the next scroll loads the
        // page again and the list reaches 17.
        lastRowShown(ptr);
        assertEquals(16, rows(list));
        waitFor(() -> rows(list) == 15);
        HttpConnection.BASE_URL = base;
        lastRowShown(ptr);
        waitFor(() -> rows(list) == 17);
    }

    @Test
    public void pagingFlagAndCourseStatusRules() {
        // The flag counts as set for "1", but not for "0", an empty string, or null.
        assertTrue(Utils.hasMore("1"));
        assertFalse(Utils.hasMore("0"));
        assertFalse(Utils.hasMore(""));
        assertFalse(Utils.hasMore(null));
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Status 0 reads as not started and 1 as in progress. Status 2, or any other value such as
        // 7, reads as ended, and null reads as empty.
        assertEquals("未开始", Utils.getCourseStatus("0", res));
        assertEquals("进行中", Utils.getCourseStatus("1", res));
        assertEquals("已结束", Utils.getCourseStatus("2", res));
        assertEquals("已结束", Utils.getCourseStatus("7", res));
        assertEquals("", Utils.getCourseStatus(null, res));
    }

    private static boolean sends(RequestParams params, String pair) {
        // Wrapping both sides in & makes each pair match as a whole, so start_num=1 would not
        // match inside &start_num=15&.
        return ("&" + params + "&").contains("&" + pair + "&");
    }

    @Test
    public void requestBuildersSendTheirKeysAndTokenOnlyWhereNeeded() {
        // Opening CoursesListActivity sets HttpConnectionRequest.context, as the last test checks.
        // The token is then stored in the preferences of that screen.
        Activity screen = open(CoursesListActivity.class, ActivityUtils::courseListActiviy);
        Utils.setStringPreferences("token", "tok1", screen);
        RequestParams home = HttpConnectionRequest.homeCateParams("0", "15");
        assertTrue(sends(home, "mode=2") && sends(home, "ver=1") && home.has("apikey"));
        // The home list and the suggestions are sent without a token, while category lists and
        // search results carry it. Suggestions carry no paging fields.
        assertTrue(sends(home, "start_num=0") && sends(home, "select_num=15") && !home.has("token"));
        RequestParams category = HttpConnectionRequest.categoryParams("15", "15", "3");
        assertTrue(sends(category, "start_num=15") && sends(category, "videoid=3") && sends(category, "token=tok1"));
        RequestParams suggest = HttpConnectionRequest.associativeSearchParams("诗");
        assertTrue(sends(suggest, "key_word=诗") && !suggest.has("token") && !suggest.has("start_num"));
        RequestParams search = HttpConnectionRequest.searchResultParams("0", "15", "诗");
        assertTrue(sends(search, "key_word=诗") && sends(search, "select_num=15") && sends(search, "token=tok1"));
    }

    @Test
    public void job23_aboutPageFromMine() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.mine_about_rl).performClick();
        MyWebViewActivity web = next(mine, MyWebViewActivity.class);
        assertEquals("关于我们", web.getActionBar().getTitle());
        WebView page = web.findViewById(R.id.web_view_wv);
        // The about page loads HttpConnection.ABOUT_URL into its WebView.
        assertEquals(HttpConnection.ABOUT_URL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void job24_studyFeedsListWithSearchHeader() {
        StudyResultFeedsActivity feeds = Robolectric.buildActivity(StudyResultFeedsActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) feeds.findViewById(R.id.study_result_feeds_prl)).getRefreshableView();
        // The list gets two header views even before any data has loaded.
        assertEquals(2, list.getHeaderViewsCount());
        assertFalse(feeds.isFinishing());
    }

    @Test
    public void job25_courseListOpens() {
        CoursesListActivity courses = open(CoursesListActivity.class, ActivityUtils::courseListActiviy);
        assertFalse(courses.isFinishing());
        // The screen sets itself as HttpConnectionRequest.context.
        assertSame(courses, HttpConnectionRequest.context);
    }
}
