/*
 * Fills a vertical list with venues: initViews prepares the RecyclerView and, when AppController
 * finds a network, runs VenueTask. fetchVenues posts method "venues" on the worker thread and
 * turns the reply into a JSONObject or null. onPostExecute passes that result on the main thread
 * to parseVenues, which builds Venue rows, puts an ad header before every fifth venue and sets a
 * fresh VenueListAdapter. A null reply shows a toast, while a reply missing a field is only
 * logged.
 */
package com.si.fifa2017.fragments;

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

import com.si.fifa2017.R;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.adapters.VenueListAdapter;
import com.si.fifa2017.models.Venue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the venues fetched with method "venues".
 */
public class VenueFragment extends Fragment
{
    /**
     * Gets its layout manager in initViews and its adapter only after a successful parse.
     */
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Holds venue rows and header rows together, in the order shown; replaced on every parse.
     */
    ArrayList<Venue> items;
    VenueListAdapter adapter;
    AppController appController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_venue, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        // getActivity() must be non-null here, which holds while onCreateView runs.
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no network, no task starts, so the list stays empty and no toast appears.
        if(appController.isNetworkConnected())
            new VenueTask().execute(new String[0]);
    }

    private class VenueTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // execute receives a String[] as its full argument array, which is why this cast does
            // not fail.
            return fetchVenues((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            // obj is null when the request failed or the reply did not parse as a JSON object.
            parseVenues((JSONObject) obj);
        }

        protected JSONObject fetchVenues(String... args) {
            ServerRequest sr = new ServerRequest();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "venues"));
            // Mode 2 goes to ServerRequest unchanged; a failed request comes back as null.
            String json = sr.sendRequest(Urls.apiUrl, 2, params);

            // Logs the raw reply, printing "null" when there is none.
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
            // Reached on a null reply and on a parse error alike, so the caller cannot tell them
            // apart.
            return null;
        }

        protected void parseVenues(JSONObject jsonObject) {
            if(jsonObject!=null)
            {
                try
                {
                    // Venues are read from the "news" key, the same key the team list uses.
                    JSONArray array = jsonObject.getJSONArray("news");
                    items= new ArrayList<>();
                    // Example: 7 venues give one header, before index 5, for 8 rows in all.
                    for(int i=0;i<array.length();i++)
                    {
                        // A header Venue, shown as an ad row, goes before every fifth venue.
                        if(i>0&&i%5==0)
                        {
                            Venue header = new Venue();
                            header.setHeader(true);
                            items.add(header);
                        }
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        Venue item = new Venue();
                        // All seven keys are required; one missing key throws, the catch logs it
                        // and the adapter is not replaced.
                        item.setName(jsonObject1.getString("name"));
                        item.setCity(jsonObject1.getString("city"));
                        item.setEstablishedYear(jsonObject1.getString("established"));
                        item.setCapacity(jsonObject1.getString("capacity"));
                        item.setImage(jsonObject1.getString("image"));
                        // Coordinates are kept as the strings the server sent, with no parsing or
                        // range check.
                        item.setLatitude(jsonObject1.getString("latitude"));
                        item.setLongitude(jsonObject1.getString("longitude"));
                        items.add(item);
                    }
                    // Each parse installs a new adapter rather than updating the old one.
                    adapter = new VenueListAdapter(getActivity(), items, "");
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
