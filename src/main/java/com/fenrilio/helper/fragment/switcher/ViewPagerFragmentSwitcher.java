/*
 * Shows registered fragments as pages of a ViewPager through a FragmentPagerAdapter built on the
 * activity's support FragmentManager. The inherited map keeps classes in insertion order.
 * syncLists copies the map's keys into types and its values into fragments, so both lists share
 * positions, and then tells the adapter the data changed. Selection only moves the pager with
 * setCurrentItem; the page-change callback records the current fragment and notifies the listener.
 * Classes registered without an instance are created by the adapter when the pager first asks for
 * that page.
 */
package com.fenrilio.helper.fragment.switcher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenrilio.helper.activity.AppV4Activity;
import com.fenrilio.helper.util.ReflectUtil;
import com.fenrilio.helper.verify.AnnotationVerifier;

import java.util.ArrayList;
import java.util.List;

class ViewPagerFragmentSwitcher extends FragmentSwitcher<Fragment>
{
    /**
     * Classes in map order: types.get(i) is the key whose instance is fragments.get(i).
     */
    protected List<Class<?>> types = new ArrayList<Class<?>>();

    private FragmentManager manager;

    private FragmentTabAdapter adapter;

    private Fragment current;

    private ViewPager pager;

    public ViewPagerFragmentSwitcher(final AppV4Activity sender,
                                     ViewPager pager)
    {
        // Pager, manager and the adapter that syncLists notifies are set up only when
        // AnnotationVerifier.isValid accepts the pair.
        if (AnnotationVerifier.isValid(sender, this))
        {
            this.pager = pager;
            this.manager = sender.getSupportFragmentManager();
            this.adapter = new FragmentTabAdapter(this.manager);
            // The adapter reads the outer fragments and types lists directly, so they are changed
            // only through syncLists and getItem, which keep the two aligned.
            pager.setAdapter(this.adapter);
            this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {

                @Override
                public void onPageScrollStateChanged(int arg0)
                {
                    // nothing
                }

                @Override
                public void onPageScrolled(int arg0,
                                           float arg1,
                                           int arg2)
                {
                    // nothing
                }

                @Override
                public void onPageSelected(int position)
                {
                    try
                    {
                        // Runs for swipes and for setCurrentItem calls that change the page. The
                        // try swallows a missing listener or an out-of-range position.
                        current = fragments.get(position);
                        listener.onSwitch(current, position);
                    }
                    catch (Exception e)
                    {
                        // nothing
                    }
                }
            });
        }
    }

    @Override
    public FragmentSwitcher<Fragment> addTypes(Class<? extends Fragment>... classes)
    {
        for (int i = 0; i < classes.length; i++)
        {
            try
            {
                // The adapter's getItem creates the instance when the pager first needs this page.
                this.fragmentsByType.put(classes[i], null);
            }
            catch (Exception e)
            {
                // nothing
            }
        }
        this.syncLists();
        return this;
    }

    @Override
    public FragmentSwitcher<Fragment> addFragments(Fragment... fragments)
    {
        for (int i = 0; i < fragments.length; i++)
        {
            try
            {
                // Same-class instances replace each other in place; a null element throws at
                // getClass and is skipped.
                this.fragmentsByType.put(fragments[i].getClass(), fragments[i]);
            }
            catch (Exception e)
            {
                // nothing
            }
        }
        this.syncLists();
        return this;
    }

    @Override
    public void selectType(Class<? extends Fragment> fragmentType)
    {
        if (this.fragmentsByType.containsKey(fragmentType))
        {
            // A registered class is selected by its index in types, even while its instance is
            // still null.
            this.selectPosition(this.types.indexOf(fragmentType));
        }
        else
        {
            try
            {
                // An unregistered class is created now and appended last by the map. The lists are
                // rebuilt before its index is looked up.
                this.fragmentsByType.put(fragmentType, ReflectUtil
                        .newInstance(fragmentType));
                this.syncLists();
                this.selectPosition(this.types.indexOf(fragmentType));
            }
            catch (Exception e)
            {
                // nothing
            }
        }
    }

    @Override
    public void selectFragment(Fragment fragment)
    {
        if (this.fragments.contains(fragment))
        {
            // A known instance only needs the pager moved to its page.
            this.selectPosition(this.fragments.indexOf(fragment));
        }
        else
        {
            try
            {
                Fragment old = this.fragmentsByType.get(fragment.getClass());
                // FragmentPagerAdapter reuses a fragment that the manager already holds for a
                // position and then skips getItem. The old instance is therefore removed, and the
                // removal is executed now, before syncLists notifies the adapter, so that the new
                // instance is requested at that index. The removal happens only when the old
                // instance belongs to this manager.
                if (old != null && old.getFragmentManager() == this.manager)
                {
                    this.manager.beginTransaction().remove(old).commitAllowingStateLoss();
                    this.manager.executePendingTransactions();
                }
                // put keeps the class's position, so the new instance takes the old page index; a
                // class not yet registered goes last.
                this.fragmentsByType.put(fragment.getClass(), fragment);
                this.syncLists();
                this.selectPosition(this.fragments.indexOf(fragment));
            }
            catch (Exception e)
            {
                // nothing
            }
        }
    }

    public void selectPosition(int position)
    {
        try
        {
            // Failures such as an unset pager are swallowed, and the page stays unchanged.
            this.pager.setCurrentItem(position);
        }
        catch (Exception e)
        {
            // nothing
        }
    }

    @Override
    protected void syncLists()
    {
        this.types.clear();
        this.fragments.clear();
        this.types.addAll(this.fragmentsByType.keySet());
        this.fragments.addAll(this.fragmentsByType.values());
        // Makes the pager recount its pages and ask getItemPosition about each live fragment.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener(OnSwitchListener<Fragment> listener)
    {
        this.listener = listener;
    }

    private class FragmentTabAdapter extends FragmentPagerAdapter
    {
        public FragmentTabAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Counts null placeholders too, so every registered class has a page.
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Fragments dropped from the list report POSITION_NONE, so the pager destroys their
            // pages; kept fragments stay where they are.
            return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls this only when the manager holds no fragment for the
            // position yet.
            Fragment fragment = fragments.get(position);
            if (fragment == null)
            {
                try
                {
                    // The new instance is stored in the map under the same key, which keeps the
                    // order, and in the list at the same index. Example: types [A,B,C] and
                    // fragments [a,b,null] with position 2 gives fragments [a,b,c]. If creation
                    // fails, null is returned.
                    Class<?> type = types.get(position);
                    fragmentsByType.put(type,
                            fragment = (Fragment) ReflectUtil.newInstance(type));
                    fragments.remove(position);
                    fragments.add(position, fragment);
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
            return fragment;
        }
    }

}
