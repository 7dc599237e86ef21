/*
 * Binds the seven views of a commodity cell. Each ID is looked up with findRequiredView, which
 * reports the named field when the view is missing from the layout. The view is then cast to the
 * field's declared type and assigned on the holder: one image view, one button and five text
 * views. unbind nulls the same seven fields, so the holder no longer references the views.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class GhostCityAdapter$ViewHolder$$ViewBinder<T extends GhostCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    // bt01 is cast to Button here, so a bt_01 of another widget type fails at bind time, before
    // the adapter sets any click listener on it.
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.bt01 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
  }
}
