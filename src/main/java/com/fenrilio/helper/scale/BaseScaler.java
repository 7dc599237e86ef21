/*
 * Holds the screen size read by ScreenSize.getSize, element 0 as width and element 1 as height;
 * both stay 0 unless AnnotationVerifier.isValid accepts the application.
 */
package com.fenrilio.helper.scale;

import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.util.ScreenSize;
import com.fenrilio.helper.verify.AnnotationVerifier;

abstract class BaseScaler
{
    int width;

    int height;

    public BaseScaler(final AppApplication application)
    {
        if (AnnotationVerifier.isValid(application, this))
        {
            int[] size = ScreenSize.getSize(application);
            this.width = size[0];
            this.height = size[1];
        }
    }
}
