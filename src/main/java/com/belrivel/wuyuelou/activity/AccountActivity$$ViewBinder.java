/*
 * Binds AccountActivity's fourteen view fields to views found by id in the source, and nulls all
 * fourteen on unbind. The fields are the title bar, three tab rows that each have a label, an icon
 * and a container, a wrapper layout and the pager. Every lookup is required, so a missing id stops
 * binding with an error naming the field.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // Each tab row binds a label, an icon and a container in that order. The activity's tab
    // selection touches all three rows, so all of them have to exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
    view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
    target.helloWorld = finder.castView(view, R.id.hello_world, "field 'helloWorld'");
    // The pager bound here is the same view the activity looks up again by id to host its
    // fragments.
    view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
    target.navigationViewPager = finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
  }

  /**
   * Nulling each field drops the target's references to the views. The fields must not be used
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.tv02 = null;
    target.iv02 = null;
    target.rl02 = null;
    target.tv03 = null;
    target.iv03 = null;
    target.rl03 = null;
    target.helloWorld = null;
    target.navigationViewPager = null;
  }
}
