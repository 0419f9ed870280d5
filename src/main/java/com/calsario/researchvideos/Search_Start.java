/*
 * Runs a search when the keyboard's search action is pressed. The term is stored in a field, a
 * GetSearch task fetches the script's JSON on a background thread through HttpHandler, and
 * onPostExecute swaps in a new adapter over the parsed records. A null body means the request
 * failed and only a toast is shown, while an unreadable or empty reply leaves an empty list and
 * shows the empty_result view. Tapping a row passes its url, topic and author to PlayerActivity.
 */
package com.calsario.researchvideos;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsario.researchvideos.Adapter.SearchAdapter;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;
import com.calsario.researchvideos.Model.Search;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends the typed term to the search script and lists the matching videos. A tap opens
 * PlayerActivity.
 */
public class Search_Start extends AppCompatActivity {

    EditText searchText;
    ProgressBar progressBar;
    RecyclerView rvBooks;
    /**
     * Replaced by each completed search; the click listener reads rows from this field, so it must
     * hold the list the adapter shows.
     */
    ArrayList<Search> searchList = new ArrayList<>();
    SearchAdapter searchAdapter;
    /**
     * Set on the main thread before the task starts, and read by doInBackground to build the
     * request.
     */
    String term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");

        progressBar = findViewById(R.id.progress_bar);
        rvBooks = findViewById(R.id.rvBooks);
        rvBooks.setLayoutManager(new LinearLayoutManager(this));
        searchText = findViewById(R.id.et_search);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(view.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    void search(String query) {
        if (NetworkCheckingClass.isNetworkAvailable(this)) {
            term = query;
            progressBar.setVisibility(View.VISIBLE);
            // Hiding the empty view here keeps a previous search's empty state from showing while
            // the new one loads.
            findViewById(R.id.empty_result).setVisibility(View.GONE);
            new GetSearch().execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    private class GetSearch extends AsyncTask<Void, Void, String> {
        /**
         * Starts empty, so a JSON error leaves no rows rather than null.
         */
        ArrayList<Search> results = new ArrayList<>();

        @Override
        protected String doInBackground(Void... params) {
            // Uri.encode escapes the whole term, so for example t test & anova is sent as
            // t%20test%20%26%20anova and the & stays inside the value.
            String jsonStr = new HttpHandler().makeServiceCall(BuildConfig.BASE_SEARCH + Uri.encode(term));
            if (jsonStr != null) {
                try {
                    results = Search.fromJson(new JSONObject(jsonStr).getJSONArray("records"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The raw text, not the list, is returned so onPostExecute can tell a failed request
            // (null) from a reply that parsed to nothing.
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            progressBar.setVisibility(View.GONE);
            if (jsonStr == null) {
                Toast.makeText(getApplicationContext(),
                        "Couldn't get json from server. Check LogCat for possible errors!",
                        Toast.LENGTH_LONG).show();
                return;
            }
            searchList = results;
            searchAdapter = new SearchAdapter(Search_Start.this, searchList);
            searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (NetworkCheckingClass.isNetworkAvailable(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                        intent.putExtra("url", searchList.get(position).getUrl());
                        intent.putExtra("topic", searchList.get(position).getTopics());
                        intent.putExtra("author", searchList.get(position).getAuthor());
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }
                }
            });
            rvBooks.setAdapter(searchAdapter);
            // An empty list shows the empty_result view; any rows hide it.
            findViewById(R.id.empty_result).setVisibility(searchList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
