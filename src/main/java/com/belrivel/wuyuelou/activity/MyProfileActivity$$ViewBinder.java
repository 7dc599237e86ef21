/*
 * Binds each widget field of a MyProfileActivity to its view in the inflated layout, and releases
 * them again. bind looks up each view by resource id through the Finder and stores it on the
 * target. unbind clears the same 21 fields, so it belongs after a bind on the same target.
 */
package com.belrivel.wuyuelou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;

/**
 * The type parameter lets this binder serve MyProfileActivity or any subclass, writing straight
 * into its package-visible fields.
 */
public class MyProfileActivity$$ViewBinder<T extends MyProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout lacking any of the 21 ids fails here
   * instead of leaving a null field. The quoted text names the field in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused by every lookup; each findRequiredView overwrites it just before the
    // cast hands it to the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    // castView converts the found view to the field's declared type, here LinearLayout for back. A
    // layout that uses a different widget class for an id fails at this cast.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv_01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.rl_01, "field 'rl01'");
    target.rl01 = finder.castView(view, R.id.rl_01, "field 'rl01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.rl_02, "field 'rl02'");
    target.rl02 = finder.castView(view, R.id.rl_02, "field 'rl02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.rl_03, "field 'rl03'");
    target.rl03 = finder.castView(view, R.id.rl_03, "field 'rl03'");
    view = finder.findRequiredView(source, R.id.tv_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.rl_04, "field 'rl04'");
    target.rl04 = finder.castView(view, R.id.rl_04, "field 'rl04'");
    view = finder.findRequiredView(source, R.id.tv_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.rl_05, "field 'rl05'");
    target.rl05 = finder.castView(view, R.id.rl_05, "field 'rl05'");
    view = finder.findRequiredView(source, R.id.tv_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv_06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.rl_06, "field 'rl06'");
    target.rl06 = finder.castView(view, R.id.rl_06, "field 'rl06'");
    view = finder.findRequiredView(source, R.id.tv_07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv_07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.rl_07, "field 'rl07'");
    target.rl07 = finder.castView(view, R.id.rl_07, "field 'rl07'");
    view = finder.findRequiredView(source, R.id.iv_08, "field 'iv08'");
    target.iv08 = finder.castView(view, R.id.iv_08, "field 'iv08'");
    view = finder.findRequiredView(source, R.id.rl_08, "field 'rl08'");
    target.rl08 = finder.castView(view, R.id.rl_08, "field 'rl08'");
    view = finder.findRequiredView(source, R.id.iv_09, "field 'iv09'");
    target.iv09 = finder.castView(view, R.id.iv_09, "field 'iv09'");
    view = finder.findRequiredView(source, R.id.rl_09, "field 'rl09'");
    target.rl09 = finder.castView(view, R.id.rl_09, "field 'rl09'");
  }

  /**
   * Drops every reference taken in bind so the view tree can be released with the activity. The
   * fields must not be touched after this.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.iv01 = null;
    target.rl01 = null;
    target.tv02 = null;
    target.rl02 = null;
    target.tv03 = null;
    target.rl03 = null;
    target.tv04 = null;
    target.rl04 = null;
    target.tv05 = null;
    target.rl05 = null;
    target.tv06 = null;
    target.rl06 = null;
    target.tv07 = null;
    target.rl07 = null;
    target.iv08 = null;
    target.rl08 = null;
    target.iv09 = null;
    target.rl09 = null;
  }
}
