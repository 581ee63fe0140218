package com.si.fifa2017.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.si.fifa2017.fragments.MatchesFragment;
import com.si.fifa2017.fragments.PlayerFragment;

import java.util.ArrayList;

/**
 * Team pager: page 0 lists matches, page 1 lists players.
 */
public class TeamPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    ArrayList<String> titles;

    // global variables to be sent to child fragments
    String teamId, teamName;

    public TeamPagerAdapter(FragmentManager fm, ArrayList<String> titles, String teamId, String teamName) {
        super(fm);
        fragmentManager = fm;
        this.titles = titles;
        this.teamId = teamId;
        this.teamName = teamName;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 leave fragment null, and the setArguments call below then throws, so
        // titles must not hold more than two entries.
        Fragment fragment = null;
        switch(position) {
            case 0:
                fragment = new MatchesFragment();
                break;

            case 1:
                fragment = new PlayerFragment();
                break;

            default:
                break;
        }

        Bundle data = new Bundle();
        // Every page gets its position as a string plus the team id under "teamid".
        data.putString("pos", ""+position);
        if(position == 0)
        {
            data.putString("teamid", teamId);
        }
        else
        {
            data.putString("teamid", teamId);
        }
        data.putString("teamname", teamName); //sent regardless of position

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
