/*
 * Converts sizes written for a design width into pixels for the actual screen width and applies
 * them to views. scale multiplies a value by width/designSize and truncates to int; scaleFont
 * keeps the float and also multiplies by fontScale for pixel text sizes. scaleViews walks a view
 * tree and lets TagParser read each view's tag and call the apply methods here. Entry animations
 * are collected in one StaggerAnimator and played after the walk. The apply methods return the
 * same view they receive, so calls can be chained.
 */
package com.fenrilio.helper.scale;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrilio.helper.animation.StaggerAnimator;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.verify.ChecksumTag;

@ChecksumTag
final class ScreenScaler extends BaseScaler implements Scaler
{
    /**
     * Width of the design that input values are measured against.
     */
    private int designSize;

    /**
     * Extra factor applied only to text sizes.
     */
    private float fontScale;

    ScreenScaler(final AppApplication application,
                 int designSize,
                 float fontScale)
    {
        super(application);
        this.designSize = designSize;
        this.fontScale = fontScale;
    }

    public View applyLimits(View view,
                            int minWidth,
                            int minHeight,
                            int maxWidth,
                            int maxHeight)
    {
        try
        {
            // A zero limit is skipped, not set. Setters are looked up by name on the runtime
            // class, so any view with public int setters of these names works. A missing setter
            // throws, and the limits after it are not applied.
            if (minWidth != 0)
            {
                view.getClass().getMethod("setMinWidth", int.class).invoke(
                        view, this.scale(minWidth));
            }
            if (minHeight != 0)
            {
                view.getClass().getMethod("setMinHeight", int.class).invoke(
                        view, this.scale(minHeight));
            }
            if (maxWidth != 0)
            {
                view.getClass().getMethod("setMaxWidth", int.class).invoke(view,
                        this.scale(maxWidth));
            }
            if (maxHeight != 0)
            {
                view.getClass().getMethod("setMaxHeight", int.class).invoke(view,
                        this.scale(maxHeight));
            }
        }
        catch (Exception e)
        {
            // nothing
        }
        return view;
    }

    public View applyPadding(View view,
                             int left,
                             int top,
                             int right,
                             int bottom)
    {
        try
        {
            // All four sides are replaced by their scaled pixel values.
            view.setPadding(this.scale(left), this.scale(top), this.scale(
                    right), this.scale(bottom));
        }
        catch (Exception e)
        {
            // nothing
        }
        return view;
    }

    public View applyMargins(View view,
                             int left,
                             int top,
                             int right,
                             int bottom)
    {
        try
        {
            // Needs MarginLayoutParams; any other params type throws ClassCastException, which is
            // swallowed, and the margins stay unchanged.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            params.leftMargin = this.scale(left);
            params.topMargin = this.scale(top);
            params.rightMargin = this.scale(right);
            params.bottomMargin = this.scale(bottom);
        }
        catch (Exception e)
        {
            // nothing
        }
        return view;
    }

    public View applyDimens(View view,
                            int width,
                            int height,
                            int textSize)
    {
        // Size is applied first, then text size on the same view.
        return this.applyTextSize(this.applySize(view, width, height),
                textSize);
    }

    public View applySize(View view,
                          int width,
                          int height)
    {
        try
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            // A value that scales to 0 leaves that dimension untouched, so (0,48) changes only the
            // height. Small inputs whose scaled value truncates to 0 are skipped the same way.
            int sw = this.scale(width), sh = this.scale(height);
            if (sw != 0)
            {
                params.width = sw;
            }
            if (sh != 0)
            {
                params.height = sh;
            }
        }
        catch (Exception e)
        {
            // nothing
        }
        return view;
    }

    public View applyTextSize(View view,
                              int textSize)
    {
        // Text size is set in pixels from scaleFont, so the unit is not sp. A view that is not a
        // TextView is returned unchanged.
        if (view instanceof TextView)
        {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .scaleFont(textSize));
        }
        else if (view instanceof EditText)
        {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .scaleFont(textSize));
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .scaleFont(textSize));
        }
        else if (view instanceof CheckBox)
        {
            ((CheckBox) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .scaleFont(textSize));
        }
        else if (view instanceof RadioButton)
        {
            ((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this
                    .scaleFont(textSize));
        }
        return view;
    }

    @Override
    public View scaleViews(ViewGroup parent)
    {
        TagParser tagParser = new TagParser();
        StaggerAnimator animator = new StaggerAnimator();
        // Animations are only queued during the walk and are played together afterwards, in walk
        // order.
        View root = this.walkViews(parent, tagParser, animator);
        animator.playStagger();
        return root;
    }

    @Override
    public int scale(int original)
    {
        // Example with width 1080 and designSize 720: scale(20) = 1080*20/720 = 30. Fractions are
        // truncated, so scale(1) gives 1 instead of 1.5.
        return (int) this.proportion(this.width, this.designSize, original);
    }

    public float scaleFont(int original)
    {
        // Same proportion, kept fractional: with fontScale 1.2 on that screen, scaleFont(20) is
        // 36.0.
        return this.proportion(this.width, this.designSize, original)
                * this.fontScale;
    }

    private View walkViews(ViewGroup parent,
                           TagParser tagParser,
                           StaggerAnimator animator)
    {
        // The group's own tag is applied before its children, depth first, so animations queue in
        // pre-order of the tree.
        tagParser.apply(this.tagString(parent.getTag()), parent, this,
                animator);
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup)
            {
                this.walkViews((ViewGroup) child, tagParser, animator);
            }
            else
            {
                tagParser.apply(this.tagString(child.getTag()), child, this,
                        animator);
            }
        }
        return parent;
    }

    private float proportion(float original,
                             float screen,
                             float design)
    {
        // Arguments arrive as (screen width, designSize, value), so both branches equal
        // width*value/designSize and only the order of float operations differs. Example: (1080,
        // 720, 20) takes the first branch, 1080/(720/20) = 30.
        return screen > design ? original / (screen / design) : (design
                / screen * original);
    }

    private String tagString(Object tag)
    {
        // A null tag throws on toString and yields the empty string, which TagParser ignores.
        String str = "";
        try
        {
            str = tag.toString();
        }
        catch (Exception e)
        {

        }
        return str;
    }
}
