/*
 * Binds Search results into video cards: topics become the title, subjects the description, and a
 * thumbnail is derived from the result's URL. Clicks on the card or on its image_click view go to
 * the OnItemClickListener with the row's binding position. The adapter starts nothing itself.
 * Thumbnail selection splits the URL into the shared videoId field, which each bind resets first.
 */
package com.calsario.researchvideos.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.Model.Search;
import com.calsario.researchvideos.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<Search> mSearches;
    private Context mContext;
    String [] videoId;

    private OnItemClickListener listener;

    /**
     * Call this before the RecyclerView creates its holders. Each ViewHolder keeps the listener
     * passed to its constructor, so a later call leaves existing holders with the earlier value.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored as passed, not copied, so later changes by the caller are read here once
     * the adapter is notified.
     */
    public SearchAdapter(Context mContext, ArrayList<Search> datalist) {
        this.mSearches = datalist;
        this.mContext = mContext;
    }


    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View itemView = mInflater.inflate(R.layout.item_videos, viewGroup, false);

        // Return a new holder instance
        return new SearchAdapter.ViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        final Search search = mSearches.get(position);

        viewHolder.title.setText(String.valueOf(search.getTopics()));
        viewHolder.description.setText(search.getSubjects());
        // videoId is one field shared by all binds. Resetting it stops a previous row's split
        // result from giving this row another video's thumbnail when its URL matches neither form.
        videoId = null;
        if(!search.getUrl().isEmpty()){

            if (search.getUrl().contains("watch")) {

                videoId = search.getUrl().split("v=");
            }
            else if (search.getUrl().contains("youtu.be")) {

                videoId =  search.getUrl().split("//youtu.be/");
            }
        }

        // Without a recognisable video id the logo is shown instead of a thumbnail. Parameters
        // after the id (&list=, ?si=) are no part of it.
        String img_url = (videoId != null && videoId.length > 1)
                ? "https://img.youtube.com/vi/"+videoId[1].split("[&?#]")[0]+"/0.jpg" : "";

        // An empty img_url here means no usable id was found, either from an empty URL or from an
        // unmatched form.
        if(img_url.isEmpty())
        {
            Picasso.get().load(R.drawable.logo).into(viewHolder.fullImage);
        }
        else{
            Picasso.get().load(img_url).into(viewHolder.fullImage);
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because it is used here without a
        // check.
        return mSearches.size();
    }

    // Custom "interface" for the user to listen for clicks and pass data back into an activity
    public interface OnItemClickListener {
        /**
         * position is the binding adapter position read at the moment of the click; view is the
         * whole item view, not the view that was tapped.
         */
        void onItemClick(View view, int position);
    }

    private Context getContext() {
        return mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        String url;
        TextView title;
        TextView description;
        ImageView fullImage;
        CardView cardView;
        RelativeLayout linearup;
        ImageView imageclick;

        public ViewHolder(final View itemView, final OnItemClickListener clickListener) {
            super(itemView);


            title = itemView.findViewById(R.id.text_title);
            description = itemView.findViewById(R.id.text_description);
            fullImage=itemView.findViewById(R.id.image_video);
            cardView=itemView.findViewById(R.id.card_view_top);

            imageclick=itemView.findViewById(R.id.image_click);

            imageclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is the value captured at construction, not the adapter's
                    // current listener field.
                    clickListener.onItemClick(itemView, getBindingAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap on the item and a tap on image_click report the same item view and
                    // position, so the listener cannot tell them apart.
                    clickListener.onItemClick(itemView, getBindingAdapterPosition());
                }
            });
        }


    }
}
