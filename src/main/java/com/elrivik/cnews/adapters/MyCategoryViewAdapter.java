/*
 * Renders categories from two parallel arrays, holding a name and a drawable resource id for each
 * position. Tapping a card opens SingleCategorysListActivity with that name as extra "category".
 * The click starts the activity only when CheckConnection.isConnected returns true for the
 * context; otherwise the tap does nothing.
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrivik.cnews.R;
import com.elrivik.cnews.SingleCategorysListActivity;
import com.elrivik.cnews.View.HemrajTextView;

public class MyCategoryViewAdapter extends RecyclerView.Adapter<MyCategoryViewAdapter.ViewHolder> {

    private Context context;
    private String[] ctgname;
    /**
     * Indexed by the same position as ctgname. getItemCount uses ctgname's length, so this array
     * must be at least as long, or binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] ctgimg;

    public MyCategoryViewAdapter(Context context, String[] ctgname, int[] ctgimg) {
        this.ctgname = ctgname;
        this.context = context;
        this.ctgimg = ctgimg;
    }

    @NonNull
    @Override
    public MyCategoryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.categorys_view_design, parent, false);
        return new MyCategoryViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCategoryViewAdapter.ViewHolder holder, final int position) {
        holder.name.setText(ctgname[position]);
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, ctgimg[position]));
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the array at click time, using the position captured when
                // the row was bound.
                if (CheckConnection.isConnected(context)) {
                    context.startActivity(new Intent(context, SingleCategorysListActivity.class)
                            .putExtra("category", ctgname[position]));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return ctgname.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        HemrajTextView name;
        ImageView imageView;
        CardView card;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_news_textview);
            imageView = itemView.findViewById(R.id.category_image_view);
            card = itemView.findViewById(R.id.category_card);
        }
    }
}
