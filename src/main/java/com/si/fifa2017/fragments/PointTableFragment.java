/*
 * Shows the standings of one group, named by the fragment argument "group", in a vertical list
 * under a banner ad that keeps reloading after each failure. initViews sets up the list and the
 * ad, then starts a PointTableTask when AppController reports a connection. The task posts
 * method=points_table on a background thread. parsePointTable picks the group entry whose name
 * matches the argument, turns its teams into PointItem rows and attaches a new StandingsAdapter.
 */
package com.si.fifa2017.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.adapters.StandingsAdapter;
import com.si.fifa2017.models.PointItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointTableFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Created again for each group entry that matches the argument.
     */
    ArrayList<PointItem> items;
    StandingsAdapter adapter;
    AppController appController;
    AdView adView;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point_table, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view)
    {
        appController = (AppController)getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adView = (AdView) view.findViewById(R.id.adview);
        // Declared final so that the anonymous listener can send the same request again.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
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
                // Each failure calls loadAd again with the same request, so loading repeats until
                // an ad arrives or the view goes away.
                adView.loadAd(adRequest);
            }
        });
        // The table request runs whether or not the ad loads.
        if(appController.isNetworkConnected())
            new PointTableTask().execute(new String[0]);
    }

    private class PointTableTask extends AsyncTask {
        String status;

        @Override
        protected Object doInBackground(Object[] objects) {
            // initViews executes with a String[], so this cast holds.
            return fetchPointTable((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            parsePointTable((JSONObject) obj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Runs on the background thread and returns null for a null reply or one that is not valid
         * JSON.
         */
        protected JSONObject fetchPointTable(String... args) {
            ServerRequest sr = new ServerRequest();
            String url=Urls.apiUrl;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "points_table"));
            String json = sr.sendRequest(url, 2, params);

            Log.d("Response: ", "> " + json);

            if (json != null) {
                try
                {
                    return new JSONObject(json);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Expects {"status": ..., "group": [{"group": "GROUP A", "team": [{team_name, pid, w, d,
         * l, ga, gf, gd, pts}, ...]}, ...]}. Every group entry is checked, not only the first that
         * matches.
         */
        protected void parsePointTable(JSONObject jsonObject) {
            JSONObject jsonObject1=null;
            if(jsonObject!=null)
            {
                try
                {
                    status=jsonObject.getString("status");
                    JSONArray array = jsonObject.getJSONArray("group");

                    for(int i=0;i<array.length();i++)
                    {
                        jsonObject1=array.getJSONObject(i);
                        // An exact, case-sensitive match: argument "C" selects only the entry
                        // named "GROUP C".
                        if(jsonObject1.getString("group").equals("GROUP "+ getArguments().getString("group")))
                        {
                            // A new list for each matching entry, so if several entries match,
                            // only the last one's teams are shown.
                            items = new ArrayList<>();
                            JSONArray array2 = jsonObject1.getJSONArray("team");
                            for(int j=0;j<array2.length();j++)
                            {
                                JSONObject jsonObject2 = array2.getJSONObject(j);
                                // All nine values stay strings and are passed in the order the
                                // PointItem constructor takes them, with ga before gf.
                                PointItem item = new PointItem(jsonObject2.getString("team_name"),
                                        jsonObject2.getString("pid"),
                                        jsonObject2.getString("w"),
                                        jsonObject2.getString("d"),
                                        jsonObject2.getString("l"),
                                        jsonObject2.getString("ga"),
                                        jsonObject2.getString("gf"),
                                        jsonObject2.getString("gd"),
                                        jsonObject2.getString("pts"));
                                items.add(item);
                            }
                        }
                    }

                    // Built only after every group has been scanned, so a JSON error in any entry
                    // leaves the list without an adapter.
                    adapter = new StandingsAdapter(getActivity(), items, "");
                    recyclerView.setAdapter(adapter);

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
