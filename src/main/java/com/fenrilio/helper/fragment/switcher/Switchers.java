/*
 * Factory that picks the switcher by host. A container id gives one that adds, shows and hides
 * fragments in that view; a ViewPager gives one that pages between them.
 */
package com.fenrilio.helper.fragment.switcher;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenrilio.helper.activity.AppV4Activity;

public final class Switchers
{
    public static FragmentSwitcher<Fragment> create(AppV4Activity activity, int containerId)
    {
        return new ActivityFragmentSwitcher(activity, containerId);
    }

    public static FragmentSwitcher<Fragment> create(AppV4Activity activity, ViewPager viewPager)
    {
        return new ViewPagerFragmentSwitcher(activity, viewPager);
    }
}
