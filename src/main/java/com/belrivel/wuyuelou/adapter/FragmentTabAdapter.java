/*
 * Serves a fixed list of fragments as pager tabs through FragmentPagerAdapter, optionally with tab
 * titles; the page count follows the fragment list.
 */
package com.belrivel.wuyuelou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Set only by the three-argument constructor; getPageTitle reads it.
     */
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance at that position; FragmentPagerAdapter calls this
        // only when it has no fragment for the position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps positions past the end of the title list, for example position 4 with 3
        // titles shows title 1.
        return titles.get(position%titles.size());
    }


}
