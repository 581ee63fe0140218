/*
 * Supplies the fragments of the main tabbed pager, one fixed fragment class for each position from
 * 0 to 6 in the order of the switch. Each fragment receives its position as a string argument.
 * Page count and titles come from tabTitles, so that list must have at most seven entries, ordered
 * to match the switch.
 */
package com.si.fifa2017.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.si.fifa2017.fragments.FeedFragment;
import com.si.fifa2017.fragments.HistoryFragment;
import com.si.fifa2017.fragments.HomeFragment;
import com.si.fifa2017.fragments.MatchesFragment;
import com.si.fifa2017.fragments.PointFragment;
import com.si.fifa2017.fragments.TeamFragment;
import com.si.fifa2017.fragments.VenueFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    FragmentManager fragmentManager;
    ArrayList<String> tabTitles;
    String title;

    public MainPagerAdapter(FragmentManager fm, ArrayList<String> tabTitles) {
        super(fm);
        fragmentManager = fm;
        this.tabTitles = tabTitles;

    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
     * position yet; otherwise the existing fragment is reused.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new MatchesFragment();
                break;
            case 2:
                fragment = new PointFragment();
                break;
            case 3:
                fragment = new TeamFragment();
                break;
            case 4:
                fragment = new VenueFragment();
                break;
            case 5:
                fragment = new HistoryFragment();
                break;
            case 6:
                fragment = new FeedFragment();
                break;
        }
        Bundle arguments = new Bundle();
        // Position 3 is stored as the string "3".
        arguments.putString("pos", "" + position);

        if (position == 1) {
            // Only the matches tab (position 1) gets a teamid argument, and here it is empty.
            arguments.putString("teamid", "");
        }

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        // Count and titles both come from tabTitles, so its length sets how many tabs exist.
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
