/*
 * Lists venues in a RecyclerView, turning each header Venue into a banner ad row and every other
 * Venue into a row with name, city, year established, capacity and a picture loaded by Picasso.
 * getItemViewType maps isHeader to type 0 or 1. onCreateViewHolder uses that type to choose the
 * layout, and onBindViewHolder uses it again to choose the cast. The directions icon on a venue
 * row builds a geo: URI from the venue's latitude and longitude strings and passes it to whichever
 * app handles ACTION_VIEW.
 */
package com.si.fifa2017.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.si.fifa2017.R;
import com.si.fifa2017.Utils.Urls;
import com.si.fifa2017.models.Venue;

import java.util.ArrayList;
import java.util.Locale;

public class VenueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<Venue> venues;
    String title;

    public VenueListAdapter(Context ctx, ArrayList<Venue> venues, String mTitle) {
        context = ctx;
        this.venues = venues;
        title = mTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview, parent, false);
            return new VenueAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.venue_layout, parent, false);
            return new VenueViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the ad row and 1 the venue row, matching the branches in onCreateViewHolder
        // and onBindViewHolder.
        return venues.get(position).isHeader()?0:1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {

        if(getItemViewType(position)==0)
        {
            final VenueAdViewHolder holder = (VenueAdViewHolder) rholder;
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
                    // When loading fails, the listener loads the same request again.
                    holder.adView.loadAd(adRequest);
                }
            });
        }
        else {

            VenueViewHolder holder = (VenueViewHolder) rholder;

            holder.nameView.setText(venues.get(position).getName());
            holder.cityView.setText(venues.get(position).getCity());
            // The year and capacity go straight to setText, with no formatting applied here.
            holder.establishedView.setText(venues.get(position).getEstablishedYear());
            holder.capacityView.setText(venues.get(position).getCapacity());
            // The picture URL is the base URL with the venue's image path appended directly.
            Picasso.with(context).load(Urls.imageBaseUrl+venues.get(position).getImage()).into(holder.venueImage);

            // Rebinding replaces this listener, so a click uses the position the holder was last
            // bound to.
            holder.directionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Latitude and longitude are parsed as floats at click time and formatted with
                    // %f under Locale.ENGLISH, so the decimal separator is a dot. For example,
                    // "1.5" and "-0.25" give "geo:1.500000,-0.250000". A null or non-numeric
                    // string makes parseFloat throw at this point.
                    String uri = String.format(Locale.ENGLISH, "geo:%f,%f",
                            Float.parseFloat(venues.get(position).getLatitude()),
                            Float.parseFloat(venues.get(position).getLongitude()));
                    // If no installed app handles geo: URIs, startActivity throws
                    // ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    /**
     * Holds the venue row views; directionsButton is an ImageView that serves as the tap target
     * for directions.
     */
    public class VenueViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView cityView;
        TextView establishedView;
        TextView capacityView;
        ImageView venueImage;
        ImageView directionsButton;

        public VenueViewHolder(View v) {
            super(v);

            nameView = (TextView) v.findViewById(R.id.txt_title);
            cityView = (TextView) v.findViewById(R.id.txt_city);
            establishedView = (TextView) v.findViewById(R.id.txt_establish);
            capacityView = (TextView) v.findViewById(R.id.txt_capacity);
            venueImage = (ImageView) v.findViewById(R.id.img_venue);
            directionsButton = (ImageView) v.findViewById(R.id.img_direct);
        }
    }

    /**
     * Wraps the AdView of the adview layout used for header rows.
     */
    public class VenueAdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        public VenueAdViewHolder(View v) {
            super(v);

            adView = (AdView) v.findViewById(R.id.adview);
        }
    }
}
