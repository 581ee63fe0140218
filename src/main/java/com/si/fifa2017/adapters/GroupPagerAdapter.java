/*
 * Supplies a view pager with one PointTableFragment per title, each given a Bundle holding its
 * position and, for the first six positions, a group letter. The page count and the tab labels
 * both come from the titles list, so the size of that list decides how many pages exist and its
 * order decides how they are labelled.
 */
package com.si.fifa2017.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.si.fifa2017.fragments.PointTableFragment;

import java.util.ArrayList;

public class GroupPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    ArrayList<String> titles;

    String groupKey;
    String groupName;

    public GroupPagerAdapter(FragmentManager fm, ArrayList<String> titles, String groupKey, String groupName) {
        super(fm);
        fragmentManager = fm;
        this.titles = titles;
        this.groupKey = groupKey;
        this.groupName = groupName;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter asks for one only when it
        // holds no fragment for that position yet.
        Fragment fragment = new PointTableFragment();
        Bundle data = new Bundle();
        // The position travels as a string, so position 2 arrives as "2".
        data.putString("pos", "" + position);
        switch(position) {
            case 0:
                data.putString("group", "A");
                break;

            case 1:
                data.putString("group", "B");
                break;

            case 2:
                data.putString("group", "C");
                break;

            case 3:
                data.putString("group", "D");
                break;

            case 4:
                data.putString("group", "E");
                break;

            case 5:
                data.putString("group", "F");
                break;

            // Positions 6 and above get no "group" entry, so their fragment receives only "pos".
            default:
                break;
        }

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        // A titles list longer than six yields pages without a group letter.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
