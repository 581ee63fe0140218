/*
 * Lists the players of one team in a vertical RecyclerView. The fragment's arguments must carry
 * "teamid", which is sent to the API, and "teamname", which is shown as each player's country.
 * initViews starts a PlayerTask when AppController reports a connection. The task posts
 * method=team_player with team_id on a background thread, then parsePlayers builds Article rows,
 * with a blank featured row after every five players, and attaches a new PlayerListAdapter.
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
import com.si.fifa2017.adapters.PlayerListAdapter;
import com.si.fifa2017.models.Article;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt on each successful parse and shared with the adapter.
     */
    ArrayList<Article> items;
    PlayerListAdapter adapter;
    AppController appController;
    /**
     * Created in onPreExecute before the request starts.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        initViews(rootView);
        getArguments().getString("teamid");
        return rootView;
    }

    public void initViews(View view) {
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if(appController.isNetworkConnected())
            new PlayerTask().execute(new String[0]);
    }

    private class PlayerTask extends AsyncTask {
        String status;

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast succeeds because initViews passes a String[].
            return fetchPlayers((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            parsePlayers((JSONObject) obj);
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
         * Runs on the background thread, so getArguments is read off the main thread. Missing
         * arguments throw NullPointerException inside doInBackground.
         */
        protected JSONObject fetchPlayers(String... args) {
            ServerRequest sr = new ServerRequest();
            String url=Urls.apiUrl;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "team_player"));
            params.add(new BasicNameValuePair("team_id", getArguments().getString("teamid")));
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
            // Reached when the reply is null or is not valid JSON; parsePlayers then shows the
            // toast.
            return null;
        }

        /**
         * Reads name, role and dob from each entry in the reply's "news" array. Example: 5 players
         * give 5 rows with no separator; 6 players give a separator before the sixth, for 7 rows.
         * A missing key throws JSONException and no adapter is set.
         */
        protected void parsePlayers(JSONObject jsonObject) {
            JSONObject jsonObject1=null;
            if(jsonObject!=null)
            {
                try
                {
                    status=jsonObject.getString("status");
                    JSONArray array = jsonObject.getJSONArray("news");
                    items= new ArrayList<>();
                    for(int i=0;i<array.length();i++)
                    {
                        // The i>0 guard keeps a separator from being the first row.
                        if(i>0&&i%5==0)
                        {
                            Article featured = new Article();
                            featured.setFeatured(true);
                            items.add(featured);
                        }
                        jsonObject1 = array.getJSONObject(i);
                        Article item = new Article();
                        item.setFeatured(false);
                        item.setName(jsonObject1.getString("name"));
                        item.setRole(jsonObject1.getString("role"));
                        // The country is the team name from the arguments.
                        item.setCountry(getArguments().getString("teamname"));
                        item.setBirthDate(jsonObject1.getString("dob"));
                        items.add(item);
                    }
                    adapter = new PlayerListAdapter(getActivity(), items, "");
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
