/*
 * Lists teams in a RecyclerView, where a header Team becomes a banner ad row and any other Team
 * becomes a clickable row with name, region and a logo loaded by Picasso. getItemViewType maps
 * isHeader to type 0 or 1, and onCreateViewHolder inflates the ad or team layout for that type.
 * onBindViewHolder tests isHeader directly before casting the holder. Tapping a team row starts
 * TeamDetailsActivity with the team id and name as extras.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.TeamDetailsActivity;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.models.Team;

import java.util.ArrayList;

public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Team> teams;
    String title;

    public TeamListAdapter(Context ctx, ArrayList<Team> teams, String mTitle) {
        context = ctx;
        this.teams = teams;
        title = mTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            return new TeamAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.team_layout, parent, false);
            return new TeamViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {

        // This branch tests isHeader itself instead of calling getItemViewType; the two must
        // agree, or the cast below throws ClassCastException.
        if(teams.get(position).isHeader()) {

            final TeamAdViewHolder holder = (TeamAdViewHolder) rholder;
            // A new request is built and loaded every time an ad row is bound.
            final AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
            holder.adView.setAdListener(new AdListener(){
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
                    // When loading fails, the same request object is handed to loadAd again.
                    holder.adView.loadAd(adRequest);
                }
            });

        } else {

            TeamViewHolder holder = (TeamViewHolder) rholder;

            holder.nameView.setText(teams.get(position).getName());
            holder.descriptionView.setText(teams.get(position).getRegion());
            // The logo URL is Urls.imageBaseUrl followed directly by the team's image path, with
            // no separator added, so one of the two must carry the slash.
            Picasso.with(context).load(Urls.imageBaseUrl + teams.get(position).getImage()).into(holder.logoImage);
            // Each rebind replaces the previous listener, so a recycled row opens the team it
            // currently shows.
            holder.teamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TeamDetailsActivity.class);
                    // The extras are read from teams when the row is clicked, using the bound
                    // position, under the keys "team" and "teamname".
                    intent.putExtra("team", teams.get(position).getTeamId());
                    intent.putExtra("teamname", teams.get(position).getName());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return teams.get(position).isHeader()?0:1;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * Holds a team row's views; teamLayout is the click target for the whole row.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, descriptionView;
        ImageView logoImage;
        LinearLayout teamLayout;

        public TeamViewHolder(View v) {
            super(v);

            teamLayout = (LinearLayout) v.findViewById(R.id.ll_main);
            nameView = (TextView) v.findViewById(R.id.txt_title);
            descriptionView = (TextView) v.findViewById(R.id.txt_description);
            logoImage = (ImageView) v.findViewById(R.id.img_team);
        }
    }

    /**
     * Wraps the AdView of the adview layout used for header rows.
     */
    public class TeamAdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        public TeamAdViewHolder(View v) {
            super(v);

            adView = (AdView) v.findViewById(R.id.adview);
        }
    }
}
