/*
 * Lists study results page by page in a pull-to-refresh list, each row showing the subject, total
 * and pass scores and a cover image. refreshData posts a "study_result" request for the first
 * page. Reaching the last row makes refreshMoreData ask for the next page, starting from the
 * number of results held. onHttpConnectionComplete replaces or appends according to isRefresh.
 * isLoadingData lets only one request run at a time and is cleared in both reply callbacks.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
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
import com.evvoza.chinesemooc.db.StudyResult;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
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

public class StudyResultActivity extends BaseActivity implements
		PullToRefreshBase.OnLastItemVisibleListener,
		PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener {
	@Bind(R.id.study_result_prl)
	PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private Context context;
	private Intent data;
	private QuickAdapter<StudyResult> adapter;
	private boolean hasMore = false;
	private boolean isRefresh = true;
	private boolean isLoadingData = false;
	private List<StudyResult> resultItems = new ArrayList<StudyResult>();
	private List<StudyResult> resultItemsTmp = new ArrayList<StudyResult>();
	/**
	 * These strings are filled by ButterKnife.bind from string resources. They must be set before
	 * the adapter draws rows, which the bind call in onCreate ensures.
	 */
	@BindString(R.string.pass_score)
	String pass_score;
	@BindString(R.string.total_score)
	String total_score;
	@BindString(R.string.score)
	String score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_reslut_layout);
		context = this;
		ButterKnife.bind(this);
		setActionBar(getActionBar(), R.string.study_result);
		initUI();
		initListData();
		// Both setup steps run before the first request, because the reply handler writes to the
		// adapter.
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
			connection.post("study_result",
					HttpConnectionRequest.studyResultParams("0", "15"));
		}
	}

	private void refreshMoreData() {
		if (!isLoadingData) {
			isRefresh = false;
			isLoadingData = true;
			String listSize = "0";
			if (resultItems != null) {
				// Sent in the place where refreshData sends "0". With 45 results held, the next
				// request carries "45" and "15".
				listSize = resultItems.size() + "";
			}
			connection.post("study_result", HttpConnectionRequest
					.studyResultParams(listSize, "15"));
		}
	}

	private void initListData() {
		adapter = new QuickAdapter<StudyResult>(context,
				R.layout.study_result_list_item_layout, resultItems) {
			@Override
			protected void convert(BaseAdapterHelper helper, StudyResult item) {
				helper.setText(R.id.study_result_cover_tittle_tv,
						item.getSubject());
				// Labels are concatenated directly around the raw values, for example total_score
				// + 100 + score, with no spacing added here.
				helper.setText(R.id.study_result_score_tv, total_score
						+ item.getScore_total() + score);
				helper.setText(R.id.study_result_pass_tv, pass_score
						+ item.getPass_score() + score);
				helper.setImageUrlLoader(R.id.study_result_cover_iv,
						item.getPic());
			}

		};
		mListView.setAdapter(adapter);

	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers,
			String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		// These resets come before parsing, so the footer and the loading flag recover even when
		// the body is malformed.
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
			if ("study_result".equals(method)) {
				if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
					hasMore = Utils.hasMore(o.getJSONObject("data")
							.optString("page_hasmore"));
					String listStr = o.getJSONObject("data")
							.getJSONArray("list").toString();
					// A refresh swaps in the parsed page as resultItems and rebuilds the adapter
					// contents from it, discarding earlier pages.
					if (isRefresh) {
						resultItems.clear();
						resultItems = JSON.parseArray(listStr,
								StudyResult.class);
						adapter.clear();
						adapter.addAll(resultItems);
					} else {
						adapter.showIndeterminateProgress(false);
						resultItemsTmp.clear();
						resultItemsTmp = JSON.parseArray(listStr,
								StudyResult.class);
						// resultItems grows along with the adapter, so its size keeps giving the
						// right start for the next page. An empty page shows the no_more_course
						// toast.
						resultItems.addAll(resultItemsTmp);
						adapter.addAll(resultItemsTmp);
						if (resultItemsTmp.size() == 0) {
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
		// The footer spinner shows at once. If a request is already pending, refreshMoreData skips
		// and the spinner waits for that reply.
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
