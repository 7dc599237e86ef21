/*
 * Fills the commodity row holder's six text and image views and its button from the ids in the row
 * layout, and clears the same seven fields on unbind. findRequiredView uses the quoted field name
 * when a view is missing, and castView turns each found view into the field's widget type.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class MyBodyAdapter$ViewHolder$$ViewBinder<T extends MyBodyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.<TextView>castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.<TextView>castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.<ImageView>castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.<TextView>castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.<TextView>castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.<TextView>castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.bt_03, "field 'bt03'");
    target.bt03 = finder.<Button>castView(view, R.id.bt_03, "field 'bt03'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.iv01 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.bt03 = null;
  }
}
