package com.elrivik.cnews.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivik.cnews.R;

import java.util.List;

public class MyOffersViewAdapter extends RecyclerView.Adapter<MyOffersViewAdapter.ViewHolder> {

    private List<Bitmap> data;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Picks the row layout for every row. It is set only in the constructor, so one adapter
     * instance always uses one layout.
     */
    boolean greetings = false;
    // data is passed into the constructor

    public MyOffersViewAdapter(Context context, List<Bitmap> data, boolean greetings) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
        this.greetings = greetings;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (!greetings)
            view = mInflater.inflate(R.layout.offers_list_layout, parent, false);
        else
            view = mInflater.inflate(R.layout.greetings_list_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the bitmap to the ImageView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // data must be non-null; each row shows the bitmap at its position with no scaling here.
        Bitmap bitmap = data.get(position);
        holder.image.setImageBitmap(bitmap);

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {

            super(itemView);
            image = itemView.findViewById(R.id.offers_img);


        }

    }
}
