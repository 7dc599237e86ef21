/*
 * Binds five views of the transaction details layout into the activity's fields and releases them
 * again. bind finds each id in source with findRequiredView, which fails naming the quoted field
 * if the view is missing, then castView gives it the field's declared type. unbind nulls the same
 * five fields, so the activity must not touch them after that.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class TransactionDetailsActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.TransactionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  /**
   * Clears the same set that bind fills, so a field added to one method must also go in the other.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.swipeRefresh = null;
  }
}
