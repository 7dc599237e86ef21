/*
 * Binds the views of a LogisticsDetailsActivity layout to that activity's fields, and clears them
 * again on unbind. Each id is a required lookup, so a layout missing one of them fails during
 * bind.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.view.ScrollViewX;

public class LogisticsDetailsActivity$$ViewBinder<T extends LogisticsDetailsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is found by id and then cast to its declared type. recycler must be a
     * RecyclerView and sv01 a ScrollViewX, or the cast check fails during bind. The quoted
     * description names the field in any error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
        target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
        view = (View) finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
        target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
        view = (View) finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
        target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
        view = (View) finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
        target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
        view = (View) finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
        target.tv04 = (TextView) finder.castView(view, R.id.tv_04, "field 'tv04'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = (View) finder.findRequiredView(source, R.id.sv_01, "field 'sv01'");
        target.sv01 = (ScrollViewX) finder.castView(view, R.id.sv_01, "field 'sv01'");
    }

    /**
     * Nulls the ten fields set by bind, so the activity stops referencing its views. A field added
     * to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tv01 = null;
        target.iv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.recycler = null;
        target.sv01 = null;
    }
}
