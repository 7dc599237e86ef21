/*
 * Connects each view that ProductDetailsActivity declares with @Bind to its field, and later
 * clears those fields again. bind looks up every id in source through the finder and stores the
 * cast result on the target. unbind sets the same twenty-two fields back to null, so it belongs
 * after bind and before the target is discarded.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type parameter T lets this binder serve ProductDetailsActivity or any subclass of it,
 * because it only writes the package-visible fields declared there.
 */
public class ProductDetailsActivity$$ViewBinder<T extends com.belrivel.wuyuelou.activity.ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // view is reused as scratch for every lookup, and each field takes the same two steps.
    // findRequiredView fails with the quoted field description if the id is absent from source.
    // castView then converts the view to the field's declared type and fails with the same
    // description if the view has another type.
    View view;
    // Lookups run in declaration order, so the first missing or mistyped id stops the binding and
    // leaves every later field unset.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // convenientBanner and viewPager get their library and custom types through the same cast, so
    // the layout must declare matching view classes at these ids.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_slect1, "field 'tvSlect1'");
    target.tvSlect1 = finder.castView(view, R.id.tv_slect1, "field 'tvSlect1'");
    view = finder.findRequiredView(source, R.id.iv_slect1, "field 'ivSlect1'");
    target.ivSlect1 = finder.castView(view, R.id.iv_slect1, "field 'ivSlect1'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.tv_slect2, "field 'tvSlect2'");
    target.tvSlect2 = finder.castView(view, R.id.tv_slect2, "field 'tvSlect2'");
    view = finder.findRequiredView(source, R.id.iv_slect2, "field 'ivSlect2'");
    target.ivSlect2 = finder.castView(view, R.id.iv_slect2, "field 'ivSlect2'");
    view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
    target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
    view = finder.findRequiredView(source, R.id.ll_slect, "field 'llSlect'");
    target.llSlect = finder.castView(view, R.id.ll_slect, "field 'llSlect'");
    view = finder.findRequiredView(source, R.id.sv_01, "field 'sv01'");
    target.sv01 = finder.castView(view, R.id.sv_01, "field 'sv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
  }

  /**
   * Drops the references that bind stored so the target no longer holds its views. It does not
   * touch the views themselves, and calling it without a prior bind only writes nulls.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.share = null;
    target.convenientBanner = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv04 = null;
    target.rlContent = null;
    target.viewPager = null;
    target.tvSlect1 = null;
    target.ivSlect1 = null;
    target.ll01 = null;
    target.tvSlect2 = null;
    target.ivSlect2 = null;
    target.ll02 = null;
    target.llSlect = null;
    target.sv01 = null;
    target.iv01 = null;
    target.iv02 = null;
    target.bt01 = null;
    target.rl01 = null;
  }
}
