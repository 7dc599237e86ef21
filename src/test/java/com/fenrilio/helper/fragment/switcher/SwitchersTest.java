package com.fenrilio.helper.fragment.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrilio.helper.activity.AppV4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The switchers are made as the app's screens make them, after the application has started the
 * licence check that their constructors consult.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchersTest {

    private static final int CONTAINER = 0x7f7f0001;

    private static final int PAGER = 0x7f7f0002;

    public static class HostActivity extends AppV4Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            root.addView(container);
            ViewPager pager = new ViewPager(this);
            pager.setId(PAGER);
            root.addView(pager);
            setContentView(root);
        }
    }

    public static class FirstFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(getActivity());
        }
    }

    public static class SecondFragment extends FirstFragment {
    }

    private final List<Integer> positions = new ArrayList<Integer>();

    private final OnSwitchListener<Fragment> recorder = new OnSwitchListener<Fragment>() {
        @Override
        public void onSwitch(Fragment fragment, int position) {
            positions.add(position);
        }
    };

    @Test
    public void containerSwitcherShowsSelectedAndHidesTheOthers() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentSwitcher<Fragment> switcher = Switchers.create(activity, CONTAINER);
        switcher.addTypes(FirstFragment.class, SecondFragment.class);
        switcher.setListener(recorder);

        switcher.selectType(SecondFragment.class);
        manager.executePendingTransactions();
        Fragment second = manager.findFragmentById(CONTAINER);
        assertTrue(second instanceof SecondFragment);
        assertTrue(second.isVisible());

        switcher.selectType(FirstFragment.class);
        manager.executePendingTransactions();
        assertEquals(2, manager.getFragments().size());
        for (Fragment fragment : manager.getFragments()) {
            assertEquals(fragment instanceof SecondFragment, fragment.isHidden());
        }

        // Selecting the shown type again keeps the same instance and its registration position.
        switcher.selectType(FirstFragment.class);
        manager.executePendingTransactions();
        assertEquals(2, manager.getFragments().size());
        assertEquals("[1, 0, 0]", positions.toString());
    }

    @Test
    public void pagerSwitcherMovesToTheSelectedTypesPage() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(PAGER);
        FragmentSwitcher<Fragment> switcher = Switchers.create(activity, pager);
        switcher.addTypes(FirstFragment.class, SecondFragment.class);
        switcher.setListener(recorder);

        switcher.selectType(SecondFragment.class);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[1]", positions.toString());
    }
}
