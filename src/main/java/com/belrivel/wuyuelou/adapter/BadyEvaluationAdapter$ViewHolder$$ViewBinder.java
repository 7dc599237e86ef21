/*
 * Fills the eleven view fields of an evaluation row holder. Bind looks up each id in the row view
 * and casts the view to the field's declared type. Unbind nulls the same eleven fields. Each
 * lookup is required, so binding stops with an error if any listed id is missing from the item
 * layout.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BadyEvaluationAdapter$ViewHolder$$ViewBinder<T extends BadyEvaluationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
        target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
        view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
        // castView converts the view to the field's type, so the view with id recycle must be a
        // RecyclerView in the layout.
        view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
        target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
        view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
        view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
        target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
        view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
        target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
        view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
        target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    }

    @Override
    public void unbind(T target) {
        // Unbind releases every view reference set in bind, so a field added to bind needs a
        // matching line here.
        target.iv01 = null;
        target.iv02 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.recycle = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
        target.iv03 = null;
        target.ll01 = null;
    }
}
