/*
 * Lists Subject entries as tiles with an image and the subject name, using the same item layout
 * and click flow as the Category-based subject list. An empty image string shows the bundled logo;
 * any other string is loaded by Picasso. Tapping a tile's card starts CategorySelectActivity with
 * subjects under "category", description under "describe", and author, aurl, image and institute
 * under their own names. Item ids are the positions.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.CategorySelectActivity;
import com.calsario.researchvideos.Model.Subject;
import com.calsario.researchvideos.R;

import java.util.List;

public class VerticalAdapterSubjects2 extends RecyclerView.Adapter<VerticalAdapterSubjects2.CustomViewHolder> {

    private Context context;
    private List<Subject> subjectList;

    TextView messagetoast, messagetoast1;
    String[] videoId;

    public VerticalAdapterSubjects2(Context context, List<Subject> subjectList) {
        this.context = context;
        this.subjectList = subjectList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView at this point.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_subjects, null);
        return new CustomViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final Subject data = subjectList.get(position);

        // getImage must be non-null; only the empty string selects the logo fallback.
        if(data.getImage().isEmpty())
        {
            Picasso.get().load(R.drawable.logo).into(holder.fullImage);
        }
        else{
            Picasso.get().load(data.getImage()).into(holder.fullImage);
        }

        // Only the subject name is bound; the layout's other views are left as inflated.
        holder.title.setText(String.valueOf(data.getSubjects()));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (null != subjectList ? subjectList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so inserting or removing a row changes the ids of the rows after
        // it.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public String url;
        public TextView title;
        public TextView description;
        public ImageView fullImage;
        public CardView cardView;
        public ImageView profileImage;
        public LinearLayout linearup;
        public TextView profileName;
        public ImageView image_view_item_episode_viewed;
        public RelativeLayout clicklayout;
        public ImageView imageclick;

        CustomViewHolder(View view) {
            super(view);

            image_view_item_episode_viewed=view.findViewById(R.id.image_view_item_episode_viewed);
            title = view.findViewById(R.id.title);
            fullImage=view.findViewById(R.id.post_img);
            cardView=view.findViewById(R.id.card_view_top);

            linearup=view.findViewById(R.id.layout_time);
            // Clicks are handled only on card_view_top; no other view in the holder gets a
            // listener.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Read at click time, so the index matches the row's current place in subjectList.
            int position = getAbsoluteAdapterPosition();

                Intent intent = new Intent(context, CategorySelectActivity.class);
                // The extra keys match the Category-based subject list, so CategorySelectActivity
                // gets the same six keys from either adapter.
                intent.putExtra("category", subjectList.get(position).getSubjects());
                intent.putExtra("author", subjectList.get(position).getAuthor());
                intent.putExtra("aurl", subjectList.get(position).getAurl());
                intent.putExtra("image", subjectList.get(position).getImage());
                intent.putExtra("institute", subjectList.get(position).getInstitute());
                intent.putExtra("describe", subjectList.get(position).getDescription());

                context.startActivity(intent);

        }
    }



}
