/*
 * Binds every view of one comment row into CommodityCommentAdapter.ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor reaches bind, which finds each id under the
 * row's root view and casts it to the field's type. unbind sets the same seventeen fields back to
 * null. The ids and field names here must stay in step with the @Bind annotations on the holder
 * and with the item_commodity_comment layout.
 */
package com.belrivel.wuyuelou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommodityCommentAdapter$ViewHolder$$ViewBinder<T extends CommodityCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the found view is not the field's type; the quoted field description is what those
    // failures report.
    view = (View) finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = (View) finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = (View) finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = (View) finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = (View) finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = (TextView) finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = (View) finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = (ImageView) finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = (View) finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = (ImageView) finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = (View) finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = (TextView) finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = (View) finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = (LinearLayout) finder.castView(view, R.id.ll_01, "field 'll01'");
    // The five star ImageViews are bound in order, so the adapter can select the first N of them
    // for a rating of N.
    view = (View) finder.findRequiredView(source, R.id.iv_satr1, "field 'ivSatr1'");
    target.ivSatr1 = (ImageView) finder.castView(view, R.id.iv_satr1, "field 'ivSatr1'");
    view = (View) finder.findRequiredView(source, R.id.iv_satr2, "field 'ivSatr2'");
    target.ivSatr2 = (ImageView) finder.castView(view, R.id.iv_satr2, "field 'ivSatr2'");
    view = (View) finder.findRequiredView(source, R.id.iv_satr3, "field 'ivSatr3'");
    target.ivSatr3 = (ImageView) finder.castView(view, R.id.iv_satr3, "field 'ivSatr3'");
    view = (View) finder.findRequiredView(source, R.id.iv_satr4, "field 'ivSatr4'");
    target.ivSatr4 = (ImageView) finder.castView(view, R.id.iv_satr4, "field 'ivSatr4'");
    view = (View) finder.findRequiredView(source, R.id.iv_satr5, "field 'ivSatr5'");
    target.ivSatr5 = (ImageView) finder.castView(view, R.id.iv_satr5, "field 'ivSatr5'");
    view = (View) finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = (TextView) finder.castView(view, R.id.tv_05, "field 'tv05'");
    // recycle is the nested RecyclerView that the adapter fills with the comment's photos.
    view = (View) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
    view = (View) finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = (TextView) finder.castView(view, R.id.tv_07, "field 'tv07'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the row's views be released once the holder is unbound; the
    // fields stay null until bind runs again.
    target.tv01 = null;
    target.iv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.tv06 = null;
    target.ll01 = null;
    target.ivSatr1 = null;
    target.ivSatr2 = null;
    target.ivSatr3 = null;
    target.ivSatr4 = null;
    target.ivSatr5 = null;
    target.tv05 = null;
    target.recycle = null;
    target.tv07 = null;
  }
}
