/*
 * Binds the shop-search screen's views by resource id into the activity's fields, and nulls them
 * in unbind. Two of the fields are flow layouts that the activity later fills with tags.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ShopSearchActivity$$ViewBinder<T extends ShopSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails the bind with the quoted field text. castView
   * converts tv_title to the EditText type the activity declares, so the layout must provide an
   * editable view under that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mflowlayout, "field 'mflowlayout'");
    target.mflowlayout = finder.castView(view, R.id.mflowlayout, "field 'mflowlayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.mflowlayout2, "field 'mflowlayout2'");
    target.mflowlayout2 = finder.castView(view, R.id.mflowlayout2, "field 'mflowlayout2'");
  }

  /**
   * Releases the same seven references that bind set.
   */
  @Override public void unbind(T target) {
    target.mflowlayout = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.mflowlayout2 = null;
  }
}
