/*
 * Builds the home screen from three independent Retrofit requests for institutes, authors and
 * subjects, started together in fetchData once a network check passes. Each successful response
 * fills its own RecyclerView and bumps the shared listsLoaded counter. The progress bar is hidden
 * when that counter reaches three, or as soon as any request fails. Callbacks arrive on the main
 * thread through the executor set in RetrofitApiClient, so they can touch views and the counter
 * without locking. The options menu leads to the search and bookmark screens.
 */
package com.calsario.researchvideos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.researchvideos.Adapter.CategoryAdapter;
import com.calsario.researchvideos.Adapter.HorizontalAdapter;
import com.calsario.researchvideos.Adapter.VerticalAdapterSubjects2;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Interface.ApiInterface;
import com.calsario.researchvideos.Model.JsonDataCat;
import com.calsario.researchvideos.Model.JsonDataPop;
import com.calsario.researchvideos.Model.JsonDataSubject;
import com.calsario.researchvideos.Retrofit.RetrofitApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the institutes, authors and subjects from the sheet server. A shared subject link
 * that opens the app is handed on to SpecialActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These fields are package-visible and the adapters start null; the tests read them and take a
     * non-null adapter as the sign that its list has arrived.
     */
    RecyclerView recyclerViewHorizontal, categoryHorizontal, recyclerViewVertical;
    ProgressBar progressBar;
    private ApiInterface apiInterface;
    HorizontalAdapter horizontalAdapter;
    CategoryAdapter categoryAdapter;
    VerticalAdapterSubjects2 verticalAdapter;
    /**
     * Count of lists shown so far; it only rises, from 0 up to 3, once per successful response in
     * this activity instance.
     */
    int listsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A link that opened the app is passed on whole as the id extra after percent-decoding, so
        // for example %20 becomes a space. The home screen still loads behind the new activity.
        if (getIntent().getData() != null) {
            Intent intent = new Intent(this, SpecialActivity.class);
            intent.putExtra("id", Uri.decode(getIntent().getData().toString()));
            startActivity(intent);
        }

        recyclerViewHorizontal = findViewById(R.id.horizontal_recycler_view);
        recyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryHorizontal = findViewById(R.id.category_recycler_view);
        categoryHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewVertical = findViewById(R.id.vertical_recycler_view);
        // Subjects are laid out as a two-column vertical grid.
        recyclerViewVertical.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false));
        progressBar = findViewById(R.id.progressBar);

        apiInterface = RetrofitApiClient.getClient().create(ApiInterface.class);

        // With no connected network nothing is requested: the bar stays hidden and the no_result
        // view is shown instead.
        if (NetworkCheckingClass.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            fetchData();
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "No internet Connection", Toast.LENGTH_LONG).show();
            findViewById(R.id.no_result).setVisibility(View.VISIBLE);
        }
    }

    private void fetchData() {
        // The three calls run at once and may finish in any order, which is why completion is
        // counted rather than tied to the last call.
        apiInterface.apiCallPop().enqueue(new Callback<JsonDataPop>() {
            @Override
            public void onResponse(Call<JsonDataPop> call, Response<JsonDataPop> response) {
                JsonDataPop jsonData = response.body();
                // A response with no body, such as one with a non-2xx status, shows a toast and
                // leaves the list and the counter as they were.
                if (jsonData != null) {
                    horizontalAdapter = new HorizontalAdapter(MainActivity.this, jsonData.getPopular());
                    recyclerViewHorizontal.setAdapter(horizontalAdapter);
                    listLoaded();
                } else {
                    Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonDataPop> call, Throwable t) {
                loadFailed();
            }
        });

        apiInterface.apiCallCat().enqueue(new Callback<JsonDataCat>() {
            @Override
            public void onResponse(Call<JsonDataCat> call, Response<JsonDataCat> response) {
                JsonDataCat jsonData = response.body();
                if (jsonData != null) {
                    categoryAdapter = new CategoryAdapter(MainActivity.this, jsonData.getCategory());
                    categoryHorizontal.setAdapter(categoryAdapter);
                    listLoaded();
                } else {
                    Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonDataCat> call, Throwable t) {
                loadFailed();
            }
        });

        apiInterface.apiCall().enqueue(new Callback<JsonDataSubject>() {
            @Override
            public void onResponse(Call<JsonDataSubject> call, Response<JsonDataSubject> response) {
                JsonDataSubject jsonData = response.body();
                if (jsonData != null) {
                    verticalAdapter = new VerticalAdapterSubjects2(MainActivity.this, jsonData.getSubject());
                    recyclerViewVertical.setAdapter(verticalAdapter);
                    listLoaded();
                } else {
                    Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonDataSubject> call, Throwable t) {
                loadFailed();
            }
        });
    }

    /**
     * The progress bar goes once all three lists are in.
     */
    private void listLoaded() {
        // Pre-increment means the third success sees 3: the counts go 1, 2, 3 and the bar is
        // hidden only on the last.
        if (++listsLoaded == 3) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void loadFailed() {
        // Any single failure hides the bar even while other lists are still loading, and a later
        // success never shows it again.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Go Back and load Content", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating main supplies the search and bookmark items handled below; returning true
        // shows the menu.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            startActivity(new Intent(getApplicationContext(), Search_Start.class));
            return true;
        }
        if (id == R.id.bookmark) {
            startActivity(new Intent(getApplicationContext(), saved_data.class));
            return true;
        }
        // Items other than search and bookmark go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
