/*
 * Connects the view fields of EvaluationAcyivity to the views in its layout, then clears them
 * again, so the activity can use its fifteen widgets by field name. bind looks up each view by id
 * in source and casts it to the field's type. unbind sets the same fields to null. Both methods
 * must list exactly the fields the activity marks with @Bind.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belrivel.wuyuelou.R;

public class EvaluationAcyivity$$ViewBinder<T extends EvaluationAcyivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView. If the layout lacks any of these ids, the whole
   * bind fails with an exception that names the field from the third argument, rather than leaving
   * that field null. castView fails in the same way if the view found under the id does not have
   * the field's declared type, for example if R.id.recycle were not a RecyclerView.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.iv_satr1, "field 'ivSatr1'");
    target.ivSatr1 = finder.castView(view, R.id.iv_satr1, "field 'ivSatr1'");
    view = finder.findRequiredView(source, R.id.iv_satr2, "field 'ivSatr2'");
    target.ivSatr2 = finder.castView(view, R.id.iv_satr2, "field 'ivSatr2'");
    view = finder.findRequiredView(source, R.id.iv_satr3, "field 'ivSatr3'");
    target.ivSatr3 = finder.castView(view, R.id.iv_satr3, "field 'ivSatr3'");
    view = finder.findRequiredView(source, R.id.iv_satr4, "field 'ivSatr4'");
    target.ivSatr4 = finder.castView(view, R.id.iv_satr4, "field 'ivSatr4'");
    view = finder.findRequiredView(source, R.id.iv_satr5, "field 'ivSatr5'");
    target.ivSatr5 = finder.castView(view, R.id.iv_satr5, "field 'ivSatr5'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  /**
   * Sets every bound field back to null, so the activity keeps no references to its views after
   * unbinding. Any use of these fields before another bind meets a null and throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.ivSatr1 = null;
    target.ivSatr2 = null;
    target.ivSatr3 = null;
    target.ivSatr4 = null;
    target.ivSatr5 = null;
    target.et01 = null;
    target.recycle = null;
    target.bt01 = null;
  }
}
