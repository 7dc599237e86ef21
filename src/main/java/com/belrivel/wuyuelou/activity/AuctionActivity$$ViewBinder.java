/*
 * Fills AuctionActivity's view fields from its inflated layout and clears them again. bind takes
 * each layout id in turn, finds the view with findRequiredView and then casts it with castView to
 * the type the target field declares, before assigning it. unbind nulls the same nineteen fields.
 * bind has to run before any code reads these fields, and after unbind every one of them is null.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type parameter lets one binder serve AuctionActivity or any subclass of it, since it only
 * writes fields declared on AuctionActivity.
 */
public class AuctionActivity$$ViewBinder<T extends AuctionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. A required id missing from the layout stops
    // binding at that id, and the quoted description string names the field in the resulting
    // error.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    // ll04 is bound to a TextView field despite its prefix; castView yields whatever type the
    // target field declares.
    view = finder.findRequiredView(source, R.id.ll_02, "field 'll02'");
    target.ll02 = finder.castView(view, R.id.ll_02, "field 'll02'");
    view = finder.findRequiredView(source, R.id.ll_03, "field 'll03'");
    target.ll03 = finder.castView(view, R.id.ll_03, "field 'll03'");
    view = finder.findRequiredView(source, R.id.ll_04, "field 'll04'");
    target.ll04 = finder.castView(view, R.id.ll_04, "field 'll04'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.ll_botm, "field 'llBotm'");
    target.llBotm = finder.castView(view, R.id.ll_botm, "field 'llBotm'");
    view = finder.findRequiredView(source, R.id.bt_03, "field 'bt03'");
    target.bt03 = finder.castView(view, R.id.bt_03, "field 'bt03'");
    view = finder.findRequiredView(source, R.id.ll_botm2, "field 'llBotm2'");
    target.llBotm2 = finder.castView(view, R.id.ll_botm2, "field 'llBotm2'");
    view = finder.findRequiredView(source, R.id.rl_botm, "field 'rlBotm'");
    target.rlBotm = finder.castView(view, R.id.rl_botm, "field 'rlBotm'");
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
    view = finder.findRequiredView(source, R.id.iv_lv01, "field 'ivLv01'");
    target.ivLv01 = finder.castView(view, R.id.iv_lv01, "field 'ivLv01'");
    view = finder.findRequiredView(source, R.id.iv_lv02, "field 'ivLv02'");
    target.ivLv02 = finder.castView(view, R.id.iv_lv02, "field 'ivLv02'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so any code that reads them
   * after unbind gets null.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.share = null;
    target.recycler = null;
    target.bt01 = null;
    target.ll01 = null;
    target.iv01 = null;
    target.tv01 = null;
    target.ll02 = null;
    target.ll03 = null;
    target.ll04 = null;
    target.swipeRefresh = null;
    target.llBotm = null;
    target.bt03 = null;
    target.llBotm2 = null;
    target.rlBotm = null;
    target.bt02 = null;
    target.ivLv01 = null;
    target.ivLv02 = null;
  }
}
