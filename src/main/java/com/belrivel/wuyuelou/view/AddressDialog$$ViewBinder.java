/*
 * Wires an AddressDialog to its layout: bind finds each required view in the source by id, casts
 * it into the dialog's three wheel fields and its cancel and finish text fields, and sends clicks
 * on those two text views to the dialog's click method. unbind clears the same five fields. bind
 * needs the layout to be in place first, because findRequiredView throws when an id is missing.
 */
package com.belrivel.wuyuelou.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.wheel.WheelView;

public class AddressDialog$$ViewBinder<T extends AddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_address, "field 'mViewProvince'");
    target.mViewProvince = finder.castView(view, R.id.province_address, "field 'mViewProvince'");
    view = finder.findRequiredView(source, R.id.city_address, "field 'mViewCity'");
    target.mViewCity = finder.castView(view, R.id.city_address, "field 'mViewCity'");
    view = finder.findRequiredView(source, R.id.district_address, "field 'mViewArea'");
    target.mViewArea = finder.castView(view, R.id.district_address, "field 'mViewArea'");
    // This one view fills a field and also gets a click listener, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.cancel_address, "field 'cancelAddress' and method 'click'");
    target.cancelAddress = finder.castView(view, R.id.cancel_address, "field 'cancelAddress'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_address, "field 'finishAddress' and method 'click'");
    target.finishAddress = finder.castView(view, R.id.finish_address, "field 'finishAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewArea = null;
    target.cancelAddress = null;
    target.finishAddress = null;
  }
}
