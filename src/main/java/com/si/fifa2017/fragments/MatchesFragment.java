/*
 * Shows the matches of one team, named by the fragment argument "teamname", in a vertical list
 * with a blank separator row after every five matches. initViews sets up the list and starts a
 * MatchesTask when AppController reports a connection. The task posts method=matches together with
 * team_name on a background thread and parses the reply on the main thread into Match objects for
 * a new MatchesAdapter. A null reply shows a toast, and a JSON error only prints the stack trace.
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

import com.si.fifa2017.R;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.adapters.MatchesAdapter;
import com.si.fifa2017.models.Match;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchesFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt on each successful parse; separator rows and real matches share this one list.
     */
    ArrayList<Match> items;
    MatchesAdapter adapter;
    AppController appController;
    /**
     * Created in onPreExecute before the request runs.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_matches, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Without a connection no task starts and the list stays empty.
        if(appController.isNetworkConnected())
            new MatchesTask().execute(new String[0]);
    }

    private class MatchesTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because initViews executes with a String[].
            return fetchMatches((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            parseMatches((JSONObject) obj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MatchesFragment.this.getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Runs on the background thread and returns null when the reply is null or cannot be
         * parsed as JSON.
         */
        protected JSONObject fetchMatches(String... args) {
            ServerRequest sr = new ServerRequest();
            String url=Urls.apiUrl;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "matches"));
            // This reads "teamname" from the fragment's arguments on the
            // background thread; the fragment must be created with that argument.
            params.add(new BasicNameValuePair("team_name", getArguments().getString("teamname")));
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
         * Unlike the other fragments, it does not read "status". Each entry must hold team1,
         * team2, date, location, result, group_id, is_current, vote_team1 and vote_team2, all read
         * as strings; one missing key throws and no adapter is set. Example: 7 matches give rows
         * 0-4, a separator, then rows 5-6, for 8 items.
         */
        protected void parseMatches(JSONObject jsonObject) {
            JSONObject jsonObject1=null;
            if(jsonObject!=null)
            {
                try
                {
                    // The match entries are read from the array under the key "news".
                    JSONArray array = jsonObject.getJSONArray("news");
                    items= new ArrayList<>();
                    for(int i=0;i<array.length();i++)
                    {
                        // Before elements 5, 10 and so on, an empty Match with featured=true is
                        // added as a separator row. Real rows always get featured=false, so the
                        // adapter can tell the two apart by this flag.
                        if(i>0&&i%5==0)
                        {
                            Match match = new Match();
                            match.setFeatured(true);
                            items.add(match);
                        }
                        jsonObject1 = array.getJSONObject(i);
                        // Vote counts and is_current are kept as the raw strings from the reply.
                        Match match = new Match();
                        match.setFeatured(false);
                        match.setHomeTeam(jsonObject1.getString("team1"));
                        match.setAwayTeam(jsonObject1.getString("team2"));
                        match.setDate(jsonObject1.getString("date"));
                        match.setLocation(jsonObject1.getString("location"));
                        match.setResult(jsonObject1.getString("result"));
                        match.setGroupId(jsonObject1.getString("group_id"));
                        match.setCurrent(jsonObject1.getString("is_current"));
                        match.setVoteTeam1(jsonObject1.getString("vote_team1"));
                        match.setVoteTeam2(jsonObject1.getString("vote_team2"));
                        items.add(match);
                    }
                    // A new adapter replaces any earlier one, so the list shows only this reply.
                    adapter = new MatchesAdapter(getActivity(), items, "");
                    recyclerView.setAdapter(adapter);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // Reached only when the request or the JSON parse failed.
                Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
