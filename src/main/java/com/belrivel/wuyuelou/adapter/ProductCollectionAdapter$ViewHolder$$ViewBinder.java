/*
 * Fills the six view fields of a ProductCollectionAdapter product-row holder: bind finds two
 * images, three texts and the button by id in the row view and casts each to its field's type, and
 * unbind sets all six back to null.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

 public class ProductCollectionAdapter$ViewHolder$$ViewBinder<T extends ProductCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    // bt01 is the button that ProductCollectionAdapter wires to the delete dialog; as with every
    // lookup here, a layout without bt_01 makes bind throw rather than leave the field null.
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  /**
   * Runs when the binding is released, so the holder keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.iv01 = null;
    target.iv02 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.bt01 = null;
  }
}
