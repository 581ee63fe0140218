/*
 * Shows a points table in a RecyclerView with a single row type and one row per PointItem.
 * onCreateViewHolder hands off to createStandingsViewHolder, which inflates point_lable_layout,
 * and onBindViewHolder casts to StandingsViewHolder and hands off to bindRow. bindRow copies the
 * team name and eight statistics into their text views. The adapter extends the raw
 * RecyclerView.Adapter type, which is why onBindViewHolder has to cast the holder.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.si.fifa2017.R;
import com.si.fifa2017.models.PointItem;

import java.util.ArrayList;

public class StandingsAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<PointItem> rows;
    String title;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed on but not used, since every row shares one layout.
        return createStandingsViewHolder(viewGroup , viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createStandingsViewHolder is the only place holders are created.
        bindRow((StandingsViewHolder)viewHolder , position);
    }

    public StandingsAdapter(Context context, ArrayList<PointItem> rows, String title) {
        this.context = context;
        this.rows = rows;
        this.title = title;
    }

    public StandingsViewHolder createStandingsViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.point_lable_layout, parent, false);
        return new StandingsViewHolder(v);
    }

    /**
     * Each line reads the PointItem at position again and passes the getter result straight to
     * setText. The on-screen column order comes from point_lable_layout, not from the order of
     * these calls.
     */
    public void bindRow(StandingsViewHolder holder, int position) {
        holder.teamView.setText(rows.get(position).getTeam());
        holder.playedView.setText(rows.get(position).getPlayed());
        holder.winsView.setText(rows.get(position).getWins());
        holder.drawsView.setText(rows.get(position).getDraws());
        holder.lossesView.setText(rows.get(position).getLosses());
        holder.goalsAgainstView.setText(rows.get(position).getGoalsAgainst());
        holder.goalsForView.setText(rows.get(position).getGoalsFor());
        holder.goalDifferenceView.setText(rows.get(position).getGoalDifference());
        holder.pointsView.setText(rows.get(position).getPoints());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Finds the nine text views of one table row by id once per holder, so bindRow only sets text.
     */
    public class StandingsViewHolder extends RecyclerView.ViewHolder {

        TextView teamView;
        TextView playedView;
        TextView winsView;
        TextView drawsView;
        TextView lossesView;
        TextView goalsAgainstView;
        TextView goalsForView;
        TextView goalDifferenceView;
        TextView pointsView;

        public StandingsViewHolder(View v) {
            super(v);
            teamView = (TextView) v.findViewById(R.id.txt_team);
            playedView = (TextView) v.findViewById(R.id.txt_pld);
            winsView = (TextView) v.findViewById(R.id.txt_w);
            drawsView = (TextView) v.findViewById(R.id.txt_d);
            lossesView = (TextView) v.findViewById(R.id.txt_l);
            goalsAgainstView = (TextView) v.findViewById(R.id.txt_ga);
            goalsForView = (TextView) v.findViewById(R.id.txt_gf);
            goalDifferenceView = (TextView) v.findViewById(R.id.txt_gd);
            pointsView = (TextView) v.findViewById(R.id.txt_pts);
        }
    }

}
