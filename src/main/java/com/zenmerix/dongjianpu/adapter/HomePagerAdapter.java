/*
 * Supplies a pager with one page, whose page count and title come from the tabTitle array.
 */
package com.zenmerix.dongjianpu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmerix.dongjianpu.fragment.HomePagerFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitle = {"动态简谱"};

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position is ignored, so each call builds a new HomePagerFragment. Adding a title would
        // add a page of the same fragment type.
        HomePagerFragment recomFragment = new HomePagerFragment();
        return recomFragment;
    }

    @Override
    public int getCount() {
        return tabTitle.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below tabTitle.length, which getCount keeps the pager within.
        return tabTitle[position];
    }
}
