/*
 * Base for fragment switchers, holding the state that subclasses share: a class-to-instance map in
 * insertion order, where null means not yet created; a position list mirroring its values, rebuilt
 * by syncLists after each change; and a listener.
 */
package com.fenrilio.helper.fragment.switcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.fenrilio.helper.verify.ChecksumTag;

@ChecksumTag
public abstract class FragmentSwitcher<T>
{
    protected List<T> fragments = new ArrayList<T>();

    protected LinkedHashMap<Class<?>, T> fragmentsByType = new LinkedHashMap<Class<?>, T>();

    protected OnSwitchListener<T> listener;

    public abstract FragmentSwitcher<T> addTypes(Class<? extends T>... classes);

    public abstract FragmentSwitcher<T> addFragments(T... fragments);

    public abstract void setListener(OnSwitchListener<T> listener);

    public abstract void selectType(Class<? extends T> fragmentType);

    public abstract void selectFragment(T fragment);

    protected abstract void syncLists();
}
