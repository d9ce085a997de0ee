/*
 * Shows each field as a card with a Glide-loaded image and a title. Tapping the card opens
 * FildsContentShowActivity with the title under extra "f" and the field's sub-field names as a
 * String array under "list". The list of fields is held by reference, so the item count follows
 * the caller's list.
 */
package com.elrivik.cnews.adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.FieldsDataBeen;
import com.elrivik.cnews.FildsContentShowActivity;
import com.elrivik.cnews.R;
import com.elrivik.cnews.View.HemrajTextView;

import java.util.List;

public class FieldBaseAdapter extends RecyclerView.Adapter<FieldBaseAdapter.ViewHolder> {

    private AppCompatActivity context;
    private List<FieldsDataBeen> fields;

    public FieldBaseAdapter(AppCompatActivity context, List<FieldsDataBeen> fields) {
        this.context = context;
        this.fields = fields;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.es_category_list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FieldsDataBeen fieldsDataBeen = fields.get(position);
        final String img = fieldsDataBeen.getImg();
        Glide.with(context).load(img).into(holder.imageView);
        final String title = fieldsDataBeen.getTitle();
        holder.textView.setText(title);
        // The intent extra is a String array, so the sub-field list is copied into one element by
        // element, in the same order; for example, sub-fields [a, b] become a two-element array.
        // getSubFieldsList must not return null, or the call to size() throws.
        final List<String> subFieldsList = fieldsDataBeen.getSubFieldsList();
        final String[] list = new String[subFieldsList.size()];
        for (int i = 0; i < subFieldsList.size(); i++) {
            list[i] = subFieldsList.get(i);
        }
        // title and list are final locals captured per bind, so each card opens with its own
        // item's values even after the holder is recycled.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FildsContentShowActivity.class)
                        .putExtra("f", title)
                        .putExtra("list", list));
            }
        });

    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        HemrajTextView textView;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // cardview is the click target set in each bind, while the image and title views
            // receive the bound content.
            imageView = itemView.findViewById(R.id.category_img);
            textView = itemView.findViewById(R.id.category_tv);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }
}
