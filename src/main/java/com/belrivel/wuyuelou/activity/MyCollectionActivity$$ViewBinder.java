/*
 * Binds the views of the collection screen layout onto the fields of a MyCollectionActivity
 * instance, then clears them again. bind looks up each id in the source, requires it to exist,
 * casts it to the field's declared type and assigns it. unbind nulls the same fields.
 * ButterKnife.bind(this) in the activity's initView reaches this binder, so the ids here must
 * match the activity's @Bind fields.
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

public class MyCollectionActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before it is cast into its field.
    View view;
    // findRequiredView fails, rather than returning null, when the layout lacks the id, and the
    // quoted field name goes into that error message.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView casts to the target field's type, so a widget of the wrong kind fails here (back
    // must be a LinearLayout in the layout).
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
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
    view = finder.findRequiredView(source, R.id.hello_world, "field 'helloWorld'");
    target.helloWorld = finder.castView(view, R.id.hello_world, "field 'helloWorld'");
    view = finder.findRequiredView(source, R.id.navigation_view_pager, "field 'navigationViewPager'");
    // The activity's initData looks this pager up again with findViewById instead of reading this
    // field.
    target.navigationViewPager = finder.castView(view, R.id.navigation_view_pager, "field 'navigationViewPager'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all fourteen fields that bind assigns, so a field added to bind needs a matching line
    // here.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.iv01 = null;
    target.rl01 = null;
    target.tv02 = null;
    target.iv02 = null;
    target.rl02 = null;
    target.helloWorld = null;
    target.navigationViewPager = null;
    target.tv03 = null;
    target.iv03 = null;
    target.rl03 = null;
  }
}
