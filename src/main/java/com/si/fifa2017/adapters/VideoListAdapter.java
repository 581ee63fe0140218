/*
 * Lists highlights in a RecyclerView, where a featured Highlight becomes a banner ad row and any
 * other becomes a content row with a title and an HTML description. A content row takes one of two
 * forms depending on its link. A value without "http" is treated as a YouTube id: it gets a
 * YouTube thumbnail and opens in AcvitivtyVideo. An http link instead shows the item's own image
 * and a more-details view that opens the link through ACTION_VIEW. getItemViewType drives both
 * layout inflation and the holder cast, and each bind resets the visibility of both forms' views
 * because holders are recycled between rows.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.AcvitivtyVideo;
import com.si.fifa2017.R;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.models.Highlight;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Highlight> items;
    String title;

    public VideoListAdapter(Context ctx, ArrayList<Highlight> videos, String mTitle)
    {
        context = ctx;
        items = videos;
        title = mTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            return new VideoAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout, parent, false);
            return new VideoViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the ad row and 1 the content row.
        return items.get(position).isFeatured()?0:1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rholder, final int position) {

        if(getItemViewType(position) == 0)
        {
            final VideoAdViewHolder holder = (VideoAdViewHolder) rholder;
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
                    // When loading fails, another load is started with the same request.
                    holder.adView.loadAd(adRequest);
                }
            });

        }
        else
        {
            final VideoViewHolder holder = (VideoViewHolder) rholder;

            // A link without "http" is treated as a YouTube video id; anything containing
            // "http" is a link opened in a browser.
            if(!items.get(position).getLink().contains("http")) {
                // All three views get their visibility set in both branches, because a recycled
                // holder may last have shown the other form.
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.thumbnailImage.setVisibility(View.GONE);
                holder.moreDetailsView.setVisibility(View.GONE);
                Picasso.with(context).load("http://img.youtube.com/vi/" + items.get(position).getLink() + "/mqdefault.jpg").into(holder.videoImage);
                holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id reaches AcvitivtyVideo in a Bundle under the key "id", read from
                        // the list at click time.
                        Bundle b = new Bundle();
                        b.putString("id", items.get(position).getLink());
                        Intent open = new Intent(context, AcvitivtyVideo.class);
                        open.putExtras(b);
                        context.startActivity(open);
                    }
                });
            }
            else
            {
                // In the link form the video frame is hidden, and the plain thumbnail and the
                // more-details view are shown.
                holder.moreDetailsView.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.thumbnailImage.setVisibility(View.VISIBLE);
                // For link rows the image path is appended to the image base URL.
                Picasso.with(context).load(Urls.imageBaseUrl + items.get(position).getImage()).into(holder.thumbnailImage);
                // Only the more-details view gets a click listener in this form; the thumbnail has
                // none.
                holder.moreDetailsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full link is opened with whatever app handles ACTION_VIEW.
                        Uri myUri = Uri.parse(items.get(position).getLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                        // If no installed app can handle the URI, startActivity throws
                        // ActivityNotFoundException.
                        context.startActivity(intent);
                    }
                });
            }

            // The title and description are set after the branch, so both forms get them.
            holder.titleView.setText(items.get(position).getTitle());
            // The description is HTML, so it is rendered through Html.fromHtml.
            holder.descriptionView.setText(Html.fromHtml(items.get(position).getDescription()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of both content forms; onBindViewHolder shows one set and hides the other.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, descriptionView;
        TextView moreDetailsView;
        ImageView thumbnailImage;
        ImageView videoImage;
        FrameLayout videoLayout;

        public VideoViewHolder(View v) {
            super(v);

            titleView = (TextView) v.findViewById(R.id.txt_title);
            descriptionView = (TextView) v.findViewById(R.id.txt_description);
            moreDetailsView = (TextView) v.findViewById(R.id.txt_moredetails);
            thumbnailImage = (ImageView) v.findViewById(R.id.row_img);
            videoImage = (ImageView) v.findViewById(R.id.iv_video);
            videoLayout = (FrameLayout) v.findViewById(R.id.joke_video_layout);
        }
    }

    /**
     * Wraps the AdView of the adview layout used for featured rows.
     */
    public class VideoAdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        public VideoAdViewHolder(View v) {
            super(v);

            adView = (AdView) v.findViewById(R.id.adview);
        }
    }
}
