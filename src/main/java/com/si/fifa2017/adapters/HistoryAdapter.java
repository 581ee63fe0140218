/*
 * Shows past tournaments in a RecyclerView with a single row type built from history_layout. Each
 * row shows year, host country, both finalists, winner and number of teams, some with text labels.
 * The overridden adapter methods pass their work to the public helpers createHistoryViewHolder and
 * bindItem.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.si.fifa2017.R;
import com.si.fifa2017.models.HistoryItem;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<HistoryItem> items;
    String title;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a HistoryViewHolder, so this cast matches.
        bindItem((HistoryViewHolder) holder, position);
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {
        View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout, parent, false);

        return new HistoryViewHolder(historyView);
    }

    public void bindItem(HistoryViewHolder holder, int position) {

        holder.year.setText(items.get(position).getYear());
        // Labels are joined with the values, for example "Played at : Russia" or "Total Teams :
        // 32".
        holder.country.setText("Played at : "+items.get(position).getCountry());
        holder.team1.setText(items.get(position).getTeam1());
        holder.team2.setText(items.get(position).getTeam2());
        holder.winner.setText("Winner : "+items.get(position).getWinner());
        holder.teamSize.setText("Total Teams : "+items.get(position).getTeamSize());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView year,country,team1,team2,winner,teamSize;

        public HistoryViewHolder(View v) {
            super(v);

                year= (TextView) v.findViewById(R.id.txt_year);
                country = (TextView) v.findViewById(R.id.txt_country);
                team1 = (TextView) v.findViewById(R.id.txt_team1);
                team2 = (TextView) v.findViewById(R.id.txt_team2);
                winner = (TextView) v.findViewById(R.id.txt_winner);
                teamSize = (TextView) v.findViewById(R.id.txt_teamsize);
        }
    }



}
