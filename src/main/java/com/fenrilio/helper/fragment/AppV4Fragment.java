/*
 * Support fragment base whose openActivity starts another activity by class, using the host
 * activity as the context.
 */
package com.fenrilio.helper.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Base support-library fragment.
 */
public class AppV4Fragment extends Fragment
{
    public void openActivity(Class<?> cls)
    {
        startActivity(new Intent(getActivity(), cls));
    }
}
