/*
 * Binds the views of MyGhostCityActivity's layout into the activity's fields and clears them
 * again. bind looks up each id in the source view tree and casts the view into the field of the
 * same name, and unbind sets those same fields back to null. The activity calls bind through
 * ButterKnife.bind(this) before it reads any of these fields, and nothing may touch them after
 * unbind.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * Type bound T lets the same binder serve MyGhostCityActivity or any subclass that keeps these
 * package-visible fields.
 */
public class MyGhostCityActivity$$ViewBinder<T extends MyGhostCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup, because each found view is consumed by the castView
    // call right after it.
    View view;
    // The "Required" lookup fails instead of returning null when the id is missing from the
    // inflated layout. The quoted field text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    // castView casts to the field's declared type through generic inference, so an ImageView field
    // bound to a view of another type fails here at bind time.
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.number_1, "field 'number1'");
    target.number1 = finder.castView(view, R.id.number_1, "field 'number1'");
    view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
    target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
    view = finder.findRequiredView(source, R.id.number_2, "field 'number2'");
    target.number2 = finder.castView(view, R.id.number_2, "field 'number2'");
    view = finder.findRequiredView(source, R.id.ll_03, "field 'll03'");
    target.ll03 = finder.castView(view, R.id.ll_03, "field 'll03'");
    view = finder.findRequiredView(source, R.id.ll_05, "field 'll05'");
    target.ll05 = finder.castView(view, R.id.ll_05, "field 'll05'");
    view = finder.findRequiredView(source, R.id.number_3, "field 'number3'");
    target.number3 = finder.castView(view, R.id.number_3, "field 'number3'");
    view = finder.findRequiredView(source, R.id.ll_04, "field 'll04'");
    target.ll04 = finder.castView(view, R.id.ll_04, "field 'll04'");
    view = finder.findRequiredView(source, R.id.number_4, "field 'number4'");
    target.number4 = finder.castView(view, R.id.number_4, "field 'number4'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
    view = finder.findRequiredView(source, R.id.rl_04, "field 'rl04'");
    target.rl04 = finder.castView(view, R.id.rl_04, "field 'rl04'");
    view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.tv_09, "field 'tv09'");
    target.tv09 = finder.castView(view, R.id.tv_09, "field 'tv09'");
    view = finder.findRequiredView(source, R.id.ll_06, "field 'll06'");
    target.ll06 = finder.castView(view, R.id.ll_06, "field 'll06'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.iv02 = null;
    target.rl01 = null;
    target.ll01 = null;
    target.number1 = null;
    target.ll02 = null;
    target.number2 = null;
    target.ll03 = null;
    target.ll05 = null;
    target.number3 = null;
    target.ll04 = null;
    target.number4 = null;
    target.rl02 = null;
    target.rl03 = null;
    target.rl04 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.ll06 = null;
  }
}
