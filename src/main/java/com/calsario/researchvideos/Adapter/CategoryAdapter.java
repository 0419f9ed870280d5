/*
 * Shows each Category in a RecyclerView as a single text label with its author and a background
 * drawable from Utils.getRandomColor. That background is picked again at every bind, so a recycled
 * or rebound row can change colour. Tapping the label reads the author of the row at its current
 * position and starts ActivityProfessor with it under the "author" extra. The adapter keeps the
 * list it was given and reads it at both bind and click time.
 */
package com.calsario.researchvideos.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.researchvideos.ActivityProfessor;
import com.calsario.researchvideos.Model.Category;
import com.calsario.researchvideos.R;
import com.calsario.researchvideos.Utils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CustomViewHolder> {

    private Context context;
    /**
     * Stored as passed in, not copied, so changes the caller makes to this list are what the
     * adapter shows after it is notified.
     */
    private List<Category> categoryList;

    TextView messagetoast, messagetoast1;

    public CategoryAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView at this point.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category_recycler, null);
        return new CustomViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {

        final Category category = categoryList.get(position);

        customViewHolder.nameTextView.setText(category.getAuthor());


        customViewHolder.nameTextView.setBackground(Utils.getRandomColor(context));


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (null != categoryList ? categoryList.size() : 0);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener{

        TextView nameTextView;
        CardView cardView;


        CustomViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.name_category);

            // The click listener sits on the text view, not on the whole item, so only taps on the
            // label open the professor screen.
            nameTextView.setOnClickListener(CustomViewHolder.this);



        }

        @Override
        public void onClick(View view) {

            // The position is read at click time rather than captured at bind, so it matches the
            // row's current index in categoryList.
            int position = getAdapterPosition();

            Intent intent = new Intent(context, ActivityProfessor.class);
            intent.putExtra("author", categoryList.get(position).getAuthor());
            context.startActivity(intent);
        }
    }
}
