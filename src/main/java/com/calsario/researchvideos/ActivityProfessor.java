/*
 * Shows the profile of one author, named by the launching intent's "author" extra, with that
 * author's subjects in a two-column grid below it. When the network is reachable, it first loads a
 * full-screen interstitial ad. The ad listener then starts two independent loads: fetchData fills
 * the grid through Retrofit, and GetSubmit reads the author's record over HTTP and fills the
 * profile views. The canShowFullscreenAd flag, switched by onResume and onPause, and a visit
 * counter kept in the activity's preferences decide whether the ad is shown before these loads
 * start.
 */
package com.calsario.researchvideos;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.Adapter.VerticalAdapterSubjects;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Interface.ApiInterface;
import com.calsario.researchvideos.Model.Category;
import com.calsario.researchvideos.Model.JsonDataSelectedSubject;
import com.calsario.researchvideos.Retrofit.RetrofitApiClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProfessor extends AppCompatActivity {
    TextView authorname;
    CircleImageView authorImage;
    TextView authordesig;
    TextView authorinstitute;
    TextView authorabout;
    RelativeLayout relativeLayout;
    String author,authorload;
    String category;
    String imageurl,institute,designation,about;


    RecyclerView recyclerViewVertical;
    VerticalAdapterSubjects verticalAdapter;
    List<Category> subjectList;
    private ApiInterface apiInterface;
    //Ads
    ProgressBar progressBar;
    InterstitialAd interstitialAd;
    /**
     * Set true in onResume and false in onPause. An ad that loads while it is false, with the
     * activity paused, is neither shown nor counted, and the content loads at once.
     */
    boolean canShowFullscreenAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tab);
        relativeLayout = findViewById(R.id.activity_main);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() is dereferenced directly, so the launching intent must carry extras or
        // onCreate throws.
        category=getIntent().getExtras().getString("category");
        author=getIntent().getExtras().getString("author");
        getSupportActionBar().setTitle("Statistics Videos");


        authorname = findViewById(R.id.author_text);
        authorImage = findViewById(R.id.circle_author);
        authordesig =findViewById(R.id.author_desig);
        authorinstitute=findViewById(R.id.author_institute);
        authorabout=findViewById(R.id.author_about);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recyclerViewVertical = findViewById(R.id.vertical_recycler_view);
        // Two columns with vertical scrolling in normal order: items fill left to right, then move
        // down row by row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2,
                RecyclerView.VERTICAL, false);
        recyclerViewVertical.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progressBar);

        // The Audience Network SDK is initialized before the InterstitialAd is built below.
        AudienceNetworkAds.initialize(this);

        // The list starts as an immutable empty list, so it is non-null before any response
        // arrives; fetchData replaces it rather than adding to it.
        subjectList = Collections.emptyList();
        apiInterface = RetrofitApiClient.getClient().create(ApiInterface.class);
        // Offline, no ad is created and neither load runs. interstitialAd therefore stays null,
        // which onDestroy checks.
        if (NetworkCheckingClass.isNetworkAvailable(ActivityProfessor.this)) {
            progressBar.setVisibility(View.VISIBLE);
            interstitialAd = new InterstitialAd(this, getString(R.string.facebookint1_ad_unit_id));
            AbstractAdListener listener = new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed ad load still starts both content loads, so the screen does not
                    // wait on the ad.
                    super.onError(ad, adError);
                    fetchData();
                    new GetSubmit().execute();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    if (canShowFullscreenAd) {
                        // Show the interstitial on every third visit, otherwise load the content directly
                        int visits = getPreferences(MODE_PRIVATE).getInt("VISIT_COUNT", 0);
                        visits++;
                        // Example: a stored count of 2 becomes 3, the ad is shown and 0 is saved.
                        // A stored count of 0 becomes 1, the content loads at once and 1 is saved.
                        // The saved value therefore stays between 0 and 2.
                        if (visits == 3) {
                            // When the ad is shown, the content loads are deferred to
                            // onInterstitialDismissed.
                            interstitialAd.show();
                            visits = 0;
                        }else {
                            fetchData();
                            new GetSubmit().execute();
                        }
                        // The count is saved in both branches. Without that, the counter would
                        // never advance toward 3.
                        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                        editor.putInt("VISIT_COUNT", visits);
                        editor.apply();

                    } else {
                        fetchData();
                        new GetSubmit().execute();
                    }

                }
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
                    // This is the only place content loads after the interstitial was shown.
                    fetchData();
                    new GetSubmit().execute();
                }
            };
            // The listener is attached through the load config before loadAd, so every ad outcome
            // reaches it.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
            interstitialAd.loadAd(loadAdConfig);
        }
        else{
            progressBar.setVisibility(View.GONE);
            Toast.makeText(ActivityProfessor.this, "No internet Connection", Toast.LENGTH_LONG).show();
            findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            findViewById(R.id.vertical_recycler_view).setVisibility(View.INVISIBLE);
        }

    }
    /**
     * The request is enqueued asynchronously. Retrofit on Android runs these callbacks on the main
     * thread, so they can touch views directly. A response without a parsed body, such as a
     * non-success status, takes the "Server Error" path.
     */
    private void fetchData() {
        Call<JsonDataSelectedSubject> call = apiInterface.apiCallSelectedSubject(author);
        call.enqueue(new Callback<JsonDataSelectedSubject>() {
            @Override
            public void onResponse(@NonNull Call<JsonDataSelectedSubject> call, @NonNull Response<JsonDataSelectedSubject> response) {
                JsonDataSelectedSubject jsonResponse = response.body();
                if (jsonResponse != null) {
                    subjectList = jsonResponse.getData();
                    // A new adapter is built for each response instead of updating an existing
                    // one.
                    verticalAdapter = new VerticalAdapterSubjects(ActivityProfessor.this, subjectList);
                    recyclerViewVertical.setAdapter(verticalAdapter);
                    findViewById(R.id.layout_linear).setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ActivityProfessor.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonDataSelectedSubject> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Go Back and load Content", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Runs the author-record request off the UI thread, then binds the results in onPostExecute on
     * the UI thread. It passes data only through the activity's fields authorload, imageurl,
     * institute, designation and about.
     */
    private class GetSubmit extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(ActivityProfessor.this, "Loading Wait", Toast.LENGTH_LONG).show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            HttpHandler httpHandler = new HttpHandler();
            // Making a request to url and getting response. The name is escaped, so a & or + in it
            // stays part of the name.
            String url = BuildConfig.BASE_URL + BuildConfig.BASE_CAT + "&Author=" + Uri.encode(author);
            String jsonStr = httpHandler.makeServiceCall(url);
            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray records = jsonObj.getJSONArray("records");
                    // Only the first record is used. An empty "records" array makes getJSONObject
                    // throw a JSONException, which is caught below, and all fields stay null.
                    JSONObject jsonObject = records.getJSONObject(0);
                    // The keys are read in this order, and a missing key throws and stops the
                    // reads. Example: with no "Institute" key, authorload and imageurl are set,
                    // while institute, designation and about keep their earlier values.
                    authorload=jsonObject.getString("Author");
                    imageurl=jsonObject.getString("image");
                    institute=jsonObject.getString("Institute");
                    designation=jsonObject .getString("Designation");
                    about=jsonObject.getString("About");
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                // doInBackground runs off the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            {
                // A null or empty image URL falls back to the bundled placeholder drawable.
                if (imageurl == null || imageurl.isEmpty())
                    Picasso.get().load(R.drawable.placeholder_profile).into(authorImage);
                else{Picasso.get().load(imageurl).into(authorImage);}

                // If the request failed, these fields are still null, and the views stay empty.
                authorname.setText(authorload);
                authordesig.setText(designation);
                authorinstitute.setText(institute);
                // The about section, with its spacer, is shown only for a non-null, non-empty
                // text. Otherwise both layouts are removed and the text view is hidden.
                if(about != null && !about.equals("")) {
                    findViewById(R.id.about_spacing).setVisibility(View.VISIBLE);
                    findViewById(R.id.about_layout).setVisibility(View.VISIBLE);
                    authorabout.setText(String.valueOf(about));
                }
                else {findViewById(R.id.about_layout).setVisibility(View.GONE);
                    findViewById(R.id.about_spacing).setVisibility(View.GONE);
                authorabout.setVisibility(View.INVISIBLE);}


            }
        }}

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow acts like the back button.
        super.onBackPressed();
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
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
        // interstitialAd is null when onCreate took the offline branch.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes this screen and opens MainActivity. Search opens Search_Start and leaves
        // this screen on the back stack.
        if (id == (R.id.home)) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
            return true;
        } else if (id == (R.id.search)) {
            startActivity(new Intent(this, Search_Start.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
