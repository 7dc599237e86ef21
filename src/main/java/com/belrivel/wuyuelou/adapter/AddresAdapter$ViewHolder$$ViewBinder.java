/*
 * Wires the seven views of an address row into the fields of AddresAdapter.ViewHolder and clears
 * them again. bind looks up each id in the source through the ButterKnife finder, which throws
 * when a required view is missing, then casts it to the field's widget type. unbind nulls the same
 * fields so the holder stops referencing the row's views.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class AddresAdapter$ViewHolder$$ViewBinder<T extends AddresAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id lets a failed lookup or cast report which field it
   * was resolving.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = (TextView) finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = (ImageView) finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll01'");
    target.ll01 = (LinearLayout) finder.castView(view, R.id.ll_01, "field 'll01'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = (Button) finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = (Button) finder.castView(view, R.id.bt_02, "field 'bt02'");
  }

  /**
   * Clears exactly the seven fields that bind assigns, so a field added to one method has to be
   * added to the other.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv03 = null;
    target.tv02 = null;
    target.iv01 = null;
    target.ll01 = null;
    target.bt01 = null;
    target.bt02 = null;
  }
}
