/*
 * Connects the comment-list screen's fields to its layout views. bind looks up each view by
 * resource id in the given source and casts it into the matching field of the target activity, and
 * unbind clears those same fields. bind has to run after the layout is set, because every lookup
 * is required.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ProductAllCommentAcyivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ProductAllCommentAcyivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted field description in its
    // message, so a layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun'");
    target.llPinglun = finder.castView(view, R.id.ll_pinglun, "field 'llPinglun'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field that bind set leaves the activity holding no references to the old views.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycle = null;
    target.swipeRefresh = null;
    target.et01 = null;
    target.bt01 = null;
    target.llPinglun = null;
  }
}
