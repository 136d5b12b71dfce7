/*
 * Builds the home screen: a pull-to-refresh list whose header holds a search entry and a category
 * grid, and whose rows are category sections, each with its own course grid. onCreate binds the
 * views and sets up the list and its header. It then posts the index_list and index_class requests
 * through the inherited connection; a pull refresh posts both again. onHttpConnectionComplete
 * tells the replies apart by result[0], parses the JSON in result[1], and rebuilds the header grid
 * or the list adapter. Taps route to the search, category, all-category or course-detail screens
 * through ActivityUtils.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.CateCourseItem;
import com.evvoza.chinesemooc.db.CateItem;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.utils.Utils;
import com.evvoza.chinesemooc.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	@Bind(R.id.home_page_prl)
	PullToRefreshListView mPullToRefreshListView;

	/**
	 * Marked nullable so binding tolerates its absence; initUI then points this field at the
	 * header's copy.
	 */
	@Nullable
	@Bind(R.id.search_category_rl)
	View search_category_rl;

	@Nullable
	@Bind(R.id.search_category_gv)
	MyGridView search_category_gv;

	@Nullable
	@Bind(R.id.search_iv)
	ImageView search_iv;


	private ListView mListView;

	private QuickAdapter<CateItem> cateAdapter;
	private QuickAdapter<CateItem> cateListAdapter;
	private QuickAdapter<CateItem> adapter;
	private QuickAdapter<CateCourseItem> cateCourseAdapter;

	private List<CateItem> cateItems = new ArrayList<CateItem>();
	private List<CateItem> cateListItems = new ArrayList<CateItem>();
	private List<CateCourseItem> cateCourseItems = new ArrayList<CateCourseItem>();
	private boolean hasMore = false;
	private boolean isRefresh = true;
	private Context context;
	private boolean isLoadingData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		context = this;
		ButterKnife.bind(this);
		// initUI must run before either request replies, because the reply handlers use mListView
		// and the header views.
		initUI();
		getCateList();
		getCate();
	}

	private void initUI() {
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(this);
		mPullToRefreshListView.setOnRefreshListener(this);
		// Inflated with no parent and added as the list header, so the search grid later found by
		// id lives in this header view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.search_category_layout, null);
		search_category_rl = view.findViewById(R.id.search_category_rl);
		search_category_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityUtils.searchActivity(context);
			}
		});
		// The header is added here, before initListCate sets the list adapter.
		mListView.addHeaderView(view);

	}

	private void getCate() {
		// The reply comes back through onHttpConnectionComplete with result[0] equal to
		// "index_class".
		connection.post("index_class",
				HttpConnectionRequest.homeCateParams("0", "15"));
	}

	private void getCateList() {
		connection.post("index_list",
				HttpConnectionRequest.homeCateListParams("0", "15"));
	}

	/**
	 * Runs after each successful index_class reply and builds a fresh adapter over cateItems,
	 * which that reply has just replaced.
	 */
	private void initCateGridFeeds() {

		cateAdapter = new QuickAdapter<CateItem>(this,
				R.layout.home_category_item_layout, cateItems) {
			@Override
			protected void convert(BaseAdapterHelper helper, CateItem item) {
				helper.setImageUrlLoader(R.id.home_category_iv,
						item.getClass_cover());
				helper.setText(R.id.home_category_tv, item.getVideoname());
			}
		};
		search_category_gv = (MyGridView) findViewById(R.id.search_category_gv);
		search_category_gv.setAdapter(cateAdapter);
		search_category_gv
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item is read through the grid's own adapter, so the position maps to
						// the header category list.
						CateItem cateItem = (CateItem) parent.getAdapter().getItem(position);
						// "-1" marks the entry that opens the full category list
						if(Constants.MORE_VIDEOID.equals(cateItem.getVideoid())){
							ActivityUtils.allCategoryActiviy(context);
						}else{
							ActivityUtils.categoryActiviy(context, cateItem.getVideoid(), cateItem.getVideoname());

						}

					}
				});
	}

	private void initListCate() {

		cateListAdapter = new QuickAdapter<CateItem>(this,
				R.layout.home_cate_list_item, cateListItems) {
			@Override
			protected void convert(BaseAdapterHelper helper, final CateItem item) {
				// Every time a row is bound, its nested grid gets a newly parsed course list and
				// adapter, including when a row view is recycled.
				MyGridView home_page_course_gv = helper.getView(R.id.home_page_course_gv);
				helper.setText(R.id.home_page_cate_tv, item.getVideoname());
				initGridCourse(home_page_course_gv, item.getKvideo_list());
				View home_page_item_cat_v = helper.getView(R.id.home_page_item_cat_v);
				View forward_tv = helper.getView(R.id.forward_tv);
				forward_tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The forward label and the row's category area open the same category
						// screen.
						ActivityUtils.categoryActiviy(context, item.getVideoid(), item.getVideoname());
					}
				});
				home_page_item_cat_v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ActivityUtils.categoryActiviy(context, item.getVideoid(), item.getVideoname());
					}
				});
			}
		};
		mListView.setAdapter(cateListAdapter);
	}

	public void initGridCourse(MyGridView myGridView, String courses) {
		// The row's JSON course string is parsed on each call, and the shared cateCourseItems and
		// cateCourseAdapter fields are overwritten. Those fields therefore hold only the most
		// recently bound row, while each grid keeps its own adapter.
		cateCourseItems = JSON.parseArray(courses, CateCourseItem.class);
		cateCourseAdapter = new QuickAdapter<CateCourseItem>(this,
				R.layout.home_page_course_item, cateCourseItems) {
			@Override
			protected void convert(BaseAdapterHelper helper, CateCourseItem item) {
				helper.setImageUrlLoader(R.id.home_page_course_iv,
						item.getPic());
				helper.setText(R.id.home_page_course_tittle_tv, item.getSubject());
				helper.setText(R.id.home_page_course_school_tv, item.getSchool_name());
				helper.setText(R.id.home_page_course_teacher_tv, item.getReal_name());
				// resources is not declared here, so it comes from BaseActivity.
				helper.setText(R.id.home_page_course_status_tv, Utils.getCourseStatus(item.getBind_classes_mode(),resources));
			}
		};
		myGridView.setAdapter(cateCourseAdapter);
		myGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Because the item comes from the tapped grid's own adapter, the course opened
				// belongs to that row.
				CateCourseItem item = (CateCourseItem) parent.getAdapter().getItem(position);
				ActivityUtils.courseDetailActiviy(context, item.getKvideoid(), item.getSubject());
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers,
			String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		// The refresh indicator and the loading flag are reset before parsing, so a malformed
		// reply still ends the pull-to-refresh spinner.
		mPullToRefreshListView.onRefreshComplete();
		isLoadingData = false;
		showLastItem(false);
		// result carries the request method name at index 0 and the response body at index 1.
		String method = result[0];
		String rv = result[1];
		String page_hasmore = "";
		try {
			JSONObject objData = new JSONObject(rv);
			String errorCode = objData.optString("errorCode");
			hasMore = Utils.hasMore(page_hasmore);
			if ("index_class".equals(method)) {
				// Only index_class checks errorCode. For index_list, a reply without a data object
				// makes getJSONObject throw, and the catch below absorbs it.
				if (Constants.ERROR_CODE_SUCCESS.equals(errorCode)) {
					page_hasmore = objData.getJSONObject("data").optString("page_hasmore");
					hasMore = Utils.hasMore(page_hasmore);
					String lists = objData.getJSONObject("data").getJSONArray("list").toString();
					cateItems.clear();
					// fastjson returns a new list, so the grid adapter built next wraps this new
					// list rather than the cleared one.
					cateItems= JSON.parseArray(lists, CateItem.class);
					Trace.i("cateItem "+cateItems.size());
					initCateGridFeeds();
				}
			}else if("index_list".equals(method)){
				page_hasmore = objData.getJSONObject("data").optString("page_hasmore");
				hasMore = Utils.hasMore(page_hasmore);
				String lists = objData.getJSONObject("data").getJSONArray("list").toString();
				cateListItems.clear();
				// The same replacement happens here: initListCate builds its adapter over this new
				// list.
				cateListItems= JSON.parseArray(lists, CateItem.class);
				Trace.i("catelistItem "+cateListItems.size());
				initListCate();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHttpConnectionFailed(int statusCode, Header[] headers,
			String[] result, Throwable th) {
		super.onHttpConnectionFailed(statusCode, headers, result, th);
		mPullToRefreshListView.onRefreshComplete();
		isLoadingData = false;
		showLastItem(false);
	}

	private void showLastItem(boolean show) {
		// While adapter is null, this does nothing.
		if (adapter != null) {
			adapter.showIndeterminateProgress(show);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A refresh reissues both requests; each reply calls onRefreshComplete, so the indicator
		// stops at the first one to arrive.
		getCate();
		getCateList();

	}
}
