/*
 * Connects a commodity cell's four views to CommodityAdapter.ViewHolder: bind fetches the image
 * iv_01 and the texts tv_01, tv_02 and tv_03, each required and cast to its field type, and unbind
 * clears all four fields.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class CommodityAdapter$ViewHolder$$ViewBinder<T extends CommodityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names are only the descriptions passed with each lookup and cast.
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
  }

  /**
   * Clearing every field drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
  }
}
