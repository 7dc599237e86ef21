/*
 * Binds AuctionDetailsActivity's view fields. bind looks up each of fifteen views by resource ID
 * in the given source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fifteen fields back to null. The activity's ButterKnife.bind(this) call in
 * initView is what reaches bind, so its other setup methods can use these fields only after that
 * call, and after unbind they read null.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AuctionDetailsActivity$$ViewBinder<T extends AuctionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view between the lookup and the cast, and it is overwritten for
    // every field.
    View view;
    // findRequiredView throws an exception naming the quoted field when the ID is absent from the
    // source, so every one of these views must exist in the activity's layout and none is
    // optional.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts the found view to the field type and reports the same field text if the
    // view in the layout is of another class.
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (LinearLayout) finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = (RelativeLayout) finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (ImageView) finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = (RelativeLayout) finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = (ImageView) finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = (RelativeLayout) finder.castView(view, R.id.rl_03, "field 'rl03'");
    view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
    target.helloWorld = (LinearLayout) finder.castView(view, R.id.hello_world, "field 'helloWorld'");
    view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
    // The ViewPager bound here is the same view the activity looks up again by ID to build its
    // fragment switcher.
    target.navigationViewPager = (ViewPager) finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
  }

  /**
   * Clears every field that bind set, so the target keeps no view references; it does not remove
   * listeners from the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.share = null;
    target.tv01 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.iv02 = null;
    target.tv02 = null;
    target.rl02 = null;
    target.tv03 = null;
    target.iv03 = null;
    target.rl03 = null;
    target.helloWorld = null;
    target.navigationViewPager = null;
    target.ivRight = null;
  }
}
