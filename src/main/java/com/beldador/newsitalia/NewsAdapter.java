/*
 * Turns a list of RssFeedModel items into RecyclerView rows. getItemViewType returns a layout
 * resource id chosen from static MainActivity flags and the item's fields, and onCreateViewHolder
 * inflates that same id, so the view type and the layout are one value. onBindViewHolder fills
 * whichever title, text and image views the inflated layout contains and stores the link and
 * source as view tags. Ad items skip the news binding and get the loaded native ad whose index
 * equals the number of ad items before them.
 */
package com.beldador.newsitalia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

// the news rows: the card is picked by MainActivity.v_on_layout (0 mixed, 1 compact, 2 social), v_on_images and v_on_desc;
// mrec items are ad slots filled from MainActivity.native_ads_loaded
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

    private final Context context;
    private final List<RssFeedModel> newsList;

    public NewsAdapter(Context context, List<RssFeedModel> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so the other methods, which index newsList without a null
        // check, are not reached with it.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        RssFeedModel item = newsList.get(position);
        boolean image = MainActivity.v_on_images && item.image != null && item.image.length() > 0;
        boolean desc = MainActivity.v_on_desc && item.description != null && item.description.length() > 0;
        // Ad items are checked first, so they get the ad layout whatever the layout setting; the
        // image and desc flags computed above are not used for them.
        if (item.mrec) return R.layout.news_ad;
        // For example, layout 2 with an item whose image is an empty string gives news_five even
        // when v_on_images is true.
        if (MainActivity.v_on_layout == 2) return image ? R.layout.news_social : R.layout.news_five;
        if (MainActivity.v_on_layout == 1) return image ? R.layout.news_one : R.layout.news_six;
        if ("1".equals(item.capcoada)) return R.layout.news_six; // follows a group of similar news
        // From here on is the mixed layout, which also covers any v_on_layout other than 1 or 2;
        // an item with no image gets news_zero only when it has a description to show.
        if (!image) return desc ? R.layout.news_zero : R.layout.news_six;
        // Only the first row can get news_four, and only when the item is flagged cuimagine and
        // has an image to show.
        if (position == 0 && item.cuimagine) return R.layout.news_four;
        if ("2".equals(item.capcoada)) return R.layout.news_three; // heads a group
        return desc ? R.layout.news_two : R.layout.news_one;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so no mapping is needed; passing false lets RecyclerView
        // attach the row itself.
        return new Holder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RssFeedModel item = newsList.get(position);
        View row = holder.itemView;
        if (item.mrec) {
            // An ad row sets unic_ad to an empty string but leaves any link and source tags a
            // recycled view already holds.
            row.setTag(R.string.unic_ad, "");
            show_native(row, position);
            return;
        }
        row.setTag(R.string.unic_ad, "news");
        // A null link or source is stored as an empty string, so these tags are never null on news
        // rows.
        row.setTag(R.string.unic_link, item.link == null ? "" : item.link);
        row.setTag(R.string.unic_sursa, item.source_id == null ? "" : item.source_id);

        set_text(row, R.id.titlu, item.title);
        // With descriptions off, the empty string makes set_text hide the description view.
        set_text(row, R.id.descriere, MainActivity.v_on_desc ? item.description : "");
        set_text(row, R.id.data, item.date);
        set_text(row, R.id.sursa, item.source);
        // The first letter of the source, uppercased, so "corriere" gives "C"; a null or empty
        // source hides the view.
        set_text(row, R.id.sursa_first, item.source == null || item.source.isEmpty() ? "" : item.source.substring(0, 1).toUpperCase());
        ImageView imagine = row.findViewById(R.id.imagine);
        if (imagine != null) {
            // Set visible on every bind, before the load, so a reused row starts out shown.
            imagine.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.image).listener(MainActivity.v_on_layout == 2 ?
                    new CustomGlideListenerHide(imagine) : new CustomGlideListener(imagine)).into(imagine);
        }
    }

    /**
     * Layouts differ in which views they hold, so a missing id is skipped; null or empty text is
     * shown as empty and the view set to GONE so it takes no space.
     */
    private void set_text(View row, int id, String text) {
        TextView textView = row.findViewById(id);
        if (textView == null) return;
        textView.setText(text == null ? "" : text);
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // the n-th ad slot shows the n-th loaded native ad, or nothing while none is loaded for it
    private void show_native(View row, int position) {
        int slot = 0;
        // The slot is the count of ad items before this position: ads at positions 3 and 8 get
        // slots 0 and 1. This walks the list on each bind.
        for (int i = 0; i < position; i++) if (newsList.get(i).mrec) slot++;
        LinearLayout main_layer = row.findViewById(R.id.main_layer);
        // Cleared first, since a reused ad row still holds views from an earlier bind.
        main_layer.removeAllViews();
        List<NativeAd> ads = MainActivity.native_ads_loaded;
        if (ads == null || slot >= ads.size()) {
            // With no ad for this slot, the row is hidden and given zero height so no gap shows; a
            // later bind of this position shows the ad once enough are loaded.
            row.setVisibility(View.GONE);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        row.setVisibility(View.VISIBLE);
        // Restores the wrap_content height, undoing the zero height a reused row may carry.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NativeAd ad = ads.get(slot);
        TextView headline = new TextView(context);
        headline.setText(ad.getHeadline());
        main_layer.addView(headline);
        // The body is added only for items flagged cuimagine and only when the ad has a body.
        if (newsList.get(position).cuimagine && ad.getBody() != null) {
            TextView body = new TextView(context);
            body.setText(ad.getBody());
            main_layer.addView(body);
        }
    }
}
