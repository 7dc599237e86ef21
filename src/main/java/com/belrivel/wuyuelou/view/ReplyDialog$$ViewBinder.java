/*
 * Attaches ReplyDialog's text field and send button from its layout and forwards debounced clicks
 * on the button to the dialog's click method. unbind clears both fields but leaves the listener
 * set.
 */
package com.belrivel.wuyuelou.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivel.wuyuelou.R;

public class ReplyDialog$$ViewBinder<T extends com.belrivel.wuyuelou.view.ReplyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    // The one view serves as both the button field and the click source, so a missing id fails
    // here with this description.
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01' and method 'click'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.et01 = null;
    target.bt01 = null;
  }
}
