/*
 * Shows Frame entries in a RecyclerView, each row holding a title, a category label and an image
 * that Glide loads from a web address or from the app's assets. The static items and mFilteredList
 * lists are shared across instances. Rows are bound from mFilteredList, and the Filter from
 * getFilter scans items by title, content or label and swaps the matches into mFilteredList. A row
 * tap resets selectFrame to 0, copies the frame's content and title into Constans.URL_FRAME and
 * Constans.TITLE_FRAME, starts FrameActivity with the row position and calls the interstitial ad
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
import com.lanvalin.alientwibbonframejson.config.Constans;
import com.lanvalin.alientwibbonframejson.config.SettingsAlien;
import com.lanvalin.alientwibbonframejson.config.Utils;
import com.lanvalin.alientwibbonframejson.model.Frame;
import com.lanvalin.alientwibbonframejson.ui.FrameActivity;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.PostViewHolder> {
    private final Context context;
    public static ArrayList<Frame> items;
    public static ArrayList<Frame> mFilteredList;
    /**
     * A static value shared by all code that uses the class; it is set back to 0 each time a row
     * is tapped.
     */
    public static int selectFrame = 0;
    public static String height, width;

    public class PostViewHolder extends RecyclerView.ViewHolder {
        TextView postTitle;
        TextView postCategory;
        ImageView postImage;
        public PostViewHolder(View v) {
            super(v);
            postImage = v.findViewById(R.id.postImage);
            postTitle = v.findViewById(R.id.postTitle);
            // The layout must contain a view with id txtCategory, because onBindViewHolder sets
            // the frame label on it.
            postCategory = v.findViewById(R.id.txtCategory);
        }
    }
    /**
     * Both static lists are set to the same passed list, so building a new adapter replaces the
     * data for every instance. The context has to be an Activity for the cast in the click
     * handler.
     */
    public FrameAdapter(Context context, ArrayList<Frame> items) {
        this.context = context;
        this.items = items;
        mFilteredList = items;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item, viewGroup, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PostViewHolder postViewHolder, int i) {
        final Frame frame = mFilteredList.get(i);
        postViewHolder.postTitle.setText(frame.getTitle());
        postViewHolder.postCategory.setText(frame.getLabel());
        if (frame.getContent().startsWith("http")) {
            Glide.with(context).load(frame.getContent()).into(postViewHolder.postImage);
        } else {
            Glide.with(context).load("file:///android_asset/" + frame.getContent()).into(postViewHolder.postImage);
        }

        postViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFrame = 0;
                Constans.URL_FRAME = frame.getContent();
                Constans.TITLE_FRAME = frame.getTitle();
                Intent intent = new Intent(context, FrameActivity.class);
                // The index refers to mFilteredList, so while a filter is active it points into
                // the filtered subset, not into items.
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
                // Both the query and the fields are lowercased, so the query "Eid" matches the
                // label "eid" as well as the title "EID Frame".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Frame> shownList;

                // The empty case hands back the items list object itself, so clearing the query
                // shows every frame again.
                if (charString.isEmpty()) {
                    shownList = items;
                } else {
                    ArrayList<Frame> filteredList = new ArrayList<>();

                    // Each frame is kept once, as soon as any one of its three fields contains the
                    // query.
                    for (Frame frame : items) {
                        if (frame.getTitle().toLowerCase().contains(charString)
                                || frame.getContent().toLowerCase().contains(charString)
                                || frame.getLabel().toLowerCase().contains(charString)) {
                            filteredList.add(frame);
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
                // Assigning the result and calling notifyDataSetChanged rebinds all visible rows
                // with the new list.
                mFilteredList = (ArrayList<Frame>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
