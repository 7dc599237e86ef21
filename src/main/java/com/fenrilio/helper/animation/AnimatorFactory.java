/*
 * Builds spring-driven animators for a view: each factory method asks one shared SpringSystem for
 * a new spring and wraps it, with the view and a limit, in a scale, fade or translation animator.
 * Every spring handed out here belongs to that one static system, which steps them all together.
 */
package com.fenrilio.helper.animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;
import com.fenrilio.helper.animation.spring.FadeAnimator;
import com.fenrilio.helper.animation.spring.ScaleAnimator;
import com.fenrilio.helper.animation.spring.SpringAnimator;
import com.fenrilio.helper.animation.spring.TranslateXAnimator;
import com.fenrilio.helper.animation.spring.TranslateYAnimator;

public final class AnimatorFactory{


    /**
     * Created once when the class is loaded and shared by every spring made below.
     */
    public static final SpringSystem springSystem = SpringSystem.create();

    public static SpringAnimator createScale(View v, float maxScale){
        return new ScaleAnimator(v, springSystem.createSpring(), maxScale);
    }

    /**
     * The second argument becomes FadeAnimator's alpha limit, whatever its name here.
     */
    public static SpringAnimator createFade(View v, float maxScale){
        return new FadeAnimator(v, springSystem.createSpring(), maxScale);
    }


    /**
     * offsetY is the pixel translation the view takes while the spring sits at 1; at 0 the view is
     * untranslated.
     */
    public static SpringAnimator createTranslateY(View v, int offsetY){
        return new TranslateYAnimator(v, springSystem.createSpring(), offsetY);
    }

    public static SpringAnimator createTranslateX(View v, int offsetX){
        return new TranslateXAnimator(v, springSystem.createSpring(), offsetX);
    }

}
