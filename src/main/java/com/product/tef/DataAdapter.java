/*
 * Binds a list of Property items to card rows in a RecyclerView. Each row shows a title, a
 * description that collapses to 200 characters with expand and collapse links, and a logo fetched
 * from Firebase Storage. On every bind, the logo path is resolved to a download URL, and Glide
 * then loads that URL as a bitmap into the row's image. Per-row toggle state lives in closures
 * created during binding, so it resets whenever a holder is rebound.
 */
package com.product.tef;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder>{

    /**
     * The caller's list is kept by reference, not copied, so binding and getItemCount read it as
     * it stands at each call.
     */
    private ArrayList<Property> objects;
    private Context context;
    private int position;
    /**
     * Looks up the five child views of one card_row once, so binding reuses them instead of
     * searching the layout per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private TextView title;
        private TextView description;
        private ImageView image;
        private TextView voirplus;
        private TextView voirmoins;
        ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
            image = v.findViewById(R.id.image);
            voirplus = v.findViewById(R.id.voirplus);
            voirmoins = v.findViewById(R.id.voirmoins);

        }
    }

    public DataAdapter(Context c, ArrayList<Property> list) {
        objects = list;
        context = c;
    }

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Reassigned to the storage root on every bind; the logo path is then resolved as a child of
     * that root.
     */
    private StorageReference imageReference;

    @Override
    public void onBindViewHolder(@NonNull final DataAdapter.ViewHolder viewHolder, final int position) {
        this.position = position;

        final String companyLogo = objects.get(position).getCompanyLogo();

        viewHolder.title.setText(objects.get(position).getTitle());

        final String description = objects.get(position).getDetail();

        final String descriptionTrim;

        // Text of 200 characters or more is cut: a 250-character detail shows its first 200
        // characters plus "...", 203 in all, and exactly 200 characters is also cut, gaining only
        // the ellipsis.
        if (description.length() >= 200) {
            descriptionTrim = description.substring(0, 200) + "...";
            viewHolder.description.setText(descriptionTrim);
            viewHolder.voirplus.setVisibility(TextView.VISIBLE);
        } else {
            viewHolder.description.setText(description);
            viewHolder.voirplus.setVisibility(TextView.GONE);
            // Left null for short text because the collapse handler that reads it is reached only
            // through voirmoins, which appears only after a voirplus tap, and voirplus stays
            // hidden here.
            descriptionTrim = null;
        }
        // Every bind starts collapsed, dropping any expanded state a recycled holder carried.
        viewHolder.voirmoins.setVisibility(TextView.GONE);
        // Clears the previous item's logo so a recycled row shows no stale image while the URL and
        // bitmap load.
        viewHolder.image.setImageDrawable(null);

        imageReference = FirebaseStorage.getInstance().getReference();

        // The URL lookup is asynchronous; on success Glide decodes the bitmap fitted within 1000
        // by 1000 pixels, at high priority, with PNG as its cache encode format.
        imageReference.child(companyLogo).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Glide.with(context)
                        .asBitmap()
                        .load(uri.toString())
                        .apply(new RequestOptions()
                                .priority(Priority.HIGH)
                                .fitCenter()
                                .override(1000, 1000)
                                .encodeFormat(Bitmap.CompressFormat.PNG))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // A recycled holder now shows another item: its own load sets the logo.
                                if (viewHolder.getAdapterPosition() != position)
                                    return;
                                viewHolder.image.setImageBitmap(bitmap);
                                // Once loaded, the logo fills its parent and stretches to it,
                                // matching the expanded state of the tap toggle below.
                                viewHolder.image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                        });

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failures are ignored; the image simply stays empty
            }
        });

        // A one-element array lets the click listener flip a flag captured from this bind; it
        // starts false, so the first tap expands the image.
        final boolean[] isImageFitToScreen = new boolean[1];

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isImageFitToScreen[0]) {
                    isImageFitToScreen[0] = false;
                    // Collapsing sizes the view to its content and lets its bounds follow the
                    // bitmap's aspect ratio.
                    viewHolder.image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    viewHolder.image.setAdjustViewBounds(true);
                } else {
                    isImageFitToScreen[0] = true;
                    viewHolder.image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        });

        viewHolder.voirplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the full detail text captured at bind time, then swaps the expand link for
                // the collapse link.
                viewHolder.description.setText(description);
                viewHolder.voirplus.setVisibility(TextView.GONE);
                viewHolder.voirmoins.setVisibility(TextView.VISIBLE);
            }
        });

        viewHolder.voirmoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the 200-character cut with its ellipsis and brings the expand link
                // back.
                viewHolder.description.setText(descriptionTrim);
                viewHolder.voirplus.setVisibility(TextView.VISIBLE);
                viewHolder.voirmoins.setVisibility(TextView.GONE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }
    }
