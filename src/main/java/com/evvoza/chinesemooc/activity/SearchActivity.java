/*
 * Shows a search box in the action bar and lists server suggestions beneath it as the user types.
 * Each text change posts a "search_kwd" request. onHttpConnectionComplete parses the reply into
 * associations and rebuilds the adapter over it, and tapping a row opens course details for that
 * entry. Submitting the query instead hands the text to the search result screen. The SearchView
 * exists only after onCreateOptionsMenu runs, while the list and adapter are ready from onCreate.
 */
package com.evvoza.chinesemooc.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.Association;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements
		SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

	private QuickAdapter<Association> adapter;
	@Bind(R.id.search_associative_lv)
	ListView search_associative_lv;
	private Context context;
	private SearchView searchView;
	/**
	 * Holds the suggestions currently shown. onItemClick indexes into it by position, so it must
	 * stay the list the adapter was built over.
	 */
	private List<Association> associations = new ArrayList<Association>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.search_layout);
		setActionBar(getActionBar(), R.string.search);
		ButterKnife.bind(this);
		
		search_associative_lv.setOnItemClickListener(this);
		// Must follow ButterKnife.bind, because initAdaper sets the adapter on the bound list
		// view.
		initAdaper();
	}

	private void requestSearch(String kwd) {
		// The "search_kwd" name comes back as result[0] in onHttpConnectionComplete, which is how
		// this reply is recognised there.
		connection.post("search_kwd",
				HttpConnectionRequest.associativeSearchParams(kwd));

	}

	@Override
	public boolean onQueryTextChange(String text) {
		requestSearch(text);
		// Returning false leaves the SearchView's own handling of the change in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String text) {
		ActivityUtils.searchResultActivity(context, text);
		return false;
	}

	private void initAdaper() {
		adapter = new QuickAdapter<Association>(context,
				R.layout.associative_list_item, associations) {
			@Override
			protected void convert(BaseAdapterHelper helper, Association item) {
				helper.setText(R.id.associative_tv, item.getSubject());
			}

		};
		this.search_associative_lv.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Association courseInfoItem = associations.get(position);
		ActivityUtils.courseDetailActiviy(context, courseInfoItem.getKvideoid(),
				courseInfoItem.getSubject());

	}

	@Override
	public void onHttpConnectionComplete(int statusCode, Header[] headers,
			String[] result) {
		super.onHttpConnectionComplete(statusCode, headers, result);
		String method = result[0];
		String rv = result[1];
		try {
			JSONObject o = new JSONObject(rv);
			String errorStr = o.optString("errorCode");
			String resultStr = o.optString("result");
			if ("search_kwd".equals(method)) {
				if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
					// Only a reply with the success code and a data.list array changes the list. A
					// missing key throws, is caught below, and the old suggestions stay.
					String listStr = o.getJSONObject("data")
							.getJSONArray("list").toString();
					associations.clear();
					Trace.d("datadatadata "+listStr);
					// parseArray yields a fresh list, so the adapter built over the old one no
					// longer matches it. Clearing that adapter and calling initAdaper builds a new
					// adapter over this list and sets it on the view.
					associations = JSON.parseArray(listStr, Association.class);
					adapter.clear();
					initAdaper();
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
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.search_item);
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setBaselineAligned(false);
		// The search box is expanded rather than iconified and given focus, so the user can type
		// straight away.
		searchView.setIconifiedByDefault(false);
		searchView.setIconified(false);
		searchView.setOnQueryTextListener(this);
		searchView.setFocusable(true);
		searchView.requestFocus();
		searchView.requestFocusFromTouch();
		return true;
	}
}
