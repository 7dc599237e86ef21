/*
 * Binds the six views of a user cell. Each ID is taken with findRequiredView, which names the
 * field if the view is missing. Each view is cast to the holder field's type and assigned to iv01,
 * iv04, tv01, tv02, iv02 and iv03 in that order. In the adapter, iv04 holds the level badge, iv02
 * the follow toggle and iv03 the chat button. unbind nulls the same six fields.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class IndexFansAdapter$ViewHolder$$ViewBinder<T extends IndexFansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = finder.castView(view, R.id.iv_04, "field 'iv04'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.iv04 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.iv02 = null;
    target.iv03 = null;
  }
}
