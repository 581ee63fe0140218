/*
 * Shows six group tabs, A to F, in a ViewPager and loads a banner ad. The pages come from
 * GroupPagerAdapter on the child fragment manager, and the TabLayout is tied to the pager so its
 * tabs follow the pages. The fragment sends no network request of its own.
 */
package com.si.fifa2017.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.adapters.GroupPagerAdapter;

import java.util.ArrayList;

public class PointFragment extends Fragment
{
    ArrayList<String> tabTitles;
    GroupPagerAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabTitles = new ArrayList<>();
        // The titles go in this order, and the tabs appear in the same order.
        tabTitles.add("A");
        tabTitles.add("B");
        tabTitles.add("C");
        tabTitles.add("D");
        tabTitles.add("E");
        tabTitles.add("F");

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new GroupPagerAdapter(getChildFragmentManager(), tabTitles, "", "");
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the tab
        // selection and the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        // ColorStateList.valueOf gives one colour for every state, so selected and unselected tab
        // text are both blue.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.BLUE));

        adView = (AdView) view.findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is set after loadAd has already been called.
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
