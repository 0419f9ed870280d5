/*
 * Plays one video from its intent extras and lets the user bookmark it. onCreate derives the video
 * id from the url and loads the embed page for that id into a WebView with JavaScript on. It also
 * opens the DBManager that the save item writes to, keyed by the original url so that a second
 * save is refused.
 */
package com.calsario.researchvideos;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video of the "url" extra in its embed page, under its "topic" and "author". The menu
 * bookmarks it in DBManager's table.
 */
public class PlayerActivity extends AppCompatActivity {

    WebView playerView;
    String url, topic, author, videoId;
    DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Statistics Videos");

        url = getIntent().getExtras().getString("url");
        topic = getIntent().getExtras().getString("topic");
        author = getIntent().getExtras().getString("author");

        // The id is taken from the url as the adapters take it.
        String[] parts = url.contains("watch") ? url.split("v=") : url.split("//youtu.be/");
        // Cutting at the first &, ? or # leaves abc in both cases; a url matching neither pattern
        // yields one part and so an empty id.
        videoId = parts.length > 1 ? parts[1].split("[&?#]")[0] : "";

        playerView = findViewById(R.id.youtube_player_view);
        playerView.getSettings().setJavaScriptEnabled(true);
        playerView.loadUrl("https://www.youtube.com/embed/" + videoId);
        ((TextView) findViewById(R.id.text_topic)).setText(topic);
        ((TextView) findViewById(R.id.text_author)).setText(author);

        dbManager = new DBManager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The check uses the full url, so the same video saved under another url form counts
            // as new; the thumbnail address is rebuilt from the id.
            if (dbManager.isNotSaved(url)) {
                ContentValues values = new ContentValues();
                values.put(DBManager.ColTitle, topic);
                values.put(DBManager.ColImage, "https://img.youtube.com/vi/" + videoId + "/0.jpg");
                values.put(DBManager.ColAuthor, author);
                values.put(DBManager.ColDurl, url);
                dbManager.Insert(values);
                Toast.makeText(getApplicationContext(), "Bookmark Saved", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }
}
