/*
 * Shows the user's signed-up courses in a pull-to-refresh list, loading them 15 at a time from the
 * user_signup_kvideo method, and lets a long press cancel a sign-up. Requests go out through the
 * inherited connection. Every reply comes back through onHttpConnectionComplete or
 * onHttpConnectionFailed, which tell requests apart by method name. The flags isLoadingData and
 * isRefresh are shared between the senders and those callbacks: the first blocks a second list
 * request until a reply or failure arrives, and the second tells the reply whether to replace the
 * list or append to it. courseItems and the adapter hold the same rows and are changed together.
 */
package com.evvoza.chinesemooc.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvoza.chinesemooc.http.HttpConnectionConstants;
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

public class LearningProgressFragment extends BaseFragment implements
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener <ListView> , AdapterView.OnItemClickListener{
	
	@Bind (R.id.learning_progress_prl)
	PullToRefreshListView mPullToRefreshListView;
	
	@Bind (R.id.not_signup_v)
	View not_signup_v;
	
	@Bind (R.id.learning_progress_v)
	View learning_progress_v;
	
	/**
	 * The inner list of the pull-to-refresh wrapper; the adapter and item listeners go on it, not
	 * on the wrapper.
	 */
	private ListView mListView;
	private boolean hasMore = false;
	/**
	 * True for a first-page load, so the reply replaces the list; false for a next-page load, so
	 * the reply is appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Set when a list request is sent and cleared by the list reply or by any failure; while it is
	 * set, refreshData and refreshMoreData send nothing.
	 */
	private boolean isLoadingData = false;
	private List<LearningCourse> courseItems = new ArrayList<LearningCourse>();
	/**
	 * Holds the page parsed during a load-more before it is appended to courseItems and the
	 * adapter.
	 */
	private List<LearningCourse> courseItemsTemp = new ArrayList<LearningCourse>();
	private QuickAdapter<LearningCourse> adapter;
	private Context context;
	
	public static LearningProgressFragment newInstance() {
		LearningProgressFragment fragment = new LearningProgressFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.learning_progress_layout, container, false);
		
		context = this.getContext();
		// Binding must come before initUI, which uses the bound mPullToRefreshListView.
		ButterKnife.bind(this, view);
		initUI(view);
		// The first page is requested here, and initListData, in the same call, then sets up the
		// adapter that the reply fills.
		refreshData();
		initListData();
		return view;
	}
	
	private void initUI(View view){
		mPullToRefreshListView.setOnLastItemVisibleListener(this);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
	}
	
	/**
	 * Shows exactly one of the two panels: the list panel when there are courses, otherwise the
	 * not-signed-up panel.
	 */
	private void updateUI(boolean haveCourse){
		if(haveCourse){
			learning_progress_v.setVisibility(View.VISIBLE);
			not_signup_v.setVisibility(View.GONE);
		}else{
			learning_progress_v.setVisibility(View.GONE);
			not_signup_v.setVisibility(View.VISIBLE);
		}
	}
	
	@OnClick({ R.id.learing_check_course_bt})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.learing_check_course_bt:
			// The fragment itself does not subscribe to this event.
			EventBus.getDefault().post(new CheckCourseEvent());
			break;
		}
	}

	/**
	 * Loads the first page: offset "0", size "15", and the search type SEARCH_TYPE_LEARNING.
	 */
	private void refreshData() {
		// While a list request is pending, a pull does nothing, and the pull indicator stops only
		// when that reply or failure arrives.
		if (isLoadingData == false) {
			isLoadingData = true;
			isRefresh = true;
			isLoadingData = true;
			connection.post(HttpConnectionConstants.USER_SIGNUP_KVIDEO, HttpConnectionRequest.learningCourseParams("0", "15", Constants.SEARCH_TYPE_LEARNING));
		}
	}

	private void refreshMoreData() {

		if (isLoadingData == false ) {
			
			isRefresh = false;
			isLoadingData = true;
			// The offset is the number of rows already held: with 15 loaded, the next request
			// starts at "15" and asks for up to 15 more.
			String listSize = "0";
			if (courseItems != null) {
				listSize = courseItems.size() + "";
			}
			connection.post(HttpConnectionConstants.USER_SIGNUP_KVIDEO, HttpConnectionRequest.learningCourseParams(listSize, "15", Constants.SEARCH_TYPE_LEARNING));
		}
	}

	private void initListData() {
		// Each row is filled from one LearningCourse, and the image view loads the course picture
		// from its URL.
		adapter = new QuickAdapter<LearningCourse>(getActivity(),R.layout.course_learning_item_layout, courseItems) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					LearningCourse item) {
				helper.setText(R.id.learing_course_teacher_name_tv,
						item.getTeacher_name());
				helper.setText(R.id.learing_course_cover_tittle_tv,
						item.getSubject());
				helper.setText(R.id.learing_course_classed_tv,
						item.getClasses_name());
				helper.setImageUrlLoader(R.id.learing_course_cover_iv,
						item.getPic());
			}
		};
		mListView.setAdapter(adapter);
		// A ListView keeps one item-click listener, so this replaces the fragment set in initUI; a
		// tap opens the course detail with the row's videoid and subject.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LearningCourse item = (LearningCourse) parent.getAdapter().getItem(position);
				ActivityUtils.courseDetailActiviy(context, item.getVideoid(), item.getSubject());
			}
		});
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
				// Asks for confirmation before cancelling the sign-up. The item is looked up when the
				// long press starts.
				final LearningCourse item = (LearningCourse) parent.getAdapter().getItem(position);
				new AlertDialog
                .Builder(context)
                .setTitle(R.string.cancel_signup)
                .setMessage(R.string.cancel_signup_message)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	// The row is removed locally right after the cancel request is sent,
                    	// without waiting for its reply.
                    	getCancelSignup(item.getVideoid(), item.getClassesid());
                    	removeCollectionSection(item);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}
	
	/**
	 * Sent under CANCEL_SIGNUP, so its reply takes the cancel branch of onHttpConnectionComplete.
	 */
	private void getCancelSignup(String kvideoid, String classid){
		connection.post(HttpConnectionConstants.CANCEL_SIGNUP, HttpConnectionRequest.cancelSignupParams(kvideoid, classid));
	}

	/**
	 * Matches by videoid only, so every entry with that videoid is dropped from both courseItems
	 * and the adapter. i - 1 is the adapter index of the element just returned, as i steps back
	 * after each removal.
	 */
	private void removeCollectionSection(LearningCourse learningCourse) {
		// Example with rows A, B, A where A is cancelled: the first A gives i = 1, adapter index 0
		// is removed and i drops to 0; B gives i = 1; the second A gives i = 2, and adapter index
		// 1 is removed, which is that A after the earlier shift.
		Iterator<LearningCourse> it = courseItems.iterator();
		int i = 0;
		while(it.hasNext()){
			LearningCourse item = it.next();
			i++;
			if(item.getVideoid().equals(learningCourse.getVideoid())){
				it.remove();
				adapter.remove(i - 1);
				i--;
			}
		}
	}
	

	/**
	 * Both request types share this callback and are told apart by result[0], the method name.
	 * A list reply clears loading state first, so a parse error cannot leave the list locked; a
	 * cancel reply leaves it to the list request.
	 */
	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers,
			String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		if (!HttpConnectionConstants.CANCEL_SIGNUP.equals(result[0])) {
			mPullToRefreshListView.onRefreshComplete();
			isLoadingData = false;
			showLastItem(false);
		}
		String method = result[0];
		String rv = result[1];
		String hasMoreStr = "";
		JSONObject data;
        try {
			data = new JSONObject(rv);
			String errorStr = data.optString("errorCode");
			String resultStr = data.optString("result");
			hasMore = Utils.hasMore(hasMoreStr);
			if(HttpConnectionConstants.USER_SIGNUP_KVIDEO.equals(method)){
				// Any other errorCode leaves the list and the panels as they were.
				if(Constants.ERROR_CODE_SUCCESS.equals(errorStr)){
					// The server's data.page_hasmore value, passed through Utils.hasMore, replaces
					// the value set just above.
					hasMore = Utils.hasMore(data.getJSONObject(
							"data").optString(
							"page_hasmore"));
					String listStr = data.getJSONObject("data")
							.getJSONArray("list")
							.toString();
					// A first-page reply replaces every row; zero rows switch to the not-signed-up
					// panel, and any rows switch to the list panel.
					if (isRefresh == true) {
						courseItems.clear();
						courseItems = JSON.parseArray(listStr, LearningCourse.class);
						if (courseItems.size() > 0){
							updateUI(true);
						}else {
							updateUI(false);
						}
						adapter.clear();
						adapter.addAll(courseItems);
					} else {
						// A next-page reply hides the loading footer, appends the page to both
						// lists, and shows a toast when the page is empty.
						adapter.showIndeterminateProgress(false);
						courseItemsTemp.clear();
						courseItemsTemp = JSON.parseArray(listStr, LearningCourse.class);
						courseItems.addAll(courseItemsTemp);
						adapter.addAll(courseItemsTemp);
						if(courseItemsTemp.size() == 0){
							Utils.toastShow(getContext(), R.string.no_more_course);
						}
					}
				}
			}else if (HttpConnectionConstants.CANCEL_SIGNUP.equals(method)){
				// getString throws if is_collection is missing, and the catch then skips the toast
				// below.
				String isColleciton = data.getJSONObject(
						"data").getString(
						"is_collection");
				Trace.i("isCollecitonisColleciton " + isColleciton);
				Utils.toastShow(context, resultStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpConnectionFailed(int statusCode, Header[] headers,
			String[] result, Throwable throwable) {
		// Runs for a failure of any request, a cancel included, and always stops the pull
		// indicator, clears isLoadingData and hides the footer.
		super.onHttpConnectionFailed(statusCode, headers, result, throwable);
		mPullToRefreshListView.onRefreshComplete();
		isLoadingData = false;
		showLastItem(false);
	}

	private void getCateList() {
		connection.post(HttpConnectionConstants.USER_SIGNUP_KVIDEO, HttpConnectionRequest.homeCateListParams("0","15"));
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshData();
	}

	@Override
	public void onLastItemVisible() {
		// The footer is shown before the request; if a load is already pending, refreshMoreData
		// sends nothing and the footer stays until that reply or failure hides it.
		showLastItem(true);
		refreshMoreData();
	}
	/**
	 * 显示最下面加载更多
	 * 
	 * @param lastItem
	 */
	private void showLastItem(boolean lastItem) {
		// Guards calls made before initListData has created the adapter.
		if (adapter != null) {
			adapter.showIndeterminateProgress(lastItem);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads when no rows are held, for example after every course was cancelled or after a
		// failed first load; if the first request is still pending, isLoadingData stops a
		// duplicate.
		if(courseItems.size() == 0){
			refreshData();
		}
	}
	
}
