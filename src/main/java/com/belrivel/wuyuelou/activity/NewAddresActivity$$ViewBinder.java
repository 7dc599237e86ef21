/*
 * Connects an address form's views to its fields. bind looks up each of fourteen view ids in the
 * given source and stores the result in the matching field of the target, and unbind sets those
 * same fields back to null. bind must run before the target uses any of these fields.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class NewAddresActivity$$ViewBinder<T extends NewAddresActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes bind fail rather than leave a field null, and
   * the quoted text names that field in the error. castView converts the view to the field's
   * declared type, so et04 is stored as a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
    target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.et_03, "field 'et03'");
    target.et03 = finder.castView(view, R.id.et_03, "field 'et03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.et_04, "field 'et04'");
    target.et04 = finder.castView(view, R.id.et_04, "field 'et04'");
    view = finder.findRequiredView(source, R.id.rl_04, "field 'rl04'");
    target.rl04 = finder.castView(view, R.id.rl_04, "field 'rl04'");
    view = finder.findRequiredView(source, R.id.et_05, "field 'et05'");
    target.et05 = finder.castView(view, R.id.et_05, "field 'et05'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds its views;
   * any later use of these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.et01 = null;
    target.tv02 = null;
    target.et02 = null;
    target.tv03 = null;
    target.et03 = null;
    target.tv04 = null;
    target.et04 = null;
    target.rl04 = null;
    target.et05 = null;
    target.tv05 = null;
  }
}
