/*
 * Serves a ViewPager from a list of fragments. Page i is list element i, and the page count is the
 * list size.
 */
package com.galdarix.tatahome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so its current contents decide every later
        // getItem and getCount.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
