/*
 * Shows the user's enrolled, in-progress courses in a pull-to-refresh list, loaded fifteen at a
 * time from the user_signup_kvideo request. It switches between the list and a not-signed-up view.
 * Pulling down calls refreshData, which asks from offset 0 and replaces the list; reaching the
 * last row calls refreshMoreData, which asks from the current list size and appends. Replies
 * arrive in onHttpConnectionComplete, with the request tag in result[0] and the body in result[1].
 * isLoadingData allows one list request at a time, and isRefresh tells the handler whether to
 * replace or append.
 */
package com.evvoza.chinesemooc.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseFragment;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.LearningCourse;
import com.evvoza.chinesemooc.eventbus.CheckCourseEvent;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list's last-item and refresh listener; initListData later sets its own
 * item-click listener on the inner ListView.
 */
public class LearningBeginsFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {


    @Bind(R.id.learning_begin_prl)
    PullToRefreshListView mPullToRefreshListView;
    @Bind(R.id.not_signup_v)
    View not_signup_v;
    @Bind(R.id.learning_begin_v)
    View learning_begin_v;
    /**
     * Inner ListView of the pull-to-refresh widget; initUI sets it, so initUI must run before
     * initListData attaches the adapter.
     */
    private ListView mListView;
    private QuickAdapter<LearningCourse> adapter;
    private boolean hasMore = false;
    /**
     * true means the next list reply replaces the rows, false means it appends them; it is set
     * just before each list request.
     */
    private boolean isRefresh = true;
    /**
     * Stops a pull and a scroll-to-end from sending overlapping list requests; it is cleared by
     * any list reply or by any failure.
     */
    private boolean isLoadingData = false;
    /**
     * Its size is the start offset sent when loading more, and onResume reloads when it is empty.
     */
    private List<LearningCourse> courseItems = new ArrayList<>();
    private List<LearningCourse> courseItemsTemp = new ArrayList<>();
    private Context context;

    public LearningBeginsFragment() {
        // Required empty public constructor
    }


    public static LearningBeginsFragment newInstance() {
        LearningBeginsFragment fragment = new LearningBeginsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Order matters here: ButterKnife binds the views that initUI reads, initUI sets mListView
        // for initListData, and refreshData then starts the first load.
        View view = inflater.inflate(R.layout.learning_begin_layout, container, false);
        context = getContext();
        ButterKnife.bind(this, view);
        initUI(view);
        initListData();
        refreshData();
        return view;
    }

    private void initUI(View view) {
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        mPullToRefreshListView.setOnRefreshListener(this);
        mListView = mPullToRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // After confirmation, posts the cancel request and drops the course from the list
                // at once, without waiting for the reply. The item is looked up when the long press
                // starts.
                final LearningCourse item = (LearningCourse) parent.getAdapter().getItem(position);
                // The long press returns before the user chooses; only the positive button
                // cancels, and the negative button just closes the dialog.
                new AlertDialog.Builder(context).setTitle(R.string.cancel_signup).setMessage(R.string.cancel_signup_message).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCancelSignup(item.getVideoid(), item.getClassesid());
                        removeCollectionSection(item);

                    }
                }).setNegativeButton(R.string.cancel, null).show();
                // consume the long press so the item click does not fire as well
                return true;
            }
        });
    }

    /**
     * Exactly one of the two views is visible. It is called only after a refresh reply, so an
     * empty appended page leaves the view as it was.
     */
    private void updateUI(boolean haveCourse) {
        if (haveCourse) {
            learning_begin_v.setVisibility(View.VISIBLE);
            not_signup_v.setVisibility(View.GONE);
        } else {
            learning_begin_v.setVisibility(View.GONE);
            not_signup_v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tagged "cancel_signup" so the reply handler can tell it apart from list replies.
     */
    private void getCancelSignup(String kvideoid, String classid) {
        this.connection.post("cancel_signup", HttpConnectionRequest.cancelSignupParams(kvideoid, Constants.LEARING_BEGINING_CLASS));
    }


    /**
     * Posts to the default EventBus; whatever subscribes to CheckCourseEvent handles it.
     */
    @OnClick(R.id.learing_check_course_bt)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.learing_check_course_bt:
                EventBus.getDefault().post(new CheckCourseEvent());
                break;
            default:
        }
    }


    /**
     * 根据videoid，从列表中移除课程，刷新下界面
     */
    private void removeCollectionSection(LearningCourse learningCourse) {
        // i counts the items walked so far, so i - 1 is the current index. After a removal i steps
        // back so later indexes stay right. Example: removing B from A, B, C: B gives i = 2, so
        // adapter.remove(1) runs and i drops back to 1. Every item with a matching videoid is
        // removed, and the adapter must hold rows in the same order.
        int i = 0;
        for (Iterator<LearningCourse> it = courseItems.iterator(); it.hasNext(); ) {
            LearningCourse item = it.next();
            i++;
            if (item.getVideoid().equals(learningCourse.getVideoid())) {
                it.remove();
                adapter.remove(i - 1);
                i--;
            }
        }
    }


    /**
     * 刷新课程数据
     */
    private void refreshData() {
        // Offset "0", page size "15". A pull while a load is running is dropped; the reply already
        // on its way clears the spinner.
        if (!isLoadingData) {
            isLoadingData = true;
            isRefresh = true;
            isLoadingData = true;
            this.connection.post("user_signup_kvideo", HttpConnectionRequest.learningCourseParams("0", "15", Constants.SEARCH_TYPE_BEGINING));
        }
    }

    /**
     * 刷新更多课程数据
     */
    private void refreshMoreData() {

        if (!isLoadingData) {
            isRefresh = false;
            isLoadingData = true;
            // The offset is the count already held: with 15 rows it asks from "15" for the next
            // 15.
            String listSize = "0";
            if (courseItems != null) {
                listSize = "" + courseItems.size();
            }
            this.connection.post("user_signup_kvideo", HttpConnectionRequest.learningCourseParams(listSize, "15", Constants.SEARCH_TYPE_BEGINING));
        }
    }

    private void initListData() {

        // Each row shows the item's teacher name, subject and picture in the
        // course_learning_item_layout views.
        adapter = new QuickAdapter<LearningCourse>(getActivity(), R.layout.course_learning_item_layout, courseItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, LearningCourse item) {
                helper.setText(R.id.learing_course_teacher_name_tv, item.getTeacher_name());
                helper.setText(R.id.learing_course_cover_tittle_tv, item.getSubject());
                helper.setImageUrlLoader(R.id.learing_course_cover_iv, item.getPic());
            }
        };
        mListView.setAdapter(adapter);

        // A row tap opens the course detail screen with that row's videoid and subject.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LearningCourse item = (LearningCourse) parent.getAdapter().getItem(position);
                ActivityUtils.courseDetailActiviy(context, item.getVideoid(), item.getSubject());
            }
        });
    }

    @Override
    public void onHttpConnectionComplete(int statusCode, Header[] headers, String[] result) {
        super.onHttpConnectionComplete(statusCode, headers, result);
        // A list reply resets the spinner and loading flag before parsing, so a malformed reply
        // still allows the next request; a "cancel_signup" reply leaves them to the list request.
        if (!"cancel_signup".equals(result[0])) {
            mPullToRefreshListView.onRefreshComplete();
            this.isLoadingData = false;
            showLastItem(false);
        }
        String method = result[0];
        String rv = result[1];
        String hasMoreStr = "";
        try {
            JSONObject o = new JSONObject(rv);
            String errorStr = o.optString("errorCode");
            String resultStr = o.optString("result");
            // hasMoreStr is still empty at this point; a successful list reply overwrites hasMore
            // from page_hasmore below.
            hasMore = Utils.hasMore(hasMoreStr);
            if ("user_signup_kvideo".equals(method)) {
                // A list reply with any other errorCode changes nothing; the rows and views stay
                // as they were.
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
                    hasMoreStr = o.getJSONObject("data").optString("page_hasmore");
                    hasMore = Utils.hasMore(hasMoreStr);
                    String listStr = o.getJSONObject("data").getJSONArray("list").toString();
                    // Refresh: courseItems becomes the freshly parsed list, the empty-state switch
                    // is decided, and the adapter is reloaded from the new list.
                    if (isRefresh) {
                        courseItems.clear();
                        courseItems = JSON.parseArray(listStr, LearningCourse.class);
                        if (courseItems.size() > 0) {
                            updateUI(true);
                        } else {
                            updateUI(false);
                        }
                        adapter.clear();
                        adapter.addAll(courseItems);
                    } else {
                        // Append: hides the footer spinner and adds the page to both courseItems
                        // and the adapter, so the next offset counts it. An empty page shows a
                        // no-more toast.
                        adapter.showIndeterminateProgress(false);
                        courseItemsTemp.clear();
                        courseItemsTemp = JSON.parseArray(listStr, LearningCourse.class);
                        courseItems.addAll(courseItemsTemp);
                        adapter.addAll(courseItemsTemp);
                        if (courseItemsTemp.size() == 0) {
                            Utils.toastShow(getContext(), R.string.no_more_course);
                        }
                    }

                }
            } else if ("cancel_signup".equals(method)) {
                // getString throws JSONException when data or is_collection is missing, which
                // skips the toast.
                String isColleciton = o.getJSONObject("data").getString("is_collection");
                Trace.i("isCollecitonisColleciton " + isColleciton);
                Utils.toastShow(context, resultStr);
            }

        } catch (JSONException e) {
            // Malformed replies from either JSON library are printed and otherwise ignored.
            e.printStackTrace();
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpConnectionFailed(int statusCode, Header[] headers, String[] result, Throwable throwable) {
        super.onHttpConnectionFailed(statusCode, headers, result, throwable);
        // Every failure, for a list or a cancel request, clears the spinner and the loading flag
        // so the user can retry.
        mPullToRefreshListView.onRefreshComplete();
        this.isLoadingData = false;
        showLastItem(false);
    }


    private void getCateList() {
        this.connection.post("user_signup_kvideo", HttpConnectionRequest.homeCateListParams("0", "15"));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onLastItemVisible() {
        // Shows the footer spinner even when refreshMoreData finds a load running and does
        // nothing; that load's reply hides it.
        showLastItem(true);
        refreshMoreData();
    }

    private void showLastItem(boolean flag) {
        if (adapter != null) {
            adapter.showIndeterminateProgress(flag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the list is empty on return, e.g. after a failed first load or after the
        // last course was cancelled.
        if (courseItems.size() == 0) {
            refreshData();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
