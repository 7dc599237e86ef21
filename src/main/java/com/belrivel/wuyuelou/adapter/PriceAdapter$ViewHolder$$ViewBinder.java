/*
 * Attaches the four views of a PriceAdapter row to its holder: bind finds each id in the row view
 * and casts it to its field's type, and unbind sets the same four fields back to null so the
 * holder stops holding the views.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

 public class PriceAdapter$ViewHolder$$ViewBinder<T extends PriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
  }

  @Override public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.iv02 = null;
    target.tv02 = null;
  }
}
