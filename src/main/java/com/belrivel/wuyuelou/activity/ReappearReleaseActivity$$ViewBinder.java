/*
 * Looks up each view that the ReappearReleaseActivity layout must contain by its id, casts it to
 * the type of the matching field and stores it there; unbind sets those same 16 fields back to
 * null. bind has to run before the activity reads any of these fields, and after unbind any read
 * of them gets null.
 */
package com.belrivel.wuyuelou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * T is the activity type, or a subclass of it, whose package-visible fields are filled in.
 */
public class ReappearReleaseActivity$$ViewBinder<T extends ReappearReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted field name goes
    // into that error message; the order of lookups has no effect on the result.
    view = finder.findRequiredView(source, R.id.et_10, "field 'et10'");
    // castView converts the found view to the field's declared type, here an EditText.
    target.et10 = finder.castView(view, R.id.et_10, "field 'et10'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.et_01, "field 'et01'");
    target.et01 = finder.castView(view, R.id.et_01, "field 'et01'");
    view = finder.findRequiredView(source, R.id.et_02, "field 'et02'");
    target.et02 = finder.castView(view, R.id.et_02, "field 'et02'");
    view = finder.findRequiredView(source, R.id.et_03, "field 'et03'");
    target.et03 = finder.castView(view, R.id.et_03, "field 'et03'");
    view = finder.findRequiredView(source, R.id.et_04, "field 'et04'");
    target.et04 = finder.castView(view, R.id.et_04, "field 'et04'");
    view = finder.findRequiredView(source, R.id.et_05, "field 'et05'");
    target.et05 = finder.castView(view, R.id.et_05, "field 'et05'");
    view = finder.findRequiredView(source, R.id.et_06, "field 'et06'");
    target.et06 = finder.castView(view, R.id.et_06, "field 'et06'");
    view = finder.findRequiredView(source, R.id.et_07, "field 'et07'");
    target.et07 = finder.castView(view, R.id.et_07, "field 'et07'");
    view = finder.findRequiredView(source, R.id.et_08, "field 'et08'");
    target.et08 = finder.castView(view, R.id.et_08, "field 'et08'");
    view = finder.findRequiredView(source, R.id.et_09, "field 'et09'");
    target.et09 = finder.castView(view, R.id.et_09, "field 'et09'");
    // The RecyclerView bound here is the horizontal photo strip that the activity fills later.
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.iv_02, "field 'iv02'");
    target.iv02 = finder.castView(view, R.id.iv_02, "field 'iv02'");
    view = finder.findRequiredView(source, R.id.bt_01, "field 'bt01'");
    target.bt01 = finder.castView(view, R.id.bt_01, "field 'bt01'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, covering the same
    // fields that bind sets.
    target.et10 = null;
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.et01 = null;
    target.et02 = null;
    target.et03 = null;
    target.et04 = null;
    target.et05 = null;
    target.et06 = null;
    target.et07 = null;
    target.et08 = null;
    target.et09 = null;
    target.recycle = null;
    target.iv02 = null;
    target.bt01 = null;
  }
}
