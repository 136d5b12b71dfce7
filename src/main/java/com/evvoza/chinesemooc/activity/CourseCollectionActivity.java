/*
 * Paged list of collected courses, loaded with "my_collection" requests. Pull-to-refresh reloads
 * from "0", and reaching the last row posts with the row count as the start value. isLoadingData
 * allows one list request at a time, and isRefresh selects replace or append. A long press removes
 * a course through a "collection" request whose reply only shows the server's result text, so that
 * request is kept out of the list's loading state.
 */
package com.evvoza.chinesemooc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.Collection;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程收藏
 */
public class CourseCollectionActivity extends BaseActivity implements
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {

    @Bind(R.id.course_collection_prl)
    PullToRefreshListView mPullToRefreshListView;
    @BindString(R.string.score)
    String score;
    @BindString(R.string.total_score)
    String total_score;
    @BindString(R.string.pass_score)
    String pass_score;

    private boolean hasMore = false;
    private boolean isRefresh = true;
    private Context context;
    private Intent data;
    private ListView mListView;
    private boolean isLoadingData = false;
    private QuickAdapter<Collection> adapter;
    /**
     * Kept in step with the adapter's rows. Reply handling and removeCollectionSection change both
     * together, so their indexes line up.
     */
    private List<Collection> resultItems = new ArrayList<Collection>();
    private List<Collection> resultItemsTmp = new ArrayList<Collection>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_collection_layout);
        context = this;
        ButterKnife.bind(this);
        setActionBar(getActionBar(), R.string.course_collection);
        initUI();
        initListData();
        // Same order as the category list: initUI obtains mListView, initListData attaches the
        // adapter, then the first page is requested.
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
        connection.post("my_collection", HttpConnectionRequest.studyResultParams("0", "15"));
    }

    private void refreshMoreData() {
        if (isLoadingData) {
            return;
        }
        isRefresh = false;
        isLoadingData = true;
        String listSize = "0";
        if (resultItems != null) {
            // For example, 15 rows held send "15" and "15" to ask for the following page.
            listSize = resultItems.size() + "";
        }
        connection.post("my_collection", HttpConnectionRequest.studyResultParams(listSize, "15"));
    }

    /**
     * 初始化 List 信息
     */
    private void initListData() {
        adapter = new QuickAdapter<Collection>(context, R.layout.course_collection_list_item, resultItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, Collection item) {
                helper.setText(R.id.course_collection_cover_tittle_tv, item.getSubject());
                helper.setText(R.id.course_collection_signup_tv, item.getSignup());
                helper.setText(R.id.course_collection_status_tv, Utils.getCourseStatus(item.getBind_classes_mode(), resources));
                helper.setImageUrlLoader(R.id.course_collection_cover_iv, item.getPic());

            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Collection item = (Collection) parent.getAdapter().getItem(position);
                //跳转到详情页（包括课程相关信息）
                ActivityUtils.courseDetailActiviy(context,item.getKvideoid(), item.getSubject());
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                // A long press asks for confirmation. On confirm the "collection" request is sent
                // and the row is removed locally without waiting for the reply. The item is looked
                // up when the long press starts, so a reply that replaces the rows meanwhile does
                // not change it.
                final Collection item = (Collection) parent.getAdapter().getItem(position);
                // Cancel has no listener, so it only closes the dialog; nothing is sent or
                // removed.
                new AlertDialog.Builder(context).setTitle(R.string.delete_collection_course).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If this request fails, onHttpConnectionFailed only resets loading state,
                        // so the row removed next stays removed.
                        getCollection(item.getKvideoid());
                        removeCollectionSection(item);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
                // Returning true consumes the long press, so the tap listener does not also open
                // the course.
                return true;
            }
        });
    }

    /**
     * 移除收藏
     *
     * @param collection
     */
    private void removeCollectionSection(Collection collection) {
        // i counts the rows kept so far plus the current one, so i - 1 is the current row's index
        // in the adapter. Every entry whose kvideoid matches is removed from both resultItems and
        // the adapter.
        int i = 0;
        // Example: resultItems is [A, B, A] and A is removed. The first A makes i 1, removes
        // adapter row 0 and drops i to 0. B makes i 1 and stays. The second A makes i 2 and
        // removes adapter row 1, which was the old third row.
        for (Iterator<Collection> iterator = resultItems.iterator(); iterator.hasNext(); ) {
            Collection item = iterator.next();
            i++;
            if (item.getKvideoid().equals(collection.getKvideoid())) {
                iterator.remove();
                adapter.remove(i - 1);
                i--;
            }
        }
    }

    /**
     * 课程收藏服务
     *
     * @param kvideoid
     */
    private void getCollection(String kvideoid) {
        // Only kvideoid is sent. The reply is handled in the "collection" branch of
        // onHttpConnectionComplete.
        connection.post("collection", HttpConnectionRequest.courseCollectionParams(kvideoid));
    }


    @Override
    public void onHttpConnectionComplete(int code, Header[] headers, String[] resultString) {
        super.onHttpConnectionComplete(code, headers, resultString);
        // Only a list reply ends the list request, so a "collection" reply leaves isLoadingData
        // and the progress row alone.
        if (!"collection".equals(resultString[0])) {
            mPullToRefreshListView.onRefreshComplete();
            isLoadingData = false;
            showLastItem(false);
        }
        final String method = resultString[0];
        final String rv = resultString[1];

        try {
            JSONObject o = new JSONObject(rv);
            final String errorStr = o.optString("errorCode");//状态码
            final String resultStr = o.optString("result");
            final String hasMoreStr = "";
            hasMore = Utils.hasMore(hasMoreStr);
            if ("my_collection".equals(method)) {
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {//200代表获取成功
                    hasMore = Utils.hasMore(o.getJSONObject("data").optString("page_hasmore"));
                    String listStr = o.getJSONObject("data").getJSONArray("list").toString();
                    // Replace or append, as chosen when the request was posted.
                    if (isRefresh) {
                        resultItems.clear();
                        resultItems = JSON.parseArray(listStr, Collection.class);
                        adapter.clear();
                        adapter.addAll(resultItems);
                    } else {
                        adapter.showIndeterminateProgress(false);
                        resultItemsTmp.clear();
                        resultItemsTmp = JSON.parseArray(listStr, Collection.class);
                        resultItems.addAll(resultItemsTmp);
                        adapter.addAll(resultItemsTmp);
                        // A further page with 0 rows shows the no_more_course toast and changes
                        // nothing.
                        if (resultItemsTmp.size() == 0) {
                            Utils.toastShow(context, R.string.no_more_course);
                        }
                    }
                }
            } else if ("collection".equals(method)) {
                // This branch runs whatever errorCode says. A missing data object or is_collection
                // key throws JSONException, which is caught below and skips the toast.
                String isColleciton = o.getJSONObject("data").getString("is_collection");
                Trace.i("isCollecitonisColleciton " + isColleciton);
                // The toast shows the server's "result" text, which was read before the branch.
                Utils.toastShow(context, resultStr);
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
        // Every failure resets list state, so the user can pull or scroll to the end again to
        // request again.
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
        // The progress row appears first. If a list load is already pending, the guard in
        // refreshMoreData skips the new request and that load's reply hides the row.
        showLastItem(true);
        refreshMoreData();
    }

    private void showLastItem(boolean show) {
        // Guards calls made before initListData has created the adapter.
        if (adapter != null) {
            adapter.showIndeterminateProgress(show);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
