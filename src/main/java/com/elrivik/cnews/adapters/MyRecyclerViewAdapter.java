/*
 * Builds news rows from FinalNewsBeen items, binding the title, date, category, subtitle and a
 * Glide-loaded main image. Tapping the row's listclik layout wraps the whole item in a Bundle and
 * opens BlogShowActivity. Separately, a click on the item view itself is passed, with its adapter
 * position, to an optional ItemClickListener set through setClickListener.
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.FinalNewsBeen;
import com.elrivik.cnews.BlogShowActivity;
import com.elrivik.cnews.R;
import com.elrivik.cnews.View.HemrajTextView;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private List<FinalNewsBeen> data;
    private LayoutInflater mInflater;
    /**
     * May stay null, since ViewHolder.onClick checks it before calling.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<FinalNewsBeen> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_view_list_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below captures the item bound at this moment, not whatever
        // the holder shows later.
        final FinalNewsBeen finalNewsBeen = data.get(position);
        String Heading = finalNewsBeen.getNewsTitle();
        String date = finalNewsBeen.getNewsDate();
        String mainImage = finalNewsBeen.getMainImage();
        String category = finalNewsBeen.getNewsCategory();
        String newsdescription = finalNewsBeen.getNewsSubBigTitle();
        holder.Heading.setText(Heading);
        holder.date.setText(date);
        holder.category.setText(category);
        holder.newsdescription.setText(newsdescription);
        Glide.with(context).load(mainImage).into(holder.image);
        holder.allnewscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BlogShowActivity must read the Bundle extra "Bundle" and then the "FinalNews"
                // entry inside it. putSerializable requires FinalNewsBeen to stay Serializable.
                Intent intent = new Intent(context, BlogShowActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("FinalNews", finalNewsBeen);
                intent.putExtra("Bundle", b);
                context.startActivity(intent);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        HemrajTextView Heading, date, category, newsdescription;
        ImageView image;
        RelativeLayout allnewscard;

        ViewHolder(View itemView) {
            super(itemView);
            Heading = itemView.findViewById(R.id.news_title);
            date = itemView.findViewById(R.id.news_date);
            category = itemView.findViewById(R.id.news_category);
            newsdescription = itemView.findViewById(R.id.news_description);
            image = itemView.findViewById(R.id.news_image_view);
            allnewscard = itemView.findViewById(R.id.listclik);

            // The holder listens on the whole item view, while allnewscard gets its own listener
            // in each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reports the row's current position, which is
            // RecyclerView.NO_POSITION (-1) if the item was removed before the click is handled.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a row
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
