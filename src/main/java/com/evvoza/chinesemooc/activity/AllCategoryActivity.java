/*
 * Screen listing all course categories in a grid. onCreate sets the layout and title, binds views,
 * then posts an "all_class" request. A successful reply's data.list is parsed into CateItem
 * objects, and a new QuickAdapter is built over them. Tapping a cell calls
 * ActivityUtils.categoryActiviy with that cell's videoid and name.
 */
package com.evvoza.chinesemooc.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evvoza.chinesemooc.BaseActivity;
import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.db.CateItem;
import com.evvoza.chinesemooc.http.HttpConnectionRequest;
import com.evvoza.chinesemooc.utils.ActivityUtils;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;
import com.evvoza.chinesemooc.view.MyGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有分类
 *
 */
public class AllCategoryActivity extends BaseActivity {

    @Bind(R.id.all_category_gv)
    MyGridView all_category_gv;
    private Context context;
    private QuickAdapter<CateItem> cateAdapter;
    private List<CateItem> cateItems = new ArrayList<CateItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_category_layout);
        this.context = this;
        setActionBar(getActionBar(), R.string.all_category);
        // This must follow setContentView, because the grid is looked up in the content view. The
        // request is sent last, since its reply fills that grid.
        ButterKnife.bind(this);
        getAllCate();
    }

    /**
     * 请求所有分类
     */
    private void getAllCate() {
        // The reply reaches onHttpConnectionComplete with this same name in resultString[0], which
        // is how the handler tells replies apart.
        connection.post("all_class", HttpConnectionRequest.allCateParams());
    }

    /**
     * 初始化Grid信息
     */
    private void initCateGridFeeds() {
        // A new adapter is created on each successful reply, so the grid shows the latest parsed
        // list. Each cell loads the category cover from its URL and shows the category name.
        cateAdapter = new QuickAdapter<CateItem>(this, R.layout.home_category_item_layout, cateItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, CateItem item) {
                //分类封面
                helper.setImageUrlLoader(R.id.home_category_iv, item.getClass_cover());
                helper.setText(R.id.home_category_tv, item.getVideoname());
            }
        };
        all_category_gv.setAdapter(cateAdapter);
        all_category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CateItem cateItem = (CateItem) parent.getAdapter().getItem(position);
                ActivityUtils.categoryActiviy(context, cateItem.getVideoid(), cateItem.getVideoname());
            }
        });
    }

    @Override
    public void onHttpConnectionComplete(int code, Header[] headers, String[] resultString) {
        super.onHttpConnectionComplete(code, headers, resultString);
        // resultString carries the request name at index 0 and the response body at index 1.
        final String method = resultString[0];
        final String rv = resultString[1];
        try {
            JSONObject o = new JSONObject(rv);
            final String errorStr = o.optString("errorCode");
            final String resultStr = o.optString("result");
            if ("all_class".equals(method)) {
                // Any other errorCode, or a reply to another request name, leaves the grid as it
                // was.
                if (Constants.ERROR_CODE_SUCCESS.equals(errorStr)) {
                    String listStr = o.getJSONObject("data").getJSONArray("list").toString();
                    cateItems.clear();
                    // parseArray returns a new list that replaces cateItems. A missing data object
                    // or list throws org.json's JSONException, and bad list entries throw
                    // fastjson's; both are caught below and the grid is left unchanged.
                    cateItems = JSON.parseArray(listStr, CateItem.class);
                    Trace.i("cateItem " + cateItems.size());
                    //填充Grid
                    initCateGridFeeds();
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
    }
}
