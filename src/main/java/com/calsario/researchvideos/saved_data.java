/*
 * Lists the bookmarks held in a local database through DBManager, and lets the user delete one,
 * delete all, or open one in PlayerActivity. onCreate starts a background thread that polls the
 * row count once a second, then calls LoadElement, which copies every cursor row into an
 * AdapterItems list and sets a new MyCustomAdapter on the ListView. Every deletion path goes
 * through DBManager and then calls LoadElement again, so the screen is rebuilt from the database
 * rather than edited in place. The polling thread is the only code that shows the empty-state view
 * and runs until onDestroy interrupts it.
 */
package com.calsario.researchvideos;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.calsario.researchvideos.Adapter.AdapterItems;
import com.calsario.researchvideos.HelperClasses.NetworkCheckingClass;

import java.util.ArrayList;

public class saved_data extends AppCompatActivity {

    DBManager dbManager;
    String[] videoId;
    Thread thread;
    TextView messagetoast, messagetoast1;
    static int RecordID;
    String urlimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_data);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bookmark");
        dbManager = new DBManager(this);

        // Checks every second whether the bookmark table has become empty
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends only on interrupt, from onDestroy; the empty catch then lets
                    // run() return.
                    while (!thread.isInterrupted()) {
                        Thread.sleep(1000);
                        // Views may only be changed on the main thread, so the check and the view
                        // updates are posted there; getSavedCount therefore also runs on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the empty case is acted on; when rows exist the views are
                                // left as they are.
                                if (dbManager.getSavedCount() == 0) {
                                    findViewById(R.id.no_result).setVisibility(View.VISIBLE);
                                    findViewById(R.id.delete_all).setEnabled(false);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        thread.start();

        LoadElement();

    }

    void LoadElement() {

        ArrayList<AdapterItems> listItems = new ArrayList<>();
        listItems.clear();
        // The rows come from DBManager.query with "DTitle" as its last argument, and the list
        // keeps the order in which the cursor returns them.
        Cursor cursor = dbManager.query(null, null, null, "DTitle");
        // moveToFirst is false for an empty cursor, so no rows are read and the adapter gets an
        // empty list.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 for a missing column, which makes the getter throw, so
                // each of these five columns must be in the query result.
                int Id = cursor.getInt(cursor.getColumnIndex("ID"));
                String title = cursor.getString(cursor.getColumnIndex("DTitle"));
                String img = cursor.getString(cursor.getColumnIndex("DImage"));
                String Author = cursor.getString(cursor.getColumnIndex("DAuthor"));
                String Url = cursor.getString(cursor.getColumnIndex("DUrl"));
                listItems.add(new AdapterItems(Id, title, img, Author, Url));
            } while (cursor.moveToNext());
        }
        // The cursor is closed only after every row has been copied into listItems, which the
        // adapter keeps.
        cursor.close();
        // A new adapter replaces the old one on each reload instead of notifying it of changes.
        MyCustomAdapter myCustomAdapter = new MyCustomAdapter(listItems);
        ListView lst = findViewById(R.id.LVNews);
        lst.setAdapter(myCustomAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_bookmark, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.delete_all) {
            // The count is checked first, so the confirmation dialog appears only when there is
            // something to delete.
            if (dbManager.getSavedCount() == 0) {
                Toast.makeText(getApplicationContext(), "No Data", Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to delete all saved Bookmarks?");
                builder.setTitle("Warning");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After deleteAll, LoadElement shows an empty list; the polling thread
                        // then reveals no_result within about a second.
                        dbManager.deleteAll();
                        LoadElement();
                        return;
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.show();
            }
            return true;
        }

        if (id == R.id.home) {
            // This starts MainActivity without finishing this activity, unlike the Up handler
            // below.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back here, returning to whichever activity opened this one.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread's sleep, and with it the thread.
        thread.interrupt();
    }

    /**
     * Builds a toast from a custom layout with the undo control and separator hidden. The item
     * delete handler calls it after every tap, whatever count Delete returns.
     */
    private void toastFloatingDelete() {
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        View view = getLayoutInflater().inflate(R.layout.snackbar_toast_floating_image, null);
        messagetoast = view.findViewById(R.id.snack_title);
        messagetoast1 = view.findViewById(R.id.snack_Subtitle);
        messagetoast.setText("Data Removed !");
        messagetoast1.setText("Success");
        view.findViewById(R.id.tv_undo).setVisibility(View.GONE);
        view.findViewById(R.id.separator).setVisibility(View.GONE);
        toast.setView(view);
        toast.show();
    }

    /**
     * getItem always returns null, and getItemId is just the position, so callers must read rows
     * from listItems.
     */
    private class MyCustomAdapter extends BaseAdapter {
        /**
         * Holds the list built by LoadElement; getCount and getView both read it by position.
         */
        public ArrayList<AdapterItems> listItems;

        public MyCustomAdapter(ArrayList<AdapterItems> listItems) {
            this.listItems = listItems;
        }

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // convertView is not reused, so each row inflates a new layout and sets new listeners.
            View myView = getLayoutInflater().inflate(R.layout.item_videos_saved, null);
            // The item is final so the click listeners below can capture it.
            final AdapterItems s = listItems.get(position);
            ImageView img = myView.findViewById(R.id.image_video);
            // Picasso fetches the image from s.ImageD asynchronously and sets it on the ImageView
            // when it arrives.
            Picasso.get().load(s.ImageD).into(img);

            TextView Topic = myView.findViewById(R.id.text_title);
            Topic.setText(s.TitleD);

            TextView Description = myView.findViewById(R.id.text_description);
            Description.setText(s.AuthorD);

            ImageView deleteImage = myView.findViewById(R.id.image_delete);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's ID fills the "?" placeholder as text; for ID 7 the arguments are
                    // {"7"}, matching the row whose ID is 7.
                    String[] selectionArgs = {String.valueOf(s.ID)};
                    int mCount = dbManager.Delete("ID=?", selectionArgs);
                    toastFloatingDelete();
                    // The list is reloaded only when at least one row was deleted.
                    if (mCount > 0) {
                        LoadElement();
                    }
                }
            });

            ImageView clickImage = myView.findViewById(R.id.image_click);
            clickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The network is checked before opening PlayerActivity, which receives the
                    // saved url, title and author as the "url", "topic" and "author" extras.
                    if (NetworkCheckingClass.isNetworkAvailable(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                        intent.putExtra("url", s.UrlD);
                        intent.putExtra("topic", s.TitleD);
                        intent.putExtra("author", s.AuthorD);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet", Toast.LENGTH_LONG).show();
                    }
                }
            });

            return myView;
        }
    }
}
