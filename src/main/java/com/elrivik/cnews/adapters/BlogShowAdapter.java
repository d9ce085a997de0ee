/*
 * Lists news objects as rows with an optional image, subheading and description, and loads the
 * image from its URL with Glide. The adapter reads the caller's list directly, so the item count
 * and each bound row follow whatever that list holds. Any part whose value is null is hidden
 * rather than left blank.
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.FinalNewsObjectBeen;
import com.elrivik.cnews.R;

import java.util.List;

public class BlogShowAdapter extends RecyclerView.Adapter<BlogShowAdapter.ViewHolder> {

    private List<FinalNewsObjectBeen> list;
    private Context context;

    public BlogShowAdapter(Context context, List<FinalNewsObjectBeen> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.blog_show_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlogShowAdapter.ViewHolder holder, int position) {
        // Each part sets its visibility in both branches because holders are recycled. A row
        // reused from an item with an image would otherwise keep showing that image when the new
        // item's URL is null.
        FinalNewsObjectBeen o = list.get(position);
        String text = o.getSubHeading();
        String description = o.getDescription();
        String imgURL = o.getImgURL();
        if (imgURL != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(imgURL).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        if (text != null) {
            holder.subHeading.setVisibility(View.VISIBLE);
            holder.subHeading.setText(text);
        } else {
            holder.subHeading.setVisibility(View.GONE);
        }
        if (description != null) {
            holder.subDescription.setVisibility(View.VISIBLE);
            holder.subDescription.setText(description);
        } else {
            holder.subDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView subHeading, subDescription;

        /**
         * Looks up the three views once per inflated row, so binding only has to set content.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.object_news_image_view);
            subHeading = itemView.findViewById(R.id.object_news_subtitle);
            subDescription = itemView.findViewById(R.id.object_news_description);
        }
    }
}
