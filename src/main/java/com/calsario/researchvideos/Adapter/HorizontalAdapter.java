/*
 * Lists Popular entries as horizontal cards, each with an image, an institute name and a
 * background from Utils.getRandomColorhoriz. An empty image string falls back to the bundled logo
 * drawable; any other string is handed to Picasso as the image source. Tapping a card starts
 * InstituteActivity with that row's institute under the "category" extra. The institute is read
 * from popularList at click time, using the row's current absolute position.
 */
package com.calsario.researchvideos.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.InstituteActivity;
import com.calsario.researchvideos.Model.Popular;
import com.calsario.researchvideos.R;
import com.calsario.researchvideos.Utils;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.CustomViewHolder> {

    private Context context;
    private List<Popular> popularList;

    TextView messagetoast, messagetoast1;
    String[] videoId;

    public HorizontalAdapter(Context context, List<Popular> popularList) {
        this.context = context;
        this.popularList = popularList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.populer_single_item, null);
        return new CustomViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {

        final Popular popular = popularList.get(position);

        // getImage must return a non-null string here; only the empty string selects the logo
        // fallback.
        if(popular.getImage().isEmpty())
        {

            Picasso.get().load(R.drawable.logo).into(customViewHolder.image);

        }
        else{
            Picasso.get().load(popular.getImage()).into(customViewHolder.image);
        }

        // A new random background is chosen on every bind, so the same entry can change colour
        // when it scrolls back into view.
        customViewHolder.linearLayout.setBackground(Utils.getRandomColorhoriz(context));

        customViewHolder.institute.setText(String.valueOf(popular.getInstitute()));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (null != popularList ? popularList.size() : 0);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener{

        ImageView image;
        TextView institute, month;
        LinearLayout linearLayout;
        TextView name;

        CustomViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.mag_image);
            institute = view.findViewById(R.id.year);

            linearLayout=view.findViewById(R.id.popular_item);

            // Clicks are taken on the popular_item layout, which is also the view that carries the
            // random background.
            linearLayout.setOnClickListener(CustomViewHolder.this);



        }

        @Override
        public void onClick(View view) {

            // The absolute adapter position is the row's index in the whole adapter data, which is
            // also the index into popularList below.
            int position = getAbsoluteAdapterPosition();

            Intent intent = new Intent(context, InstituteActivity.class);
            intent.putExtra("category", popularList.get(position).getInstitute());
            context.startActivity(intent);
        }
    }


}
