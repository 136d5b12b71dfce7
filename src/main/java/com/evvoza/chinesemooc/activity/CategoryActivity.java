/*
 * Paged list of the courses in one category, chosen by the videoid passed in the Intent.
 * Pull-to-refresh calls refreshData, which posts "class_kvideo" starting at "0". Reaching the last
 * row calls refreshMoreData, which posts with the current row count as the start value. Both use
 * isLoadingData so only one page request is pending at a time, and isRefresh tells the reply
 * handler whether to replace the rows or append them. Tapping a row opens the course detail for
 * its kvideoid.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.CategorylistItem;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类下的课程
 */
public class CategoryActivity extends BaseActivity implements
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {

    @Bind(R.id.category_prl)
    PullToRefreshListView mPullToRefreshListView;
    private boolean hasMore = false;
    /**
     * True when the pending request replaces the list, false when it appends a further page. It is
     * set just before each post.
     */
    private boolean isRefresh = true;

    private Intent data;// 需要传入视频的id
    private String videoid;
    private String cateName;
    private Context context;
    private ListView mListView;
    /**
     * Set when a page request is posted and cleared by either reply callback. While it is set,
     * refreshData and refreshMoreData return without posting.
     */
    private boolean isLoadingData = false;
    private QuickAdapter<CategorylistItem> adapter;
    private List<CategorylistItem> categoryItems = new ArrayList<CategorylistItem>();
    /**
     * Holds the most recently appended page so that one page can be added to both categoryItems
     * and the adapter.
     */
    private List<CategorylistItem> categroyItemsTmp = new ArrayList<CategorylistItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_layout);
        ButterKnife.bind(this);
        context = this;
        // The "videoid" extra selects the category to load and "cate_name" gives the title.
        // Without the Intent both stay null.
        data = getIntent();
        if (data != null) {
            videoid = data.getStringExtra("videoid");
            cateName = data.getStringExtra("cate_name");
        }
        setActionBar(getActionBar(), cateName);
        // Order matters. initUI must run first, because initListData attaches the adapter to
        // mListView, which initUI obtains. The adapter must also exist before the reply to
        // refreshData reaches adapter.clear.
        initUI();
        initListData();
        refreshData();
    }

    /**
     * 处理 下拉刷新 逻辑
     */
    private void initUI() {
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
    }

    private void refreshData() {
        if (isLoadingData) {
            return;
        }
        isLoadingData = true;
        isRefresh = true;
        isLoadingData = true;
        // The start value is always "0", so a pull-to-refresh reloads the first page.
        connection.post("class_kvideo", HttpConnectionRequest.categoryParams("0", "15", videoid));
    }

    private void refreshMoreData() {
        if (isLoadingData) {
            return;
        }
        isRefresh = false;
        isLoadingData = true;
        String listSize = "0";
        if (categoryItems != null) {
            // The start value is the number of rows already held. For example, 30 loaded rows send
            // "30" and "15".
            listSize = categoryItems.size() + "";
        }
        connection.post("class_kvideo", HttpConnectionRequest.categoryParams(listSize, "15", videoid));
    }

    /**
     * 初始化 List 信息
     */
    private void initListData() {
        // Each row shows the subject, the signup text, a status label that Utils.getCourseStatus
        // derives from bind_classes_mode, and the cover image loaded from pic.
        adapter = new QuickAdapter<CategorylistItem>(context, R.layout.course_list_item_layout, categoryItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategorylistItem item) {
                helper.setText(R.id.learing_course_cover_tittle_tv, item.getSubject());
                helper.setText(R.id.learing_course_lessons_tv, item.getSignup());
                helper.setText(R.id.learing_course_classed_tv, Utils.getCourseStatus(item.getBind_classes_mode(), resources));
                helper.setImageUrlLoader(R.id.learing_course_cover_iv, item.getPic());
            }
        };
        mListView.setAdapter(adapter);
        // initListData runs after initUI, so this listener is the one in effect for taps on the
        // list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading through parent.getAdapter() keeps position matched to the list's own
                // adapter, including header rows if the pull-to-refresh list adds any.
                CategorylistItem item = (CategorylistItem) parent.getAdapter().getItem(position);
                //跳转到详情页（包括课程相关信息）
                ActivityUtils.courseDetailActiviy(context, item.getKvideoid(), item.getSubject());
            }
        });
    }


    @Override
    public void onHttpConnectionComplete(int code, Header[] headers, String[] resultString) {
        super.onHttpConnectionComplete(code, headers, resultString);
        // Loading state is reset before the body is parsed. An error code or a malformed body
        // therefore still lets the next refresh or page request go out.
        mPullToRefreshListView.onRefreshComplete();
        isLoadingData = false;
        showLastItem(false);
        final String method = resultString[0];
        final String rv = resultString[1];

        try {
            JSONObject o = new JSONObject(rv);
            final String errorStr = o.optString("errorCode");//状态码
            String resultStr = o.optString("result");
            final String hasMoreStr = "";
            hasMore = Utils.hasMore(hasMoreStr);
            if ("class_kvideo".equals(method)) {
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {//200代表获取成功
                    hasMore = Utils.hasMore(o.getJSONObject("data").optString("page_hasmore"));
                    String listStr = o.getJSONObject("data").getJSONArray("list").toString();
                    // Only one request is pending at a time, so isRefresh still describes the
                    // request that produced this reply.
                    if (isRefresh) {
                        categoryItems.clear();
                        // A refresh swaps in the parsed list and rebuilds the adapter's rows from
                        // it.
                        categoryItems = JSON.parseArray(listStr, CategorylistItem.class);
                        adapter.clear();
                        adapter.addAll(categoryItems);
                    } else {
                        adapter.showIndeterminateProgress(false);
                        categroyItemsTmp.clear();
                        categroyItemsTmp = JSON.parseArray(listStr, CategorylistItem.class);
                        categoryItems.addAll(categroyItemsTmp);
                        adapter.addAll(categroyItemsTmp);
                        // An empty page after scrolling to the end (for example, 30 rows held and
                        // 0 returned) shows the no_more_course toast and leaves the rows
                        // unchanged.
                        if (categroyItemsTmp.size() == 0) {
                            Utils.toastShow(context, R.string.no_more_course);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpConnectionFailed(int code, Header[] headers, String[] resultString, Throwable throwable) {
        super.onHttpConnectionFailed(code, headers, resultString, throwable);
        // A failure resets the same state as a reply does, so the user can pull or scroll to the
        // end again to retry.
        mPullToRefreshListView.onRefreshComplete();
        isLoadingData = false;
        showLastItem(false);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onLastItemVisible() {
        // The progress row is shown before the guard in refreshMoreData runs. If a load is already
        // pending, that load's reply hides the row again.
        showLastItem(true);
        refreshMoreData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void showLastItem(boolean show) {
        // Guards calls made before initListData has created the adapter.
        if (adapter != null) {
            adapter.showIndeterminateProgress(show);
        }
    }

}
