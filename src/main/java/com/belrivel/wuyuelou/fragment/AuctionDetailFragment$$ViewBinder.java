/*
 * Copies view references from an inflated layout into the fields of an AuctionDetailFragment and
 * later clears them. bind looks up each id with findRequiredView, casts the result with castView
 * to the field's declared type, and assigns it directly to the target. unbind sets those same
 * fields back to null. The fragment calls ButterKnife.bind(this, view) after inflating, which
 * reaches this binder, and ButterKnife.unbind in onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type bound lets one binder serve AuctionDetailFragment and its subclasses, since it writes
 * only fields declared there. It assigns them directly, which works because those fields are
 * package-private and this class is in the same package.
 */
public class AuctionDetailFragment$$ViewBinder<T extends AuctionDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root View given to ButterKnife.bind. The quoted field names are used only in the
   * error message when a lookup or cast fails. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field declaration order. A required id missing from the layout makes
    // findRequiredView throw, so binding stops there and every later field stays unset.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // The cast target comes from the field's type, not from the id's prefix. For example, bt02 and
    // bt03 are LinearLayout fields, so the layout's bt_02 and bt_03 must be LinearLayouts or
    // subclasses, or castView fails.
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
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
    view = finder.findRequiredView(source, R.id.ll_08, "field 'll08'");
    target.ll08 = finder.castView(view, R.id.ll_08, "field 'll08'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.ll_botm, "field 'llBotm'");
    target.llBotm = finder.castView(view, R.id.ll_botm, "field 'llBotm'");
    view = finder.findRequiredView(source, R.id.tv_08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv_08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.bt_03, "field 'bt03'");
    target.bt03 = finder.castView(view, R.id.bt_03, "field 'bt03'");
    view = finder.findRequiredView(source, R.id.ll_botm2, "field 'llBotm2'");
    target.llBotm2 = finder.castView(view, R.id.ll_botm2, "field 'llBotm2'");
    view = finder.findRequiredView(source, R.id.rl_botm, "field 'rlBotm'");
    target.rlBotm = finder.castView(view, R.id.rl_botm, "field 'rlBotm'");
    view = finder.findRequiredView(source, R.id.iv_lv01, "field 'ivLv01'");
    target.ivLv01 = finder.castView(view, R.id.iv_lv01, "field 'ivLv01'");
    view = finder.findRequiredView(source, R.id.iv_lv02, "field 'ivLv02'");
    target.ivLv02 = finder.castView(view, R.id.iv_lv02, "field 'ivLv02'");
    view = finder.findRequiredView(source, R.id.tv_futitle, "field 'tvFutitle'");
    target.tvFutitle = finder.castView(view, R.id.tv_futitle, "field 'tvFutitle'");
  }

  /**
   * Nulls each of the 33 fields assigned in bind, one line per field, so the fragment stops
   * holding the destroyed view hierarchy. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.ll01 = null;
    target.bt01 = null;
    target.bt02 = null;
    target.tv07 = null;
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
    target.ll08 = null;
    target.recycler = null;
    target.llBotm = null;
    target.tv08 = null;
    target.ivZan = null;
    target.tvMore = null;
    target.bt03 = null;
    target.llBotm2 = null;
    target.rlBotm = null;
    target.ivLv01 = null;
    target.ivLv02 = null;
    target.tvFutitle = null;
  }
}
