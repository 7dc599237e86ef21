/*
 * Wires the views of WithdrawFragment's layout into its package-visible fields and clears them
 * again, in the form ButterKnife's Finder-based binder uses. bind looks up each id in the given
 * source, casts it to the field's declared type and assigns it. unbind nulls the same sixteen
 * fields so the fragment holds no views after its view is gone. ButterKnife.bind and
 * ButterKnife.unbind in WithdrawFragment drive the two calls.
 */
package com.belrivel.wuyuelou.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

public class WithdrawFragment$$ViewBinder<T extends WithdrawFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
   * rather than leaving a null field, and the quoted string names the field in that failure
   * message. One view variable is reused for each id, and castView fits it to the field's type,
   * for example tv_01 to TextView and bt_01 to Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.iv_03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv_03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.iv_04, "field 'iv04'");
    target.iv04 = finder.castView(view, R.id.iv_04, "field 'iv04'");
    view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
    target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
    view = finder.findRequiredView(source, R.id.iv_05, "field 'iv05'");
    target.iv05 = finder.castView(view, R.id.iv_05, "field 'iv05'");
    view = finder.findRequiredView(source, R.id.et_03, "field 'et03'");
    target.et03 = finder.castView(view, R.id.et_03, "field 'et03'");
    view = finder.findRequiredView(source, R.id.iv_06, "field 'iv06'");
    target.iv06 = finder.castView(view, R.id.iv_06, "field 'iv06'");
    view = finder.findRequiredView(source, R.id.et_04, "field 'et04'");
    target.et04 = finder.castView(view, R.id.et_04, "field 'et04'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view = finder.findRequiredView(source, R.id.bt_02, "field 'bt02'");
    target.bt02 = finder.castView(view, R.id.bt_02, "field 'bt02'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; a field added to bind without a
   * matching line here would stay referenced after the view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tv01 = null;
    target.iv01 = null;
    target.iv02 = null;
    target.et01 = null;
    target.iv03 = null;
    target.tv02 = null;
    target.iv04 = null;
    target.et02 = null;
    target.iv05 = null;
    target.et03 = null;
    target.iv06 = null;
    target.et04 = null;
    target.bt01 = null;
    target.bt02 = null;
    target.activityMain = null;
    target.tv03 = null;
  }
}
