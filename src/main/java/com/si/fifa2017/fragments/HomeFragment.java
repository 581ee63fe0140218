/*
 * Loads news highlights from the app's API and shows them through VideoListAdapter in a vertical
 * list, with a blank featured row after every five real ones. initViews sets up the list and
 * starts a HomeTask when AppController reports a connection. The task shows a modal progress
 * dialog, posts method=news on a background thread, and parses the reply into Highlight items on
 * the main thread. Each branch of parseHome dismisses that dialog, whether it succeeds, hits a
 * JSON error or gets a null reply.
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
import com.si.fifa2017.adapters.VideoListAdapter;
import com.si.fifa2017.models.Highlight;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ArrayList<Highlight> items;
    VideoListAdapter adapter;
    AppController appController;
    /**
     * Shared between onPreExecute, which shows it, and parseHome, which closes it.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        appController = (AppController) getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if(appController.isNetworkConnected())
            new HomeTask().execute(new String[0]);
    }

    private class HomeTask extends AsyncTask {
        String status;

        @Override
        protected Object doInBackground(Object[] objects) {
            // initViews passes a String[], so this cast succeeds.
            return fetchHome((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // The screen was left before the answer came.
            if(getActivity()==null)
                return;
            parseHome((JSONObject) obj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog belongs to the activity and cannot be cancelled by back or by touch, so
            // only parseHome's dismiss calls close it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        /**
         * Runs on the background thread and returns null for a null reply or one that is not valid
         * JSON.
         */
        protected JSONObject fetchHome(String... args) {
            ServerRequest sr = new ServerRequest();
            String url=Urls.apiUrl;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("method", "news"));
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
         * Fills items from the reply's "news" array, reading title, description, image and link
         * from each entry. Example: 12 entries give real rows 0-4, a featured row, rows 5-9, a
         * featured row, then rows 10-11, for 14 items in all.
         */
        protected void parseHome(JSONObject jsonObject) {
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
                        // The i>0 guard keeps a featured row from coming first. Featured
                        // Highlights carry only the flag, with no title or link.
                        if(i>0&&i%5==0)
                        {
                            Highlight featured = new Highlight();
                            featured.setFeatured(true);
                            items.add(featured);
                        }
                        jsonObject1 = array.getJSONObject(i);
                        Highlight item = new Highlight();
                        item.setTitle(jsonObject1.getString("title"));
                        item.setDescription(jsonObject1.getString("description"));
                        item.setImage(jsonObject1.getString("image"));
                        item.setLink(jsonObject1.getString("link"));
                        items.add(item);
                    }
                    // The dialog is closed before the adapter is built. The catch and null
                    // branches close it too, so any new exit path must do the same.
                    progressDialog.dismiss();
                    adapter = new VideoListAdapter(getActivity(), items, "");
                    recyclerView.setAdapter(adapter);
                }
                catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
            else
            {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "No data Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
