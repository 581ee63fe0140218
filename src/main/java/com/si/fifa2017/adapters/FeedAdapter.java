/*
 * Feeds a RecyclerView with a list of tweets, where each featured item becomes a banner ad row and
 * every other item a text row. getItemViewType picks the row type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Text rows show the user's name, the tweet text
 * rendered from HTML, and the creation date reformatted by formatDate.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.tweets.Tweet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Tweet> items;
    String title;

    public FeedAdapter(Context context, ArrayList<Tweet> items,  String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }


    /**
     * viewType comes from getItemViewType: 0 gives an ad row, and any other value gives a tweet
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == 0) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            viewHolder = new FeedAdapter.AdViewHolder(v);
            return viewHolder;

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feed_layout, parent, false);
            viewHolder = new FeedAdapter.FeedViewHolder(v);
            return viewHolder;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // featured items are shown as ad rows
        return items.get(position).isFeatured()?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Works the row type out again so the holder cast matches the type created in
        // onCreateViewHolder.
        if(getItemViewType(position)==0)
        {
            final AdViewHolder adViewHolder = (AdViewHolder) holder;


            /** Load Ad */
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Each bind starts a new ad request, so a row that scrolls back into view loads again.
            adViewHolder.adView.loadAd(adRequest);

            adViewHolder.adView.setAdListener(new AdListener() {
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
                    // Each failure sends the same request again, with no delay or limit on
                    // retries.
                    adViewHolder.adView.loadAd(adRequest);
                }
            });
        }else {

            FeedViewHolder feedViewHolder = (FeedViewHolder) holder;

            feedViewHolder.title.setText(items.get(position).getUser().getName());
            // Html.fromHtml renders markup and entities in the tweet text, for example &amp; shows
            // as &.
            feedViewHolder.text.setText(Html.fromHtml(items.get(position).getText()));
            // formatDate returns null when the date string can't be parsed.
            feedViewHolder.description.setText(formatDate(items.get(position).getCreatedAt()));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdView adView;
        public AdViewHolder(View view) {
            super(view);
            // get a reference to the currently displayed banner ad
            adView = (AdView) view.findViewById(R.id.adview);

        }
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder{
        TextView title,text,description;

        public FeedViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.txt_title);
            text = (TextView) view.findViewById(R.id.txt_text);
            description = (TextView) view.findViewById(R.id.txt_description);
        }
    }



    /**
     * Parses Twitter-style dates in English and formats them with the device's default locale.
     * "Wed Feb 08 09:31:29 +0000 2017" becomes "2017-02-08 09:31:29 AM" with an English locale.
     * Any failure is printed and null is returned.
     */
    public String formatDate(String d) {

        /**
         * Turns a date like "Wed Feb 08 09:31:29 +0000 2017"
         * into the form "yyyy-MM-dd hh:mm:ss a".
         * */
        String dateStr=null;

        try{

            // "+0000" is matched as literal text, not as a time zone, so the time is read as local
            // time and not shifted. Locale.ENGLISH lets day and month names parse whatever the
            // device language.
            SimpleDateFormat inputFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss +0000 yyyy", Locale.ENGLISH);
            // hh gives a 12-hour clock, and the "a" marker supplies AM or PM in the default
            // locale.
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd' 'hh:mm:ss a");

            Date dateobj = inputFormat.parse(d);
            System.out.println("Date:"+dateobj);
            dateStr = outputFormat.format(dateobj);

            Log.i("dateStr2:",""+ dateStr);

        }catch(Exception e){
            e.printStackTrace();
        }
        return  dateStr;

    }

}
