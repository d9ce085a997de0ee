/*
 * Binds each entry's heading, subheading, mobile number and like count into a row with three
 * actions. Tapping like raises the shown count and stores the new value as a string. Tapping call
 * opens the dialer with the mobile number. Tapping show builds a dialog with the full details and
 * reveals optional sections only when they have text.
 */
package com.elrivik.cnews.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrivik.cnews.Beens.FieldContainsBeen;
import com.elrivik.cnews.R;
import com.elrivik.cnews.View.HemrajTextView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;

import java.util.List;

/**
 * Rows of FieldContainsBeen whose like counts are written back to documents in the Firestore
 * collection, keyed by each item's document id.
 */
public class SubFieldContainBaseAdapter extends RecyclerView.Adapter<SubFieldContainBaseAdapter.ViewHolder> {

    private List<FieldContainsBeen> list;
    private Context context;
    private CollectionReference collection;

    public SubFieldContainBaseAdapter(Context context, List<FieldContainsBeen> list, CollectionReference collection) {
        this.list = list;
        this.collection = collection;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.sub_field_cantain_list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final FieldContainsBeen o = list.get(position);

        final String heading, subheading, mobile, phone, address, extra, contactPersone, about, image, id;
        heading = o.getMainTitle();
        subheading = o.getSubTitle();
        mobile = o.getMobile();
        phone = o.getPhone();
        // The like field is stored as text and must hold a decimal integer, optionally padded with
        // spaces, or parseInt throws NumberFormatException while binding. A count of 0 is shown as
        // an empty label rather than "0".
        final int likecount = Integer.parseInt(o.getLike().trim());
        about = o.getAbout();
        address = o.getAddress();
        extra = o.getExtra();
        image = o.getImage();
        id = o.getDocuId();
        contactPersone = o.getContactPerson();
        holder.Heading.setText(heading);
        holder.subheading.setText(subheading);
        holder.mobile.setText(mobile);
        if (likecount != 0) {
            holder.likes.setText("" + likecount);
        } else {
            holder.likes.setText("");
        }

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is computed from the count parsed at bind time. For a stored "4",
                // the first tap shows and writes "5", and another tap before the row is rebound
                // writes "5" again.
                final String newCount = String.valueOf(likecount + 1);
                holder.likes.setText(newCount);
                // update changes only the like field and does not create the document. The result
                // arrives asynchronously and is only logged, while the label has already changed
                // before the write completes.
                collection.document(id).update("like", newCount)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.d("views", "DocumentSnapshot successfully updated!");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.w("views", "Error updating document", e);
                            }
                        });


            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed. Uri.encode escapes characters
                // such as '#' that a tel: URI would otherwise treat as a fragment.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile.trim())));
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);

            }
        });


        holder.show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dialog
                Dialog dialog = new Dialog(context);
                // A new dialog is built on each tap from the values captured at bind time. phone,
                // about, address, contactPersone and extra must be non-null, because isEmpty is
                // called on them.
                dialog.setContentView(R.layout.dialog_field_contain_show_layout);
                ((TextView) dialog.findViewById(R.id.title_textview)).setText(heading);
                ((TextView) dialog.findViewById(R.id.subtitle_texview)).setText(subheading);
                ((TextView) dialog.findViewById(R.id.mobile_texview)).setText(mobile);
                // Optional sections keep the layout's own visibility unless their text is
                // non-empty, in which case the wrapping ln_ layout is made visible.
                if (!phone.isEmpty()) {
                    ((TextView) dialog.findViewById(R.id.phone_texview)).setText(phone);
                    dialog.findViewById(R.id.ln_phone).setVisibility(View.VISIBLE);
                }
                ImageView imageView = dialog.findViewById(R.id.img);
                if (image != null) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(image).into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                if (!about.isEmpty()) {
                    ((TextView) dialog.findViewById(R.id.about_texview)).setText(about);
                    dialog.findViewById(R.id.ln_about).setVisibility(View.VISIBLE);
                }
                if (!address.isEmpty()) {
                    ((TextView) dialog.findViewById(R.id.address_texview)).setText(address);
                    dialog.findViewById(R.id.ln_address).setVisibility(View.VISIBLE);
                }
                if (!contactPersone.isEmpty()) {
                    ((TextView) dialog.findViewById(R.id.contactpersone_texview)).setText(contactPersone);
                    dialog.findViewById(R.id.ln_contactperson).setVisibility(View.VISIBLE);
                }
                // The extra text has no wrapping layout, so the TextView's own visibility is
                // switched on instead.
                if (!extra.isEmpty()) {
                    TextView tv = dialog.findViewById(R.id.ertra_texview);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(extra);
                }
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * likes shows the count and like is the tappable area; show and call are the icons for the
         * details dialog and the dialer.
         */
        HemrajTextView Heading, subheading, mobile, likes;
        RelativeLayout like;
        ImageView show, call;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Heading = itemView.findViewById(R.id.heading_tv);
            subheading = itemView.findViewById(R.id.sub_heading);
            mobile = itemView.findViewById(R.id.contact_no);
            likes = itemView.findViewById(R.id.likecount_textview);
            like = itemView.findViewById(R.id.like);
            show = itemView.findViewById(R.id.seen);
            call = itemView.findViewById(R.id.call);
        }
    }
}
