/*
 * Looks up the two image views of a picture cell by their IDs, casts each to the holder field's
 * type and stores them in iv01 and iv02. findRequiredView reports the named field if an ID is
 * missing from the layout, and unbind sets both fields back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class FeedBackAdapter$ViewHolder$$ViewBinder<T extends FeedBackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.iv02 = null;
  }
}
