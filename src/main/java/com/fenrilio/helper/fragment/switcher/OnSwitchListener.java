/*
 * Called after a switch with the fragment and its list position.
 */
package com.fenrilio.helper.fragment.switcher;

public interface OnSwitchListener<T>
{
    public abstract void onSwitch(T fragment, int position);
}
