/*
 * Binds the nine views that BusinessDistrictFragment reads: bind resolves each id under source in
 * turn, failing with the field's name as soon as one is missing, and stores the view cast to the
 * field's type; unbind nulls the same nine fields.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class BusinessDistrictFragment$$ViewBinder<T extends BusinessDistrictFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
    target.helloWorld = finder.castView(view, R.id.hello_world, "field 'helloWorld'");
    // navigationViewPager is cast to ViewPager here, so a layout that puts another view type under
    // that id fails at bind time instead of on first use.
    view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
    target.navigationViewPager = finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
  }

  /**
   * Runs from the fragment's onDestroyView; nulling the fields drops its references to the old
   * views, and the next onCreateView binds them again.
   */
  @Override public void unbind(T target) {
    target.textView2 = null;
    target.tv01 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.iv02 = null;
    target.tv02 = null;
    target.rl02 = null;
    target.helloWorld = null;
    target.navigationViewPager = null;
  }
}
