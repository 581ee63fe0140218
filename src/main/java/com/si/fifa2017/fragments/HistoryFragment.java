/*
 * Loads a list of past tournaments from the app's API and shows it in a vertical RecyclerView.
 * initViews sets up the list and starts a HistoryTask only when AppController reports a
 * connection. The task posts method=history through ServerRequest on a background thread and turns
 * the reply into a JSONObject. On the main thread, parseHistory builds HistoryItem rows from the
 * "news" array and attaches a new HistoryAdapter. A null reply shows a toast, while a JSON error
 * leaves the list empty and only prints the stack trace.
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
import com.si.fifa2017.adapters.HistoryAdapter;
import com.si.fifa2017.models.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Replaced with a new list on every successful parse and handed to the adapter as is.
     */
    ArrayList<HistoryItem> items;
    HistoryAdapter adapter;
    AppController appController;
    /**
     * Built by the task's onPreExecute on the main thread before the request starts.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Runs from onCreateView, so every time the view is recreated a new request is sent.
        if(appController.isNetworkConnected())
            new HistoryTask().execute(new String[0]);
    }

    /**
     * Raw AsyncTask whose parameters arrive as the String[] passed to execute.
     */
    private class HistoryTask extends AsyncTask {
        String status;

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast works because initViews passes a String[], which Java hands over as the
            // varargs array itself. Calling execute() with no arguments would give an Object[] and
            // throw ClassCastException here.
            return fetchHistory((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            parseHistory((JSONObject) obj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HistoryFragment.this.getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Runs on the background thread. It returns null both when the reply is null and when it
         * is not valid JSON, so parseHistory treats the two the same way.
         */
        protected JSONObject fetchHistory(String... args) {
            ServerRequest sr = new ServerRequest();
            String url=Urls.apiUrl;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "history"));
            String json = sr.sendRequest(url, 2, params);

            // A null reply is logged as "> null".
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
         * Expects {"status": ..., "news": [{year, country, final_t1, final_t2, winner,
         * total_team}, ...]}. getString throws JSONException for any missing key, and the adapter
         * is set only after the loop, so one incomplete entry drops the whole list. An empty
         * "news" array gives an empty list with no toast.
         */
        protected void parseHistory(JSONObject jsonObject) {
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
                        jsonObject1 = array.getJSONObject(i);
                        HistoryItem item = new HistoryItem(jsonObject1.getString("year"),
                                jsonObject1.getString("country"), jsonObject1.getString("final_t1"),
                                jsonObject1.getString("final_t2"), jsonObject1.getString("winner"),
                                jsonObject1.getString("total_team"));
                        items.add(item);
                    }
                    adapter = new HistoryAdapter(getActivity(), items, "");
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
