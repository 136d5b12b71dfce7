/*
 * Shows paged course results in a pull-to-refresh list for the keyword passed in the "keyword"
 * intent extra. refreshData asks for the first page. Reaching the last row calls refreshMoreData,
 * which asks for the next page starting at the current item count. Both post "search" requests,
 * and their replies land in onHttpConnectionComplete. isRefresh, set by whichever call sent the
 * request, tells that handler whether to replace or append, and isLoadingData keeps a second
 * request from starting while one is pending. Tapping a row opens that course's details.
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

public class SearchResultActivity extends BaseActivity implements
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener {
	@Bind(R.id.category_prl)
	PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private Context context;
	private Intent data;
	private QuickAdapter<CategorylistItem> adapter;
	private boolean hasMore = false;
	private boolean isRefresh = true;
	/**
	 * Set when a request is posted and cleared in both the success and failure callbacks before
	 * any parsing, so a malformed reply cannot leave paging locked.
	 */
	private boolean isLoadingData = false;
	private String keywordStr;
	private List<CategorylistItem> categoryItems = new ArrayList<CategorylistItem>();
	private List<CategorylistItem> categroyItemsTmp = new ArrayList<CategorylistItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.category_layout);
		ButterKnife.bind(this);
		context = this;
		data = getIntent();
		if (data != null) {
			keywordStr = data.getStringExtra("keyword");
			setActionBar(getActionBar(), keywordStr);
		}
		initUI();
		// initListData must follow initUI, which fetches mListView from the pull-to-refresh view.
		initListData();
		refreshData();
	}

	private void initUI() {
		mPullToRefreshListView.setOnLastItemVisibleListener(this);
		mPullToRefreshListView.setOnRefreshListener(this);
		mListView = mPullToRefreshListView.getRefreshableView();
		this.mListView.setOnItemClickListener(this);
	}

	private void refreshData() {
		if (!isLoadingData) {
			isLoadingData = true;
			isRefresh = true;
			isLoadingData = true;
			connection.post("search", HttpConnectionRequest
					.searchResultParams("0", "15", keywordStr));
		}
	}

	private void refreshMoreData() {
		if (!isLoadingData) {
			isRefresh = false;
			isLoadingData = true;
			String listSize = "0";
			if (categoryItems != null) {
				// The count of items already held goes in the place where refreshData sends "0",
				// and each request asks for "15". After two full pages that count is "30".
				listSize = categoryItems.size() + "";
			}
			connection.post("search", HttpConnectionRequest
					.searchResultParams(listSize, "15", keywordStr));
		}
	}

	private void initListData() {
		adapter = new QuickAdapter<CategorylistItem>(context,
				R.layout.course_list_item_layout, categoryItems) {
			@Override
			protected void convert(BaseAdapterHelper helper, CategorylistItem item) {
				helper.setText(R.id.learing_course_cover_tittle_tv,
						item.getSubject());
				helper.setText(R.id.learing_course_lessons_tv,
						item.getSignup());
				helper.setText(R.id.learing_course_classed_tv, Utils
						.getCourseStatus(item.getBind_classes_mode(),
								resources));
				helper.setImageUrlLoader(R.id.learing_course_cover_iv,
						item.getPic());
			}

		};
		mListView.setAdapter(adapter);
		// This listener replaces the one set in initUI, because initListData runs afterwards. Rows
		// are read back from the adapter by position.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {
				CategorylistItem courseInfoItem = (CategorylistItem) parent
						.getAdapter().getItem(position);
				ActivityUtils.courseDetailActiviy(context,
						courseInfoItem.getKvideoid(),
						courseInfoItem.getSubject());
			}
		});
	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers,
			String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		// On every reply the pull indicator is closed and the footer progress hidden before the
		// body is inspected.
		mPullToRefreshListView.onRefreshComplete();
		isLoadingData = false;
		showLastItem(false);
		String method = result[0];
		String rv = result[1];
		String hasMoreStr = "";
		try {
			JSONObject o = new JSONObject(rv);
			String errorStr = o.optString("errorCode");
			String resultStr = o.optString("result");
			hasMore = Utils.hasMore(hasMoreStr);
			if ("search".equals(method)) {
				if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
					hasMore = Utils.hasMore(o.getJSONObject("data")
							.optString("page_hasmore"));
					String listStr = o.getJSONObject("data")
							.getJSONArray("list").toString();
					// A refresh drops earlier results. The field takes the parsed page, so the
					// next count restarts from its size, and the adapter is emptied and refilled
					// from it.
					if (isRefresh) {
						categoryItems.clear();
						categoryItems = JSON.parseArray(listStr,
								CategorylistItem.class);
						adapter.clear();
						adapter.addAll(categoryItems);
					} else {
						adapter.showIndeterminateProgress(false);
						categroyItemsTmp.clear();
						categroyItemsTmp = JSON.parseArray(listStr,
								CategorylistItem.class);
						// Appending to categoryItems as well as to the adapter keeps the count
						// used by refreshMoreData equal to the number of items shown.
						categoryItems.addAll(categroyItemsTmp);
						adapter.addAll(categroyItemsTmp);
						// An empty page means nothing more matched, so the user is told there are
						// no more courses.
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
	public void onHttpConnectionFailed(int statusCode, Header[] headers,
			String[] result, Throwable throwable) {
		super.onHttpConnectionFailed(statusCode, headers, result, throwable);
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
		// Shows the footer progress before asking for the next page. If a request is already
		// pending, refreshMoreData does nothing and the footer stays until that reply arrives.
		showLastItem(true);
		refreshMoreData();
	}

	private void showLastItem(boolean show) {
		if (adapter != null) {
			adapter.showIndeterminateProgress(show);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
