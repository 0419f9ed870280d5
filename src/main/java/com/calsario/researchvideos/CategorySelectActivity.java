/*
 * Shows one category's screen, with header text and images taken from the launching Intent's
 * extras and a video list loaded from the API by fetchData. When the network is available,
 * onCreate starts loading an interstitial ad, and the list request is made only from that ad's
 * listener, so the ad's outcome decides when the content appears. canShowFullscreenAd, toggled by
 * onPause and onResume, and a visit counter kept in the activity's preferences decide whether the
 * ad is shown before the list. After a successful fetch, the professor section's scroll offset is
 * stored in x and y for focus(), and videoCount feeds the share text.
 */
package com.calsario.researchvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.squareup.picasso.Picasso;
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

public class CategorySelectActivity extends AppCompatActivity {
    TextView title, authorText, videono;
    List<Datum> dataList;
    List<Category> categoryList;
    List<Popular> popularList;
    ProgressBar progressBar;
    HorizontalAdapter horizontalAdapter;
    VerticalAdapter verticalAdapter;
    CategoryAdapter categoryAdapter;
    RecyclerView recyclerViewVertical;
    RecyclerView recyclerViewHorizontal;
    RecyclerView categoryHorizontal;
    RecyclerView viewfocus;
    NestedScrollView myfocus;
    private ApiInterface apiInterface;
    String image, category, author, institute, describe, aurl;
    TextView instituteText, authorInstituteText, titledescribe;
    CircleImageView authorImage;
    /**
     * Set from the adapter's item count after a successful fetch; it stays 0 until then, so
     * share() puts 0 into the text if used earlier.
     */
    int videoCount;
    /**
     * Reused buffer for the professor section's on-screen position; only the runnable posted in
     * fetchData writes it.
     */
    int[] location = new int[2];
    /**
     * x and y are the scroll target used by focus(); both stay 0 until a fetch succeeds, so
     * focus() scrolls to the top before that.
     */
    int x;
    int y;
    ImageView fullImage;
    RelativeLayout relativeLayout;
    private AdView adView;
    InterstitialAd interstitialAd;
    /**
     * False by field default; it becomes true only in onResume and false again in onPause.
     */
    boolean canShowFullscreenAd;
    RelativeLayout fulllayout;
    TextView messagetoast, messagetoast1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        relativeLayout = findViewById(R.id.activity_main);


        // The up arrow enabled here is handled by onSupportNavigateUp.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // All six values come from the Intent extras; category also selects the API request and
        // forms the share link's path.
        category = getIntent().getExtras().getString("category");
        author = getIntent().getExtras().getString("author");
        aurl = getIntent().getExtras().getString("aurl");
        image = getIntent().getExtras().getString("image");
        institute = getIntent().getExtras().getString("institute");
        describe = getIntent().getExtras().getString("describe");
        getSupportActionBar().setTitle("Statistics Videos");
        // String.valueOf turns a missing category into the text "null" instead of failing here.
        getSupportActionBar().setSubtitle(String.valueOf(category));
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        myfocus = findViewById(R.id.nest);
        viewfocus = findViewById(R.id.lecture_videos);
        viewfocus.setFocusableInTouchMode(true);
        viewfocus.scrollTo(0, 0);

        titledescribe = findViewById(R.id.text_description);

        fullImage = findViewById(R.id.image_cover);
        title = findViewById(R.id.text_title);
        authorText = findViewById(R.id.text_author);
        videono = findViewById(R.id.text_video_no);
        instituteText = findViewById(R.id.text_institute);
        authorInstituteText = findViewById(R.id.text_institute_author);

        authorImage = findViewById(R.id.circle_author);

        title.setText(String.valueOf(category));
        titledescribe.setText(String.valueOf(describe));
        authorText.setText(String.valueOf(author));
        instituteText.setText(String.valueOf(institute));
        authorInstituteText.setText(String.valueOf(institute));
        // An empty author URL falls back to a bundled placeholder; the cover image follows the
        // same rule with the logo.
        if (aurl.isEmpty()) {
            Picasso.get().load(R.drawable.placeholder_profile).into(authorImage);
        } else {
            Picasso.get().load(aurl).into(authorImage);
        }
        if (image.isEmpty()) {
            Picasso.get().load(R.drawable.logo).into(fullImage);
        } else {
            Picasso.get().load(image).into(fullImage);
        }
        // Same view as viewfocus, since both use R.id.lecture_videos; a one-column vertical grid
        // behaves as a plain vertical list.
        recyclerViewVertical = findViewById(R.id.lecture_videos);
        recyclerViewVertical.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false));
        progressBar = findViewById(R.id.progressBar);

        // The SDK is initialised before the banner is created; the banner loads independently of
        // the interstitial and of the list request.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getString(R.string.facebookbanner2_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.linear_layout_ads);
        adContainer.addView(adView);
        adView.loadAd();

        // Immutable empty placeholder until fetchData replaces it with the response's data.
        dataList = Collections.emptyList();


        apiInterface = RetrofitApiClient.getClient().create(ApiInterface.class);


        // Without a connection, neither the interstitial nor the list request is started; the
        // content area is hidden and the no_result view shown instead.
        if (NetworkCheckingClass.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // fetchData is reached only from this listener: on ad error, on load when it is not
            // the third visit or the screen is away, and after the interstitial is dismissed.
            interstitialAd = new InterstitialAd(this, getString(R.string.facebookint1_ad_unit_id));
            AbstractAdListener interstitialAdListener = new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // A failed ad load still leads to the list request, so content does not wait
                    // on the ad succeeding.
                    super.onError(ad, error);

                    fetchData();

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    // This is false between onPause and onResume, so a load that finishes while
                    // the activity is in the background does not show the ad; it fetches at once.
                    if (canShowFullscreenAd) {
                        final SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
                        // Worked example: a stored 2 becomes 3, so the ad is shown and 0 is
                        // stored; a stored 0 or 1 becomes 1 or 2, fetchData runs, and that value
                        // is stored. The counter advances only when the ad loads while the
                        // activity is in the foreground.
                        int timesVisited = settings.getInt("VISIT_COUNT", 0) + 1;

                        // show the interstitial on every third visit, otherwise load the content directly
                        if (timesVisited == 3) {
                            // The list is not requested here; onInterstitialDismissed does that
                            // once the user closes the ad.
                            interstitialAd.show();
                            timesVisited = 0;

                        } else {
                            fetchData();

                        }

                        // write the updated value
                        final SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
                        editor.putInt("VISIT_COUNT", timesVisited);
                        editor.apply();

                    } else {
                        fetchData();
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

                    fetchData();

                }


            };
            // The listener is attached through the load config before loadAd, and every list
            // request goes through it.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build();
            interstitialAd.loadAd(loadAdConfig);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_LONG).show();
            findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            findViewById(R.id.relativeLayout).setVisibility(View.INVISIBLE);
        }

        // The author photo and the author name both open ActivityProfessor with the same author
        // extra.
        authorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ActivityProfessor.class);
                intent.putExtra("author", author);
                startActivity(intent);
            }
        });

        authorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ActivityProfessor.class);
                intent.putExtra("author", author);
                startActivity(intent);
            }
        });

        // Both institute labels open InstituteActivity, passing the institute under the key
        // "category".
        instituteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InstituteActivity.class);
                intent.putExtra("category", institute);
                startActivity(intent);
            }
        });

        authorInstituteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InstituteActivity.class);
                intent.putExtra("category", institute);
                startActivity(intent);
            }
        });


    }


    /**
     * Requests the videos for the current category asynchronously; Retrofit on Android delivers
     * both callbacks on the main thread, so views are updated directly. Each successful call
     * builds a new adapter rather than updating the old one.
     */
    private void fetchData() {


        Call<JsonDataSelectedCat> call = apiInterface.apiCallSelected(category);
        call.enqueue(new Callback<JsonDataSelectedCat>() {

            @Override
            public void onResponse(Call<JsonDataSelectedCat> call, Response<JsonDataSelectedCat> response) {

                JsonDataSelectedCat jsonData = response.body();
                // With a null body, the progress bar is hidden and a toast is shown.
                if (jsonData != null) {
                    dataList = jsonData.getData();

                    verticalAdapter = new VerticalAdapter(CategorySelectActivity.this, dataList);

                    recyclerViewVertical.setAdapter(verticalAdapter);
                    progressBar.setVisibility(View.GONE);
                    // The count shown is the adapter's item count, built from dataList.
                    videoCount = verticalAdapter.getItemCount();
                    videono.setText(String.valueOf(videoCount) + " Videos");
                    // Reveals the content area that the offline branch and onFailure hide.
                    findViewById(R.id.relativeLayout).setVisibility(View.VISIBLE);

                    // remember where the professor section is so focus() can scroll to it: once the
                    // new rows are laid out, as its offset in the scrolled content
                    final View professor = findViewById(R.id.linear_layout_professor);
                    // Posting defers the measurement until after the next layout pass, when the
                    // new rows have their positions.
                    professor.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] scrolled = new int[2];
                            myfocus.getLocationOnScreen(scrolled);
                            professor.getLocationOnScreen(location);
                            x = location[0] - scrolled[0];
                            // Worked example: with the scroll view's top at 200 on screen, the
                            // professor section at 950 and the current scrollY at 100, y = 950 -
                            // 200 + 100 = 850, the content offset that puts the section at the
                            // top.
                            y = location[1] - scrolled[1] + myfocus.getScrollY();
                        }
                    });

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(CategorySelectActivity.this, "Server Error", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<JsonDataSelectedCat> call, Throwable t) {
                // A network failure hides the content area and leaves only the message.
                progressBar.setVisibility(View.GONE);
                findViewById(R.id.relativeLayout).setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Go Back and load Content", Toast.LENGTH_LONG).show();

            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Treats the action bar's up arrow as back; returning true marks the event as handled.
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
        // adView is always created in onCreate, while interstitialAd exists only when the network
        // was available, hence the null check.
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Scrolls the NestedScrollView to the professor section offset recorded after the last
     * successful fetch; the View parameter lets it serve as a click handler.
     */
    public void focus(View v) {

        myfocus.scrollTo(x, y);
    }

    public void share(View v) {
        // The category is appended to the base URL as is, so it becomes the deep link's path.
        String myUrl = "https://www.researchvideos.example/" + category;

        // Builds a long dynamic link whose preview shows the category, videoCount, author and
        // institute; this step runs locally, before any shortening request.
        Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(String.valueOf(myUrl)))
                .setDomainUriPrefix("https://statistics.page.link")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(String.valueOf(category)).setDescription("Topic with " + String.valueOf(videoCount) + " Video Tutorial by Author " + author + " on " + institute + "from Statistics Videos for Research").setImageUrl(Uri.parse("https://blogger.googleusercontent.com/img/b/R29vZ2xl/AVvXsEhSaNZ7_oQ9WuWvi2wlmuTKSBKv15KKrg-fEqKMfABvxP2qfHzfPRVtH-rn78930q4wRB-H2uL7LEGNJozCnlF4hxR-jTmXuzQ448ifQSqs-TKs5N_iRGypF_b7wgQNhbWjr3B8Xb5z1RVqwZO1hS0ka0L3sMhZfpXXWLcF_exSfZrKRsGSi2VmMzI_/s512/512.png")).build()).buildDynamicLink().getUri();
        // An ofl parameter pointing to the app's Play Store page is appended to the long link
        // before Firebase is asked to shorten it; the result arrives in the listener.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(Uri.parse(link.toString() + "&ofl=http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())).setDomainUriPrefix("https://statistics.page.link").buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(@NonNull Task<ShortDynamicLink> task) {

                // Any failure of the shortening task, not only a missing connection, shows the "No
                // Internet" toast.
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    Intent sendIntent = new Intent();

                    sendIntent.setAction(Intent.ACTION_SEND);

                    // The share text joins the HttpParams pieces with the category, count, author
                    // and institute, and puts the short link on its own line.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, HttpParams.SHARE_STRING1 + category + " with " + videoCount + HttpParams.SHARE_STRING2 + "by " + author + " from  " + institute + HttpParams.SHARE_STRING3 + "\n" + shortLink.toString());

                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.send_to)));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // R.id.home and R.id.search are this menu's items; home finishes this screen and starts
        // MainActivity.
        if (id == R.id.home) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;
        }
        if (id == R.id.search) {
            startActivity(new Intent(getApplicationContext(), Search_Start.class));
            return true;
        }


        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
