/*
 * Shows one team's details in two tabs, Matches and Players, under a toolbar with a back arrow and
 * above a banner ad. The team id and name come from the launching intent's "team" and "teamname"
 * extras. Both are passed, together with the tab titles, directly to TeamPagerAdapter.
 */
package com.si.fifa2017;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.adapters.TeamPagerAdapter;

import java.util.ArrayList;

public class TeamDetailsActivity extends AppCompatActivity
{

    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar toolbar;
    TeamPagerAdapter adapter;
    ArrayList<String> tabTitles;
    AdView adView;

    String teamId, teamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Team Details");
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // used below, which otherwise can return null.
        setSupportActionBar(toolbar);

        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // adapter.
        teamId = getIntent().getStringExtra("team");
        teamName = getIntent().getStringExtra("teamname");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The custom icon is set after up display is enabled, so it replaces the default
        // indicator. The listener below sends a tap on it to onBackPressed.
        toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabTitles = new ArrayList<>();
        tabTitles.add("Matches");
        tabTitles.add("Players");

        // The list has two titles, so Matches sits at index 0 and Players at index 1.
        adapter = new TeamPagerAdapter(getSupportFragmentManager(), tabTitles, teamId, teamName);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));


        adView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Each override only calls its AdListener base method, adding no behaviour of its own.
        adView.setAdListener(new AdListener() {
            @Override
            public void c() {
                super.c();
            }

            @Override
            public void a() {
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
