/*
 * Shows an array of strings as a list of tappable cards, one per entry, and opens
 * SubFieldDetailActivity when a card is tapped. The constructor keeps the array, the context and a
 * shared "main" string. Binding puts the row's entry into the card's text view and sends it as the
 * "title" extra, with the stored string as "main".
 */
package com.elrivik.cnews.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivik.cnews.R;
import com.elrivik.cnews.SubFieldDetailActivity;
import com.elrivik.cnews.View.HemrajTextView;

public class SubFiledsBaseAdapter extends RecyclerView.Adapter<SubFiledsBaseAdapter.ViewHolder> {
    private String[] data;
    private LayoutInflater mInflater;
    private Context context;
    String main;
    public SubFiledsBaseAdapter(Context context, String[] data, String main){
        this.mInflater=LayoutInflater.from(context);
        this.data=data;
        this.context=context;
        this.main=main;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView adds the view itself.
        View view=mInflater.inflate(R.layout.sub_field_list_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's entry.
        final String title=data[position];
        holder.Heading.setText(title);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SubFieldDetailActivity.class).putExtra("title", title)
                        .putExtra("main", main));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array must not be null, since its length sets the row count.
        return data.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
         HemrajTextView Heading;
         CardView card;
        /**
         * Views are found once per holder, so each rebind reuses them without another lookup.
         */
        ViewHolder(View itemView){
            super(itemView);
            Heading=itemView.findViewById(R.id.subfield_textview);
            card=itemView.findViewById(R.id.click);
        }


    }
}
