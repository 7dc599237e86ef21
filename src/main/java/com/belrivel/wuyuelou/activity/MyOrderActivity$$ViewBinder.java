/*
 * Copies the five views that MyOrderActivity marks with @Bind out of an inflated hierarchy into
 * that activity's fields, and clears them again. bind looks up each view by resource id in source,
 * casts it to the field's type and assigns it to target. unbind sets the same fields back to null
 * so the activity no longer holds the views.
 */
package com.belrivel.wuyuelou.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id, then casts it to the field type; the quoted string names the
   * field in the error ButterKnife raises when the id is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.<LinearLayout>castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.<TextView>castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    target.tabFindFragmentTitle = finder.<TabLayout>castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    target.vpFindFragmentPager = finder.<ViewPager>castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tabFindFragmentTitle = null;
    target.vpFindFragmentPager = null;
  }
}
