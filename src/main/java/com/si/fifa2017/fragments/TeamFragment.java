/*
 * Shows a vertical list of teams: onCreateView inflates the layout, and initViews sets up the
 * RecyclerView and starts a TeamTask only when AppController reports a network. The task fetches
 * the JSON off the main thread in fetchTeams. onPostExecute then hands the result to parseTeams on
 * the main thread, which builds Team rows with an ad header before every fifth team and installs a
 * new TeamListAdapter. With no network no request is made and the list gets no adapter. A failed
 * request, or an answer that is not a JSON object, ends in a short toast.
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
import com.si.fifa2017.adapters.TeamListAdapter;
import com.si.fifa2017.models.Team;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the teams fetched with method "teams"; a tap opens the team's details.
 */
public class TeamFragment extends Fragment
{
    /**
     * Set up in initViews; it gets its adapter only after parseTeams succeeds.
     */
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt from scratch on each parse, holding team rows and header rows together in display
     * order.
     */
    ArrayList<Team> items;
    TeamListAdapter adapter;
    AppController appController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        // getActivity() is dereferenced here, so the fragment must be attached, as it is while
        // onCreateView runs.
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Offline, nothing is fetched and nothing is shown, not even the toast parseTeams gives
        // for a failed answer.
        if(appController.isNetworkConnected())
            new TeamTask().execute(new String[0]);
    }

    private class TeamTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because execute is given a String[] as its whole argument array, so
            // objects has that runtime type.
            return fetchTeams((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            // A null result, from a failed request or a reply that is not a JSON object, reaches
            // parseTeams and becomes the toast.
            parseTeams((JSONObject) obj);
        }

        protected JSONObject fetchTeams(String... args) {
            ServerRequest sr = new ServerRequest();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "teams"));
            // The mode argument 2 is passed to ServerRequest as is; sendRequest gives null when
            // the request fails.
            String json = sr.sendRequest(Urls.apiUrl, 2, params);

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

        protected void parseTeams(JSONObject jsonObject) {
            if(jsonObject!=null)
            {
                try
                {
                    // The list sits under the key "news" here as in the other lists; a missing key
                    // throws and drops the whole update.
                    JSONArray array = jsonObject.getJSONArray("news");
                    items= new ArrayList<>();
                    // Example: 12 teams give headers before indices 5 and 10, so items ends with
                    // 14 rows.
                    for(int i=0;i<array.length();i++)
                    {
                        // A header Team, shown as an ad row, goes before every fifth team.
                        if(i>0&&i%5==0)
                        {
                            Team header = new Team();
                            header.setHeader(true);
                            items.add(header);
                        }
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        Team item = new Team();
                        // Each of the four keys is read with getString, so a team lacking one
                        // throws, the catch only logs, and no new adapter is set.
                        item.setTeamId(jsonObject1.getString("id"));
                        item.setName(jsonObject1.getString("name"));
                        item.setRegion(jsonObject1.getString("region"));
                        item.setImage(jsonObject1.getString("image"));
                        items.add(item);
                    }
                    // A new adapter replaces any earlier one instead of updating it.
                    adapter = new TeamListAdapter(getActivity(), items, "");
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
