/*
 * Serves a fixed list of fragments as view-pager pages, with titles taken from a parallel list by
 * the same index.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LearnVpAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> data;
    private List<String> titles;

    public LearnVpAdapter(FragmentManager fm, Context context, List<Fragment> data, List<String> titles) {
        super(fm);
        this.data = data;
        this.context = context;
        this.titles = titles;
    }

    public void addFragment(List<Fragment> listFragment) {

    }

    @Override
    public Fragment getItem(int position) {
        // Indexes straight into the list; the pager asks only for positions below getCount, the
        // fragment list's size.
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment index, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }


}
