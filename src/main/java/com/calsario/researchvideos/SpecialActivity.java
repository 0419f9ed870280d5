/*
 * Shows a single-column list of videos for one selection named in the launching intent's "id"
 * extra. onCreate strips a fixed site prefix from that extra and uses the rest both as the action
 * bar subtitle and as the request key. It then adds a banner ad and, only when a network is
 * available, shows the progress bar and calls fetchData. fetchData's callbacks hide the progress
 * bar on every outcome and, on a non-null body, bind a VerticalAdapter to the list. onDestroy
 * releases the ad view that onCreate created.
 */
package com.calsario.researchvideos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.calsario.researchvideos.Adapter.CategoryAdapter;
import com.calsario.researchvideos.Adapter.HorizontalAdapter;
import com.calsario.researchvideos.Adapter.VerticalAdapter;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Interface.ApiInterface;
import com.calsario.researchvideos.Model.Category;
import com.calsario.researchvideos.Model.Datum;
import com.calsario.researchvideos.Model.JsonDataSelectedCat;
import com.calsario.researchvideos.Model.Popular;
import com.calsario.researchvideos.Retrofit.RetrofitApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialActivity extends AppCompatActivity {

    TextView videono, title, instituteText, authorInstituteText, authorText, titledescribe;
    boolean canShowFullscreenAd;
    InterstitialAd interstitialAd;
    List<Datum> dataList;
    CircleImageView authorImage;
    RecyclerView viewfocus;
    ProgressBar progressBar;
    private ApiInterface apiInterface;
    CategoryAdapter categoryAdapter;
    HorizontalAdapter horizontalAdapter;
    VerticalAdapter verticalAdapter;
    List<Category> categoryList;
    List<Popular> popularList;
    RecyclerView recyclerViewVertical, categoryHorizontal, recyclerViewHorizontal;
    String image, author, describe, aurl, category, institute, alllink;
    private com.facebook.ads.AdView adView;
    RelativeLayout fulllayout, relativeLayout;
    ImageView fullImage;
    int videoCount;
    TextView messagetoast, messagetoast1;
    NestedScrollView myfocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        relativeLayout = findViewById(R.id.activity_main);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry extras with an "id" string, or this line throws. String.replace
        // removes every occurrence of the prefix, so a value made of the prefix followed by "abc"
        // becomes "abc".
        alllink = (getIntent().getExtras().getString("id")).replace("https://www.researchvideos.example/", "");
        Toast.makeText(getApplicationContext(), alllink, Toast.LENGTH_LONG).show();
        getSupportActionBar().setTitle("Statistics Videos");
        // alllink is already a String, so valueOf returns it unchanged.
        getSupportActionBar().setSubtitle(String.valueOf(alllink));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        myfocus = findViewById(R.id.nest);
        viewfocus = findViewById(R.id.lecture_videos);
        // viewfocus and recyclerViewVertical hold the same RecyclerView.
        recyclerViewVertical = findViewById(R.id.lecture_videos);

        // A span count of 1, vertical and not reversed, makes the grid a single-column list.
        recyclerViewVertical.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false));

        progressBar = findViewById(R.id.progressBar);

        // The Audience Network SDK is initialized before the banner AdView is built and loaded
        // below.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getString(R.string.facebookbanner2_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.linear_layout_ads);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // An immutable empty list keeps dataList non-null until onResponse replaces it.
        dataList = Collections.emptyList();

        apiInterface = RetrofitApiClient.getClient().create(ApiInterface.class);

        // In the offline branch fetchData is never called, so the list stays without an adapter
        // and the no_result view is shown instead.
        if (NetworkCheckingClass.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            fetchData();
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_LONG).show();
            findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout).setVisibility(View.INVISIBLE);
        }
    }


    private void fetchData() {
        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        apiInterface.apiCallSelected(alllink).enqueue(new Callback<JsonDataSelectedCat>() {
            @Override
            public void onResponse(Call<JsonDataSelectedCat> call, Response<JsonDataSelectedCat> response) {

                JsonDataSelectedCat data = response.body();
                // body() is null for a non-2xx reply. Then the progress bar is hidden and a toast is
                // shown.
                if (data != null) {
                    // The adapter is built only here, from the server's list, and is replaced on
                    // each successful fetch.
                    dataList = data.getData();
                    verticalAdapter = new VerticalAdapter(SpecialActivity.this, dataList);
                    recyclerViewVertical.setAdapter(verticalAdapter);

                    progressBar.setVisibility(View.GONE);
                    findViewById(R.id.relativeLayout).setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(SpecialActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonDataSelectedCat> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                findViewById(R.id.relativeLayout).setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Go Back and load Content", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up starts a fresh MainActivity and finishes this screen rather than returning through
        // the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is assigned in onCreate, and destroying it here frees the banner's resources
        // along with the activity.
        adView.destroy();
    }
}
