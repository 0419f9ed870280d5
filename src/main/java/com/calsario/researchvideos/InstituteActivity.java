/*
 * Shows a two-column grid of items for the category passed in the launching Intent, fetched
 * through Retrofit. When the network is available, an interstitial ad is loaded first, and the ad
 * listener decides when the data request starts. The request starts when the ad fails, when it is
 * dismissed, or when it loads but is not shown. A visit counter in the activity's private
 * preferences shows the ad on every third successful load while the activity is resumed.
 * canShowFullscreenAd, set in onResume and cleared in onPause, gates that choice.
 */
package com.calsario.researchvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.calsario.researchvideos.Adapter.CategoryAdapter;
import com.calsario.researchvideos.Adapter.HorizontalAdapter;
import com.calsario.researchvideos.Adapter.VerticalAdapterSubjects;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Interface.ApiInterface;
import com.calsario.researchvideos.Model.Category;
import com.calsario.researchvideos.Model.JsonDataSelectedInstitute;
import com.calsario.researchvideos.Model.Popular;
import com.calsario.researchvideos.Retrofit.RetrofitApiClient;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstituteActivity extends AppCompatActivity {

    //adding a recyclerview
    RecyclerView recyclerViewVertical, recyclerViewHorizontal, categoryHorizontal;

    TextView title, videono,messagetoast,messagetoast1,authorText;
    ProgressBar progressBar;

    private ApiInterface apiInterface;

    VerticalAdapterSubjects verticalAdapter;
    HorizontalAdapter horizontalAdapter;
    CategoryAdapter categoryAdapter;

    /**
     * Starts as an empty list and is replaced by the response data in fetchData, along with a new
     * adapter.
     */
    List<Category> subjectList;
    List<Popular> popularList;
    List<Category> categoryList;

    /**
     * category comes from the "category" String extra and is used both as the action bar subtitle
     * and as the argument of the API call.
     */
    String category, author;
    NestedScrollView myfocus;
    RecyclerView viewfocus;

    /**
     * True only between onResume and onPause; onAdLoaded reads it so the ad is never shown while
     * the screen is away.
     */
    boolean canShowFullscreenAd;
    RelativeLayout relativeLayout;

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        relativeLayout = findViewById(R.id.activity_main);


        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching Intent must carry extras, because getExtras() is dereferenced directly.
        category = getIntent().getExtras().getString("category");

        getSupportActionBar().setTitle("Statistics Videos");
        getSupportActionBar().setSubtitle(String.valueOf(category));


        // Keep the screen on while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        recyclerViewVertical = findViewById(R.id.vertical_recycler_view);
        int numberOfColumns = 2;
        // Two columns, vertical scrolling, not reversed.
        recyclerViewVertical.setLayoutManager(new GridLayoutManager( getApplicationContext(), numberOfColumns, LinearLayoutManager.VERTICAL, false));
        myfocus = findViewById(R.id.nest);
        // focus() scrolls myfocus and then gives this grid focus.
        viewfocus = recyclerViewVertical;

        progressBar = findViewById(R.id.progressBar);

        AudienceNetworkAds.initialize(this);

        //initializing the subjectList
        subjectList = Collections.emptyList();

        // The client must exist before any ad callback can call fetchData, so it is created before
        // the ad is loaded.
        apiInterface = RetrofitApiClient.getClient().create(ApiInterface.class);

        // Only this branch ever requests data; offline, the list is never fetched.
        if (NetworkCheckingClass.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);


            interstitialAd = new InterstitialAd(this, getString(R.string.facebookint1_ad_unit_id));



            AbstractAdListener interstitialAdListener = new AbstractAdListener() {


                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    // A failed ad load must not block content, so the list is requested directly.
                    fetchData();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (canShowFullscreenAd) {
                        // count the visits; on the 3rd one the fullscreen ad is shown

                        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                        // The counter counts only ads that loaded while resumed. For example, a
                        // stored 2 becomes 3, the ad is shown and 0 is saved; a stored 0 becomes
                        // 1, data is fetched and 1 is saved.
                        int visitCount = prefs.getInt("VISIT_COUNT", 0) + 1;

                        if (visitCount == 3) {


                            // fetchData is not called here; the list loads from
                            // onInterstitialDismissed once the user closes the ad.
                            interstitialAd.show();


                            visitCount = 0; // reset back to 0
                        } else {

                            fetchData();
                        }

                        // The counter is saved after either branch, so both the reset and the
                        // increment persist.
                        SharedPreferences.Editor edit = getPreferences(Context.MODE_PRIVATE).edit();
                        edit.putInt("VISIT_COUNT", visitCount);
                        edit.apply();
                    } else {
                        // Loaded while the screen is away: not shown, and the list loads at once.
                        fetchData();
                    }

                }//end onAdLoaded


                @Override
                public void onAdClicked(Ad ad) {
                    super.onAdClicked(ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    super.onInterstitialDisplayed(ad);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    super.onInterstitialDismissed(ad);
                    // This is the only place the data loads after an ad was shown.
                    fetchData();
                }


            };


            // Load a new interstitial.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
            interstitialAd.loadAd(loadAdConfig);


        } else {

            // The grid stays empty; the no_result view and a toast explain why.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_LONG).show();
            findViewById(R.id.no_result).setVisibility(View.VISIBLE);

        }


    }

    private void fetchData() {

        Call<JsonDataSelectedInstitute> call = apiInterface.apiCallSelectedInstitute(category);
        call.enqueue(new Callback<JsonDataSelectedInstitute>() {
            @Override
            public void onResponse(Call<JsonDataSelectedInstitute> call, Response<JsonDataSelectedInstitute> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses, which lands in the
                // "Server Error" branch.
                JsonDataSelectedInstitute jsonData = response.body();
                if (jsonData != null) {

                    subjectList = jsonData.getData();

                    //Setting adapter to recyclerview

                    verticalAdapter = new VerticalAdapterSubjects(InstituteActivity.this, subjectList);
                    recyclerViewVertical.setAdapter(verticalAdapter);

                    //Progress bar goes off
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(InstituteActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonDataSelectedInstitute> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A network or parsing failure only hides the progress bar; nothing retries the
                // call here.
                Toast.makeText(getApplicationContext(), "Swipe Down to Load More Content", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as the back button and returns to the previous screen.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Any ad that finishes loading after this point is skipped, and the list loads instead.
        canShowFullscreenAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        canShowFullscreenAd = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            // interstitialAd stays null when the activity started offline, hence the check.
            interstitialAd.destroy();
        }
    }

    public void focus(View view) {
        // This scrolls the nested scroll view to a fixed y offset of 900 pixels, then moves focus
        // to the grid.
        myfocus.scrollTo(0, 900);
        viewfocus.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate menu
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;

    }

    //handling menu item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // R.id.home is an app resource id here, distinct from android.R.id.home used by the Up
        // button.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement

        if (id == R.id.home) {

            // This activity is closed before MainActivity starts, so it does not remain on the
            // back stack.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;

        }
        if (id == R.id.search) {

            // Unlike home, search leaves this activity on the back stack, so back returns here.
            startActivity(new Intent(getApplicationContext(), Search_Start.class));
            return true;

        }


        return super.onOptionsItemSelected(item);
    }


}
