/*
 * Lists video news items. Each row shows a title, subtitle, date and a thumbnail built from the
 * item's YouTube id. Tapping a row opens VideoNewsShowActivity. The list is kept by reference, so
 * its size at each call sets the row count. Binding reads the bean at the row's position, fills
 * the text views and loads the thumbnail.
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.VideoNewsBeen;
import com.elrivik.cnews.R;
import com.elrivik.cnews.VideoNewsShowActivity;
import com.elrivik.cnews.View.HemrajTextView;

import java.util.ArrayList;

public class VideoNewsAdapter extends RecyclerView.Adapter<VideoNewsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<VideoNewsBeen> videoList;

    public VideoNewsAdapter(Context context, ArrayList<VideoNewsBeen> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_show_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoNewsBeen video = videoList.get(position);
        String title = video.getNewsTitle();
        String subtitle = video.getNewsSubBigTitle();
        String date = video.getNewsDate();
        String youtubeId = video.getYoutubeLink();
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        holder.date.setText(date);
        // The id goes between the fixed thumbnail path and the mqdefault.jpg name, so an id of
        // "abc" gives ".../vi/abc/mqdefault.jpg".
        String imageurl = "https://i.ytimg.com/vi/" + youtubeId + "/mqdefault.jpg";
        // Glide loads the image asynchronously on every bind, so a recycled row's image view gets
        // this row's thumbnail.
        Glide.with(context).load(imageurl).into(holder.placeholder);
        holder.clik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean goes into a Bundle under "D", and that Bundle goes into the intent
                // under "D" too. The receiver must unwrap both levels with that key.
                Bundle args = new Bundle();
                args.putSerializable("D", video);
                context.startActivity(new Intent(context, VideoNewsShowActivity.class).putExtra("D", args));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        HemrajTextView title, subtitle, category, date;
        RelativeLayout clik;
        ImageView placeholder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_title);
            subtitle = itemView.findViewById(R.id.news_description);
            date = itemView.findViewById(R.id.news_date);
            clik = itemView.findViewById(R.id.listclik);
            placeholder = itemView.findViewById(R.id.news_image_view);
        }
    }
}
