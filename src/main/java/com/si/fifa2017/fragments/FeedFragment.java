/*
 * Shows a vertical list of tweets fetched for one fixed search term, with blank featured entries
 * mixed in among them. onCreateView inflates the layout and calls initViews, which sets up the
 * RecyclerView and starts a FeedTask only when AppController reports a network connection. The
 * task fetches on a background thread, then on the main thread inserts the featured entries and
 * attaches a new FeedAdapter, or shows a toast when nothing came back.
 */
package com.si.fifa2017.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.si.fifa2017.R;
import com.si.fifa2017.Utils.AppController;
import com.si.fifa2017.adapters.FeedAdapter;
import com.si.fifa2017.tweets.ApiClient;
import com.si.fifa2017.tweets.Tweet;

import java.util.ArrayList;

public class FeedFragment extends Fragment
{
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    FeedAdapter adapter;
    AppController appController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View view) {
        // The application context is cast to AppController, so the app's application class must be
        // AppController or this line throws ClassCastException.
        appController = (AppController) this.getActivity().getApplicationContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // No fetch is started when appController.isNetworkConnected() is false, so the list stays empty until the
        // view is recreated.
        if(appController.isNetworkConnected())
            new FeedTask().execute();
    }

    /**
     * Raw AsyncTask: parameters and result are plain Object, so onPostExecute has to cast the
     * result back to ArrayList<Tweet>.
     */
    public class FeedTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] objects) {
            // execute() is called with no arguments, so objects is empty and fetchFeeds ignores
            // it.
            return fetchFeeds(objects);
        }

        @Override
        protected void onPostExecute(Object obj) {
            // A null result passes through the cast unchanged and is handled by showFeeds.
            showFeeds((ArrayList<Tweet>) obj);
        }

        /**
         * Runs on the background thread and builds a new ApiClient on every call; whatever
         * fetchTweets returns, including null, goes on to showFeeds.
         */
        protected ArrayList<Tweet> fetchFeeds(Object... objects)
        {
            ApiClient client = new ApiClient("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
            return client.fetchTweets("fifau17wc");
        }

        /**
         * Runs on the main thread and changes the given list in place. The loop re-reads size(),
         * so each insertion lengthens it. Example: with 12 tweets, entries go in at 5 and 11,
         * giving 14 items; i then stops at 14.
         */
        protected void showFeeds(ArrayList<Tweet> list)
        {
            if(list!=null&&list.size()!=0)
            {
                for(int i=0;i<list.size();i++)
                {
                    // Inserting at i shifts the tweet that was at i to i+1, so the entries go
                    // at indices 5, 11, 17 and so on, with five tweets between them.
                    if(i%6==5)
                    {
                        Tweet featured = new Tweet();
                        featured.setFeatured(true);
                        list.add(i, featured);
                    }
                }

                adapter = new FeedAdapter(getActivity(), list, "");
                // notifyDataSetChanged is called before the adapter is attached to the RecyclerView.
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            }
            else
                Toast.makeText(appController, "no data found", Toast.LENGTH_SHORT).show();
        }
    }
}
