/*
 * Reads layout instructions written into a view's tag string and applies them through ScreenScaler
 * and StaggerAnimator. At most one animation marker is used per tag. Each bracket group is then
 * parsed as comma-separated integers in design units and passed to the matching scaler method. A
 * group that fails to parse is skipped without affecting the others.
 */
package com.fenrilio.helper.scale;

import android.view.View;
import android.widget.ImageView;

import com.fenrilio.helper.animation.AnimatorFactory;
import com.fenrilio.helper.animation.StaggerAnimator;

class TagParser
{
    /**
     * Scratch array reused by each group below; it holds only the group parsed last.
     */
    private String[] parts;

    // Tag syntax: %s/%t/%l/%r/%p/%b pick an entry animation, (w,h,text) sizes,
    // [l,t,r,b] padding, {l,t,r,b} margins, /minW-minH,maxW-maxH\ limits.
    void apply(String tag,
               View view,
               ScreenScaler scaler,
               StaggerAnimator animator)
    {

        if (tag != null && !tag.equals(""))
        {
            // Markers are tested in this order and only the first one present queues an animation,
            // so a tag with both %t and %s gets the scale.
            if (tag.contains("%s"))
            {
                animator.queue(AnimatorFactory.createScale(view, 1.0f));
            }
            else if (tag.contains("%t"))
            {
                animator.queue(AnimatorFactory.createFade(view, 1.0f));
            }
            else if (tag.contains("%l"))
            {
                animator.queue(AnimatorFactory.createTranslateX(view, -view
                        .getWidth()));
            }
            else if (tag.contains("%r"))
            {
                // The screen width from BaseScaler is passed as the horizontal offset, as the
                // screen height is for %b.
                animator.queue(AnimatorFactory.createTranslateX(view,
                        scaler.width));
            }
            else if (tag.contains("%p"))
            {
                animator.queue(AnimatorFactory.createTranslateY(view, -view
                        .getHeight()));
            }
            else if (tag.contains("%b"))
            {
                animator.queue(AnimatorFactory.createTranslateY(view,
                        scaler.height));
            }
            if ((parts = this.splitBetween(tag, "(", ")")) != null)
            {
                try
                {
                    // (100,50,14) sets width, height and text size, and (100,50) sets only the
                    // size. Any other count uses just the first value as the text size, for
                    // example (14).
                    if (parts.length == 3)
                    {
                        scaler.applyDimens(view, this.toInt(parts[0]), this
                                .toInt(parts[1]), this.toInt(parts[2]));
                    }
                    else if (parts.length == 2)
                    {
                        scaler.applySize(view, this.toInt(parts[0]), this
                                .toInt(parts[1]));
                    }
                    else
                    {
                        scaler.applyTextSize(view, this.toInt(parts[0]));
                    }
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
            if ((parts = this.splitBetween(tag, "[", "]")) != null)
            {
                try
                {
                    // Exactly four values are read. Fewer values throw an index exception and the
                    // group is skipped; extra values are ignored.
                    scaler.applyPadding(view, this.toInt(parts[0]), this
                            .toInt(parts[1]), this.toInt(parts[2]), this
                            .toInt(parts[3]));
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
            if ((parts = this.splitBetween(tag, "{", "}")) != null)
            {
                try
                {
                    scaler.applyMargins(view, this.toInt(parts[0]), this
                            .toInt(parts[1]), this.toInt(parts[2]), this
                            .toInt(parts[3]));
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
            // Example: /10-20,30-40\ gives min width 10, min height 20, max width 30 and max
            // height 40.
            if ((parts = this.splitBetween(tag, "/", "\\")) != null)
            {
                try
                {
                    String[] l1 = parts[0].split("-"), l2 = parts[1]
                            .split("-");
                    scaler.applyLimits(view, this.toInt(l1[0]), this
                            .toInt(l1[1]), this.toInt(l2[0]), this
                            .toInt(l2[1]));
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
            if (view instanceof ImageView)
            {
                // Clearing an ImageView's tag makes a later walk read the empty string and skip
                // it, so its values are not applied a second time.
                view.setTag(null);
            }
        }
    }

    private int toInt(String str)
    {
        // Throws NumberFormatException on non-digits or surrounding spaces; the callers' try
        // blocks turn that into a skipped group.
        return Integer.parseInt(str);
    }

    private String[] splitBetween(String str,
                                  String left,
                                  String right)
    {
        // Takes the text between the first left and the first right delimiter and splits it on
        // commas; returns null when either delimiter is missing. Spaces are kept, so "( 1,2)"
        // fails in toInt.
        return str.contains(left) && str.contains(right) ? str.substring(str
                .indexOf(left) + 1, str.indexOf(right)).split(",") : null;
    }
}
