/*
 * Binds the views of the product comment page to the fields of ProductCommentFragment and clears
 * them again. bind looks up nineteen view ids in the given source, casts each view to its field's
 * declared type and assigns it. unbind sets the same nineteen fields back to null. ButterKnife
 * finds this class by name when the fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so these fields hold views only between those two calls.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class ProductCommentFragment$$ViewBinder<T extends ProductCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast into the matching field. The quoted text names the field and
   * goes into ButterKnife's error message when an id cannot be found, so a layout that lacks any
   * of these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so no
    // later step in the fragment needs to check these fields for a missing layout entry.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    // castView's generic return type is inferred from the field, so a field whose declared type
    // does not match the layout's view class fails at this cast.
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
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
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.recycle1, "field 'recycle1'");
    target.recycle1 = finder.castView(view, R.id.recycle1, "field 'recycle1'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
    target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun'");
    target.llPinglun = finder.castView(view, R.id.ll_pinglun, "field 'llPinglun'");
  }

  /**
   * Every field that bind assigns is nulled here. After this runs, any callback that still touches
   * these views sees null, which is why the fragment's network callback checks ll02 before using
   * the views.
   */
  @Override public void unbind(T target) {
    target.recycle = null;
    target.tv04 = null;
    target.iv02 = null;
    target.tv06 = null;
    target.ll01 = null;
    target.ivSatr1 = null;
    target.ivSatr2 = null;
    target.ivSatr3 = null;
    target.ivSatr4 = null;
    target.ivSatr5 = null;
    target.tv05 = null;
    target.recycle1 = null;
    target.tv07 = null;
    target.rl01 = null;
    target.et01 = null;
    target.iv03 = null;
    target.ll02 = null;
    target.bt01 = null;
    target.llPinglun = null;
  }
}
