/*
 * Serves a ViewPager2 its pages from a caller-supplied list of fragments. The page count is the
 * list's size, and each position returns the fragment already held at that index rather than
 * building a new one.
 */
package com.selbelia.sanystore.avtivity.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentStateAdapter {
    private ArrayList<Fragment> listFragment = new ArrayList<>();

    public ViewPagerAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> listFragment) {
        super(fragmentActivity);
        this.listFragment = listFragment;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.listFragment.get(position);
    }

    @Override
    public int getItemCount() {
        return this.listFragment.size();
    }
}
