/*
 * Binds the views of one auction list row into the fields of AuctionProductAdapter.ViewHolder and
 * releases them again. bind looks up each id inside the given source view through the ButterKnife
 * finder and casts the result to the field's declared type. unbind sets every one of those fields
 * back to null. ViewHolder's constructor reaches this class through ButterKnife.bind, so the
 * fields filled here must match the @Bind fields declared on the holder.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type bound lets this binder fill the holder or any subclass of it. It writes straight into
 * the holder's package-private fields, which is why it lives in the same package as the adapter.
 */
public class AuctionProductAdapter$ViewHolder$$ViewBinder<T extends com.belrivel.wuyuelou.adapter.AuctionProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView, then castView. The quoted string is the
   * description ButterKnife puts into its error when an id is missing or the view has the wrong
   * type. So an item layout that lacks any of these ids fails here, at bind time, instead of
   * leaving a null field for the adapter to trip over later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All ids are resolved inside source, the row view handed to ButterKnife.bind. Because of
    // that, each id should occur once in the item layout for the intended view to be picked.
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    // R.id.view, and later R.id.view01, go into fields of plain View type, so no cast is needed
    // and the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
    target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
    view = finder.findRequiredView(source, R.id.tv_09, "field 'tv09'");
    target.tv09 = finder.castView(view, R.id.tv_09, "field 'tv09'");
    view = finder.findRequiredView(source, R.id.tv_10, "field 'tv10'");
    target.tv10 = finder.castView(view, R.id.tv_10, "field 'tv10'");
    view = finder.findRequiredView(source, R.id.ll_03, "field 'll03'");
    target.ll03 = finder.castView(view, R.id.ll_03, "field 'll03'");
    view = finder.findRequiredView(source, R.id.tv_11, "field 'tv11'");
    target.tv11 = finder.castView(view, R.id.tv_11, "field 'tv11'");
    view = finder.findRequiredView(source, R.id.tv_12, "field 'tv12'");
    target.tv12 = finder.castView(view, R.id.tv_12, "field 'tv12'");
    view = finder.findRequiredView(source, R.id.ll_04, "field 'll04'");
    target.ll04 = finder.castView(view, R.id.ll_04, "field 'll04'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = finder.castView(view, R.id.iv_04, "field 'iv04'");
    view = finder.findRequiredView(source, R.id.iv_05, "field 'iv05'");
    target.iv05 = finder.castView(view, R.id.iv_05, "field 'iv05'");
    view = finder.findRequiredView(source, R.id.iv_06, "field 'iv06'");
    target.iv06 = finder.castView(view, R.id.iv_06, "field 'iv06'");
    view = finder.findRequiredView(source, R.id.iv_07, "field 'iv07'");
    target.iv07 = finder.castView(view, R.id.iv_07, "field 'iv07'");
    view = finder.findRequiredView(source, R.id.iv_08, "field 'iv08'");
    target.iv08 = finder.castView(view, R.id.iv_08, "field 'iv08'");
    view = finder.findRequiredView(source, R.id.tv_13, "field 'tv13'");
    target.tv13 = finder.castView(view, R.id.tv_13, "field 'tv13'");
    view = finder.findRequiredView(source, R.id.ll_05, "field 'll05'");
    target.ll05 = finder.castView(view, R.id.ll_05, "field 'll05'");
    view = finder.findRequiredView(source, R.id.ll_06, "field 'll06'");
    target.ll06 = finder.castView(view, R.id.ll_06, "field 'll06'");
    view = finder.findRequiredView(source, R.id.ll_07, "field 'll07'");
    target.ll07 = finder.castView(view, R.id.ll_07, "field 'll07'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.ll_08, "field 'll08'");
    target.ll08 = finder.castView(view, R.id.ll_08, "field 'll08'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view01 = view;
    view = finder.findRequiredView(source, R.id.tv_futitle, "field 'tvFutitle'");
    target.tvFutitle = finder.castView(view, R.id.tv_futitle, "field 'tvFutitle'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
  }

  /**
   * Clears every field that bind filled, so the holder no longer references the row's views. After
   * this call, any adapter code that touches these fields would throw a NullPointerException until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.progressbar = null;
    target.tv03 = null;
    target.view = null;
    target.iv02 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.ll01 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.ll02 = null;
    target.tv09 = null;
    target.tv10 = null;
    target.ll03 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.ll04 = null;
    target.rl01 = null;
    target.iv03 = null;
    target.iv04 = null;
    target.iv05 = null;
    target.iv06 = null;
    target.iv07 = null;
    target.iv08 = null;
    target.tv13 = null;
    target.ll05 = null;
    target.ll06 = null;
    target.ll07 = null;
    target.ivZan = null;
    target.ll08 = null;
    target.tv04 = null;
    target.view01 = null;
    target.tvFutitle = null;
    target.tvState = null;
  }
}
