/*
 * Shows one fragment at a time inside a container view, using the activity's support
 * FragmentManager. Fragments are registered by class, either as ready instances or as classes that
 * ReflectUtil.newInstance creates on first selection. The inherited map keeps them in insertion
 * order, and syncLists copies its values into the position list. Every selection goes through
 * showFragment, which hides each known fragment, adds or shows the chosen one, notifies the
 * listener and records it as current.
 */
package com.fenrilio.helper.fragment.switcher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.fenrilio.helper.activity.AppV4Activity;
import com.fenrilio.helper.util.ReflectUtil;
import com.fenrilio.helper.verify.AnnotationVerifier;

class ActivityFragmentSwitcher extends FragmentSwitcher<Fragment>
{
    /**
     * Id of the view that fragments are added into on their first display.
     */
    protected int containerId;

    /**
     * Last fragment shown. It is hidden on the next switch even when the map no longer holds it,
     * as after selectFragment replaces an instance of the same class.
     */
    private Fragment current;

    private FragmentManager manager;

    public ActivityFragmentSwitcher(final AppV4Activity sender,
                                    int containerId)
    {
        // When AnnotationVerifier.isValid rejects the pair, manager stays null, so showFragment
        // throws and the select methods catch the exception.
        if (AnnotationVerifier.isValid(sender, this))
        {
            this.manager = sender.getSupportFragmentManager();
            this.containerId = containerId;
        }
    }

    @Override
    public FragmentSwitcher<Fragment> addTypes(Class<? extends Fragment>... classes)
    {
        for (int i = 0; i < classes.length; i++)
        {
            try
            {
                // A null value marks a class to be created when first selected. Putting a class
                // that is already registered resets its instance to null but keeps its position.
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
                // Keyed by runtime class, so a second instance of one class replaces the first in
                // place. A null element throws at getClass and is skipped.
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
        Fragment fragment = null;
        // There are three cases: a registered instance is reused; a registered class without an
        // instance, or an unregistered class, is instantiated and stored, with new classes going
        // to the end of the order.
        if (this.fragmentsByType.containsKey(fragmentType))
        {
            fragment = this.fragmentsByType.get(fragmentType);
            if (fragment == null)
            {
                try
                {
                    fragment = ReflectUtil.newInstance(fragmentType);
                    this.fragmentsByType.put(fragmentType, fragment);
                    this.syncLists();
                }
                catch (Exception e)
                {
                    // nothing
                }
            }
        }
        else
        {
            try
            {
                fragment = ReflectUtil.newInstance(fragmentType);
                this.fragmentsByType.put(fragmentType, fragment);
                this.syncLists();
            }
            catch (Exception e)
            {
                // nothing
            }
        }
        // If creation failed, fragment is still null and showFragment throws; the exception is
        // printed rather than propagated.
        try
        {
            this.showFragment(fragment);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void selectFragment(Fragment fragment)
    {
        // A null fragment throws, either at getClass or at isAdded before the commit, and is
        // swallowed, so the display stays as it was.
        try
        {
            // An unknown instance of an already registered class replaces the old one. The old
            // one, if shown, is hidden as the current fragment.
            if (!this.fragmentsByType.containsValue(fragment))
            {
                this.fragmentsByType.put(fragment.getClass(), fragment);
                this.syncLists();
            }
            this.showFragment(fragment);
        }
        catch (Exception e)
        {
            // nothing
        }
    }

    protected void showFragment(Fragment fragment)
    {
        FragmentTransaction transaction = this.manager.beginTransaction();
        // Every registered instance is hidden, not just current, so after the commit only the
        // chosen fragment is visible among those this switcher knows.
        for (Fragment fg : this.fragmentsByType.values())
        {
            if (fg != null)
            {
                transaction.hide(fg);
            }
        }
        if (this.current != null)
        {
            transaction.hide(this.current);
        }
        // A fragment that is already attached is only shown. Otherwise it is added to containerId,
        // so each fragment is added once and afterwards only toggled.
        if (fragment.isAdded())
        {
            transaction.show(fragment);
        }
        else
        {
            transaction.add(this.containerId, fragment).show(
                    fragment);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, though the change may then not be restored.
        transaction.commitAllowingStateLoss();
        try
        {
            // The position is the fragment's index in the list, or -1 if it is absent. A missing
            // listener throws here, and that is swallowed so current is still updated.
            this.listener.onSwitch(fragment, this.fragments
                    .indexOf(fragment));
        }
        catch (Exception e)
        {
            // nothing
        }
        this.current = fragment;
    }

    @Override
    protected void syncLists()
    {
        // Rebuilt from the map's values, so list positions follow registration order, null
        // placeholders included.
        this.fragments.clear();
        this.fragments.addAll(this.fragmentsByType.values());
    }

    @Override
    public void setListener(OnSwitchListener<Fragment> listener)
    {
        this.listener = listener;
    }

}
