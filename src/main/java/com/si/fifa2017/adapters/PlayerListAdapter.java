/*
 * Shows Article items in a RecyclerView, turning each featured item into a banner ad row and every
 * other item into a player row with name, country, birth date and role. getItemViewType maps
 * featured to type 0 and the rest to 1, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder checks the type again to pick the holder cast. The constructor stores the given
 * list reference, so count and binding both read that same list.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.models.Article;

import java.util.ArrayList;

public class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Article> players;
    String title;

    public PlayerListAdapter(Context context, ArrayList<Article> players, String title) {
        this.context = context;
        this.players = players;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            return new PlayerAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_layout, parent, false);
            return new PlayerViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the ad row and 1 the player row; these values must match the checks in
        // onCreateViewHolder and onBindViewHolder.
        return players.get(position).isFeatured()?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rholder, int position) {

        // Reusing getItemViewType keeps this cast in step with the holder created for the same
        // type.
        if(getItemViewType(position) == 0)
        {
            final PlayerAdViewHolder holder = (PlayerAdViewHolder) rholder;
            // A fresh request is built on every bind, so a recycled ad row loads a new ad each
            // time it is bound.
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
                    // When loading fails, the listener passes the same request to loadAd again.
                    holder.adView.loadAd(adRequest);
                }
            });

        }
        else
        {
            PlayerViewHolder holder = (PlayerViewHolder) rholder;

            // Each getter result goes to setText as is, with no formatting.
            holder.nameView.setText(players.get(position).getName());
            holder.countryView.setText(players.get(position).getCountry());
            holder.birthDateView.setText(players.get(position).getBirthDate());
            holder.roleView.setText(players.get(position).getRole());
        }

    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Looks up the four text views of player_layout once, when the holder is created, so binding
     * does no lookups.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView countryView;
        TextView birthDateView;
        TextView roleView;

        public PlayerViewHolder(View v) {
            super(v);

            nameView = (TextView) v.findViewById(R.id.txt_name);
            countryView = (TextView) v.findViewById(R.id.txt_country);
            birthDateView = (TextView) v.findViewById(R.id.txt_bdate);
            roleView = (TextView) v.findViewById(R.id.txt_role);
        }
    }

    /**
     * Wraps the AdView of the adview layout used for featured rows.
     */
    public class PlayerAdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        public PlayerAdViewHolder(View v) {
            super(v);

            adView = (AdView) v.findViewById(R.id.adview);
        }
    }
}
