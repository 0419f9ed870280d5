/*
 * Shows Datum items as video cards with topics as the title, the author as the description, and a
 * thumbnail built from the item's URL. The id is taken from a "watch" URL after "v=" or from a
 * youtu.be URL, and the logo is shown otherwise. Tapping the card or its image_click view first
 * checks the network with NetworkCheckingClass. When a network is available, it starts
 * PlayerActivity with the row's url, topic and author; when none is, it shows a long "No Internet"
 * toast. Item ids are the positions themselves.
 */
package com.calsario.researchvideos.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Model.Datum;
import com.calsario.researchvideos.PlayerActivity;
import com.calsario.researchvideos.R;

import java.util.List;

public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.CustomViewHolder> {

    private Context context;
    private List<Datum> dataList;

    TextView messagetoast, messagetoast1;
    String[] videoId;

    public VerticalAdapter(Context context, List<Datum> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root gets no layout params from the
        // RecyclerView at this point.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_videos, null);
        return new CustomViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        final Datum data = dataList.get(position);

        // videoId is one field shared by all binds. Resetting it keeps a previous row's id from
        // leaking into a row whose URL is empty or matches neither form.
        videoId = null;
        if(!data.getUrl().isEmpty()){
            if (data.getUrl().contains("watch")) {

                videoId = data.getUrl().split("v=");
            }
            else if (data.getUrl().contains("youtu.be")) {

                videoId = data.getUrl().split("//youtu.be/");
            }
        }

        // Without a recognisable video id the logo is shown instead of a thumbnail. Parameters
        // after the id (&list=, ?si=) are no part of it.
        String img_url = (videoId != null && videoId.length > 1)
                ? "https://img.youtube.com/vi/"+videoId[1].split("[&?#]")[0]+"/0.jpg" : "";

        // An empty img_url means no id was found, so the bundled logo is loaded instead of a
        // remote thumbnail.
        if(img_url.isEmpty())
        {
            Picasso.get().load(R.drawable.logo).into(holder.fullImage);
        }
        else{
            Picasso.get().load(img_url).into(holder.fullImage);
        }
        holder.title.setText(String.valueOf(data.getTopics()));
        holder.description.setText(data.getAuthor());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (null != dataList ? dataList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the video: inserting a row
        // shifts the id of every row after it.
        return position;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public String url;
        public TextView title;
        public TextView description;
        public ImageView fullImage;
        public CardView cardView;
        public ImageView profileImage;
        public RelativeLayout linearup;
        public TextView profileName;
        public ImageView image_view_item_episode_viewed;
        public RelativeLayout clicklayout;
        public ImageView imageclick;

        CustomViewHolder(View view) {
            super(view);

            image_view_item_episode_viewed=view.findViewById(R.id.image_view_item_episode_viewed);
            title = view.findViewById(R.id.text_title);
            description = view.findViewById(R.id.text_description);
            fullImage=view.findViewById(R.id.image_video);
            cardView=view.findViewById(R.id.card_view_top);

            linearup=view.findViewById(R.id.layout_time);
            imageclick=view.findViewById(R.id.image_click);

            // The card and the image_click view share this one onClick, so a tap on either opens
            // the same row.
            cardView.setOnClickListener(this);
            imageclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The absolute position indexes the whole adapter data, which is dataList here.
            int position = getAbsoluteAdapterPosition();

            // The check runs on every tap before the Intent is built, so PlayerActivity is never
            // started while no network is reported.
            if (NetworkCheckingClass.isNetworkAvailable(context)) {

                Intent intent = new Intent(context, PlayerActivity.class);
                // The three extras are read from the list at click time, so they reflect the
                // list's current contents at that position.
                intent.putExtra("url", dataList.get(position).getUrl());
                intent.putExtra("topic", dataList.get(position).getTopics());
                intent.putExtra("author", dataList.get(position).getAuthor());
                context.startActivity(intent);
            }
            else{
                Toast.makeText(context, "No Internet", Toast.LENGTH_LONG).show();
            }
        }
    }


}
