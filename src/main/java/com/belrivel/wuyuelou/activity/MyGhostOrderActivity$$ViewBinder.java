/*
 * Binds the tab strip, pager, back container and two title texts of MyGhostOrderActivity's layout
 * into its fields. unbind sets the same five fields back to null.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * Finds each view by id and casts it to the field's type.
 */
public class MyGhostOrderActivity$$ViewBinder<T extends MyGhostOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes the required lookup fail at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    target.tabFindFragmentTitle = finder.castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    target.vpFindFragmentPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
  }

  @Override
  public void unbind(T target) {
    target.tabFindFragmentTitle = null;
    target.vpFindFragmentPager = null;
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
