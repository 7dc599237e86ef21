/*
 * Binds the five views of the baby screen layout onto MyGhostBadyActivity fields: the tab strip,
 * the pager, the back button, the title and the right-hand title action. unbind nulls them again.
 * Every lookup is required, so a layout missing any id fails at bind rather than leaving a field
 * null.
 */
package com.belrivel.wuyuelou.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyGhostBadyActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.MyGhostBadyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    // The view with this id must be a TabLayout, otherwise castView fails.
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
    // Clears the same five fields that bind assigns, so both methods must change together.
    target.tabFindFragmentTitle = null;
    target.vpFindFragmentPager = null;
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
