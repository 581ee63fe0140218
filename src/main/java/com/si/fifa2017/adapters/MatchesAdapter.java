/*
 * Shows the match list in a RecyclerView, where featured items become banner ad rows and the rest
 * become match rows. Match rows show details and team images loaded with Picasso, plus follow
 * counts and vote buttons that appear only when the match's current value is not "0". Tapping a
 * vote button runs VoteTask in the background, which posts a vote through ServerRequest and shows
 * a toast when the server answers with status "1".
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.Utils.ServerRequest;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.models.Match;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Match> items;
    String title;

    public MatchesAdapter(Context context, ArrayList<Match> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // viewType comes from getItemViewType: 0 gives an ad row, and any other value gives a
        // match row.
        if (viewType == 0) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            viewHolder = new AdViewHolder(v);
            return viewHolder;

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.matches_layout, parent, false);
            viewHolder = new MatchViewHolder(v);
            return viewHolder;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // featured items are shown as ad rows
        return (items.get(position).isFeatured()?0:1);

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
            final MatchViewHolder matchViewHolder = (MatchViewHolder) holder;

            // The group id is what fills the match-number field.
            matchViewHolder.matchNo.setText(items.get(position).getGroupId());
            matchViewHolder.dateTime.setText(items.get(position).getDate());
            matchViewHolder.team1.setText(items.get(position).getHomeTeam());
            matchViewHolder.team2.setText(items.get(position).getAwayTeam());
            matchViewHolder.venue.setText(items.get(position).getLocation());
            matchViewHolder.notes.setText(items.get(position).getResult());

            // The image name is the team name in lower case with every space removed, so "Costa
            // Rica" loads imageBaseUrl + "costarica.png".
            Picasso.with(context).
                    load(Urls.imageBaseUrl + items.get(position).getHomeTeam().toLowerCase().replaceAll(" ", "") + ".png").into(matchViewHolder.team1Image);
            Picasso.with(context).
                    load(Urls.imageBaseUrl + items.get(position).getAwayTeam().toLowerCase().replaceAll(" ", "") + ".png").into(matchViewHolder.team2Image);
            // Only the exact string "0" hides the counts and vote buttons; any other value shows
            // them.
            if (items.get(position).getCurrent().equals("0")) {
                matchViewHolder.count1.setVisibility(View.GONE);
                matchViewHolder.count2.setVisibility(View.GONE);
                matchViewHolder.vote1.setVisibility(View.GONE);
                matchViewHolder.vote2.setVisibility(View.GONE);

            } else {
                matchViewHolder.count1.setVisibility(View.VISIBLE);
                matchViewHolder.count2.setVisibility(View.VISIBLE);
                matchViewHolder.vote1.setVisibility(View.VISIBLE);
                matchViewHolder.vote2.setVisibility(View.VISIBLE);

            }

            // Holders are reused across rows, so the enabled state left by an earlier vote tap is
            // reset here on each bind.
            matchViewHolder.vote1.setEnabled(true);
            matchViewHolder.vote2.setEnabled(true);
            // A vote count of 12 shows as "12 follow(s)".
            matchViewHolder.count1.setText(items.get(position).getVoteTeam1() + " follow(s)");
            matchViewHolder.count2.setText(items.get(position).getVoteTeam2() + " follow(s)");

            matchViewHolder.vote1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the home team's name as the vote target, then disables both buttons at
                    // once so a second tap can't start another request for this row.
                    new VoteTask().execute(new String[]{items.get(position).getHomeTeam()});
                    matchViewHolder.vote1.setEnabled(false);
                    matchViewHolder.vote2.setEnabled(false);

                }
            });

            matchViewHolder.vote2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the home button, but sends the away team's name.
                    new VoteTask().execute(new String[]{items.get(position).getAwayTeam()});
                    matchViewHolder.vote1.setEnabled(false);
                    matchViewHolder.vote2.setEnabled(false);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdView adView;
        public AdViewHolder(View v) {
            super(v);

            adView = (AdView) v.findViewById(R.id.adview);

        }
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView matchNo, dateTime, team1, team2, venue, notes,count1,count2;
        ImageView team1Image, team2Image,vote1,vote2;
        public MatchViewHolder(View v) {
            super(v);

            matchNo = (TextView) v.findViewById(R.id.txt_matchno);
            dateTime = (TextView) v.findViewById(R.id.txt_datetime);
            team1 = (TextView) v.findViewById(R.id.txt_team1);
            team2 = (TextView) v.findViewById(R.id.txt_team2);
            venue = (TextView) v.findViewById(R.id.txt_venue);
            notes = (TextView) v.findViewById(R.id.txt_notes);
            team1Image = (ImageView) v.findViewById(R.id.img_team1);
            team2Image = (ImageView) v.findViewById(R.id.img_team2);
            count1 = (TextView) v.findViewById(R.id.txt_count1);
            count2= (TextView) v.findViewById(R.id.txt_count2);
            vote1= (ImageView) v.findViewById(R.id.img_vote1);
            vote2= (ImageView) v.findViewById(R.id.img_vote2);
        }
    }

    /**
     * Raw AsyncTask: doInBackground runs requestVote off the main thread, and onPostExecute passes
     * the returned status to showResult on the main thread.
     */
    private class VoteTask extends AsyncTask {
        /**
         * Holds the last status parsed from a reply and stays null when the request or parsing
         * fails first.
         */
        String status;
        @Override
        protected Object doInBackground(Object[] params) {
            // execute receives a String[], which Java passes as the varargs array itself, so
            // params is a String[] at runtime and this cast succeeds.
            return requestVote( (String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult( (String) result );
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Posts method=vote and match_name=<team> to the API and reads "status" from the JSON
         * reply.
         */
        protected String requestVote(String... name) {
            try {
                ServerRequest request = new ServerRequest();

                String endpoint = Urls.apiUrl;
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                nvps.add(new BasicNameValuePair("method", "vote"));
                nvps.add(new BasicNameValuePair("match_name", name[0]));
                String response = request.sendRequest(endpoint, 2, nvps);
                Log.d("Response: ", "> " + response);
                if (response != null) {
                    // Text that is not JSON makes this throw; the catch below logs it and the
                    // status keeps its earlier value.
                    JSONObject jsonObj = new JSONObject(response);
                    status = jsonObj.getString("status");
                    if ("1".equals(status)) {
                        // A missing or non-array "vote" throws here, but status is already "1", so
                        // the toast still appears.
                        jsonObj.getJSONArray("vote");
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return status;
        }

        protected void showResult(String label) {
            // Only status "1" shows a toast; any other status, or null, shows nothing.
            if("1".equals(label)) {
                Toast.makeText(context,"vote Added",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
