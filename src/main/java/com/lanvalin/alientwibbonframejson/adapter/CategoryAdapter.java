/*
 * Shows Category entries in a RecyclerView, each row holding the category title and an image that
 * Glide loads from a web address or from the app's assets. The static items and mFilteredList
 * lists are shared by every instance of the adapter. onBindViewHolder and getItemCount read
 * mFilteredList, while the Filter from getFilter scans items and puts the matching list into
 * mFilteredList. Tapping a row stores its image path and title in the static LINK_IMAGE and
 * TITLE_IMAGE fields, opens CategoryActivity with the row position and calls the interstitial ad
 * helper.
 */
package com.lanvalin.alientwibbonframejson.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvalin.alientwibbonframejson.R;
import com.lanvalin.alientwibbonframejson.config.SettingsAlien;
import com.lanvalin.alientwibbonframejson.config.Utils;
import com.lanvalin.alientwibbonframejson.model.Category;
import com.lanvalin.alientwibbonframejson.ui.CategoryActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.PostViewHolder> {
    private final Context context;
    public static ArrayList<Category> items;
    public static ArrayList<Category> mFilteredList;
    /**
     * A row tap writes the tapped category's content and title here, so these keep the values of
     * the most recent tap.
     */
    public static String LINK_IMAGE = "";
    public static String TITLE_IMAGE = "";
    public static String height, width;

    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView postTitle;
        ImageView postImage;
        public PostViewHolder(View v) {
            super(v);
            postImage = v.findViewById(R.id.postImage);
            postTitle = v.findViewById(R.id.postTitle);
        }
    }
    /**
     * Both static lists start as the same list object, so the last adapter built replaces them for
     * every instance. The context must be an Activity, because the click handler casts it to one.
     */
    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
        mFilteredList = items;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_category, viewGroup, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PostViewHolder postViewHolder, int i) {
        final Category category = mFilteredList.get(i);
        postViewHolder.postTitle.setText(category.getTitle());
        if (category.getContent().startsWith("http")) {
            Glide.with(context).load(category.getContent()).into(postViewHolder.postImage);
        } else {
            Glide.with(context).load("file:///android_asset/" + category.getContent()).into(postViewHolder.postImage);
        }

        postViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LINK_IMAGE = category.getContent();
                TITLE_IMAGE = category.getTitle();
                Intent intent = new Intent(context, CategoryActivity.class);
                // The position is an index into mFilteredList, so after filtering it can differ
                // from the item's index in items.
                intent.putExtra("position",i);
                context.startActivity(intent);
                Utils.ShowInterstitialAds((Activity) context, SettingsAlien.INTERVAL);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case: the query "Love" becomes "love" and matches the title
                // "Lovely" or the content "img/love.png".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Category> shownList;

                // An empty query gives back the full items list object itself, not a copy.
                if (charString.isEmpty()) {
                    shownList = items;
                } else {
                    ArrayList<Category> filteredList = new ArrayList<>();

                    for (Category category : items) {
                        if (category.getTitle().toLowerCase().contains(charString) || category.getContent().toLowerCase().contains(charString)) {
                            filteredList.add(category);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the list and calling notifyDataSetChanged redraws every row, because
                // no per-item change is reported.
                mFilteredList = (ArrayList<Category>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
