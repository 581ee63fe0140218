/*
 * Hosts the main screen: a toolbar, a tab strip bound to a ViewPager of seven sections, and a
 * banner ad. When a network is available, onCreate also runs a StatusTask that sends the token
 * stored in AppController to the server. This is the same request MyFirebaseInstanceIDService
 * makes on token refresh, so a token saved while offline is sent again here. onCreate ends by
 * passing the activity to RateUsHelper.
 */
package com.si.fifa2017;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.Utils.RateUsHelper;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.adapters.MainPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
{

    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    MainPagerAdapter adapter;
    ArrayList<String> tabTitles;
    AdView adView;
    AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The cast succeeds only when AppController is the application class; it supplies both the
        // network check and the stored token.
        appController = (AppController) getApplicationContext();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        if (appController.isNetworkConnected())
        {
            // Runs only when a network is available; otherwise the token is not sent on this
            // launch.
            new StatusTask().execute();
        }

        // The adapter receives the titles in this order, seven of them, from "News" at index 0 to
        // "Feeds" at index 6.
        tabTitles = new ArrayList<>();
        tabTitles.add("News");
        tabTitles.add("Matches");
        tabTitles.add("Point-Table");
        tabTitles.add("Team");
        tabTitles.add("Venue");
        tabTitles.add("History");
        tabTitles.add("Feeds");

        adapter = new MainPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so setupWithViewPager builds one tab per page of this adapter
        // and labels each tab with that page's title.
        tabLayout.setupWithViewPager(viewPager);
        // A single white ColorStateList gives selected and unselected tab text the same colour.
        tabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));

        adView = (AdView) findViewById(R.id.adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every override only calls its AdListener base method, so ad events, a failed load
        // included, add no behaviour here.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void c()
            {
                super.c();
            }

            @Override
            public void a()
            {
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                super.onAdFailedToLoad(i);
            }
        });


       RateUsHelper.checkAndShowRateDialog(this);
    }

    public class StatusTask extends AsyncTask<String,Void,String>
    {
        String status;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                ServerRequest client = new ServerRequest();
                // Sends the same "method" and "token" pairs as the token-refresh task, but here
                // the token is read from AppController on the background thread.
                String inStr = client.sendRequest(Urls.apiUrl, 2, new ArrayList<NameValuePair>(Arrays.asList(
                        new BasicNameValuePair("method", "token"),
                        new BasicNameValuePair("token",appController.getToken()))));
                Log.d("Response: ", "> " + inStr);

                if (inStr != null) {
                    JSONObject jsonObject = new JSONObject(inStr);
                    status = jsonObject.getString("status");
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
            }
            catch (Exception e)
            {
                Log.d("Background Task",e.toString());
            }
            // status is null when there was no reply, when the reply failed to parse, or when it
            // had no "status" field; every exception is caught and logged.
            return status;
        }

        @Override
        protected void onPostExecute(String status) {

        }
    }
}
