/*
 * Binds the category grid. bind looks up R.id.all_category_gv in the source, casts it and stores
 * it in all_category_gv; unbind clears that field.
 */
package com.evvoza.chinesemooc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvoza.chinesemooc.R;
import com.evvoza.chinesemooc.view.MyGridView;

public class AllCategoryActivity$$ViewBinder<T extends AllCategoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the view is absent, findRequiredView fails with an error that quotes the field
        // description.
        view = finder.findRequiredView(source, R.id.all_category_gv, "field 'all_category_gv'");
        target.all_category_gv = finder.castView(view, R.id.all_category_gv, "field 'all_category_gv'");
    }

    @Override
    public void unbind(T target) {
        target.all_category_gv = null;
    }
}
