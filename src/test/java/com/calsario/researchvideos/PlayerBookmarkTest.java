/*
 * Tests the video player, saving a video as a bookmark, and the bookmark list screen under
 * Robolectric. Each test calls startApp first, then builds activities from intents and checks the
 * intents they start, their toasts, the rows in DBManager and the titles the bookmark list shows.
 * The bookmark screen runs its own thread. The field below keeps the last one opened so the After
 * method can stop that thread. The small helpers build a player from url, topic and author extras,
 * tap its save item, and read list titles back out of an adapter.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.squareup.picasso.PicassoRequests.requestedUri;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerBookmarkTest {

    /**
     * Set only by openBookmarks and stays null in tests that never call it, which is why
     * stopPolling checks it before interrupting the thread.
     */
    private saved_data bookmarks;

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * Screens opened through openBookmarks are never destroyed, so their thread is interrupted
     * here rather than left running into the next test.
     */
    @After
    public void stopPolling() {
        if (bookmarks != null) {
            bookmarks.thread.interrupt();
        }
    }

    /**
     * The extras match what the list screens send (see tapOnVideoPlaysItsEmbedPage). setup takes
     * the activity through create, start and resume.
     */
    private static PlayerActivity player(String url, String topic, String author) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("url", url).putExtra("topic", topic).putExtra("author", author);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /**
     * Each call builds a fresh player screen, so saving twice acts like two separate visits to the
     * same video.
     */
    private static void save(String url, String topic, String author) {
        shadowOf(player(url, topic, author)).clickMenuItem(R.id.action_save);
    }

    private saved_data openBookmarks() {
        bookmarks = Robolectric.buildActivity(saved_data.class).setup().get();
        return bookmarks;
    }

    /**
     * getView with no recycled view inflates a new row for each position, so this reads the
     * adapter's current data rather than the rows on screen.
     */
    private static List<String> titles(saved_data activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.LVNews)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.text_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tapOnVideoPlaysItsEmbedPage() {
        CategorySelectActivity subject = SubjectTest.loadedSubject(SubjectTest.subject("Linear Regression", "Ada Moreno", "North Valley University"));
        View row = row(subject.recyclerViewVertical, 1);
        // The share parameter after the id is no part of the thumbnail's or the player's address.
        assertEquals("https://img.youtube.com/vi/sampleLR002/0.jpg", requestedUri(row.findViewById(R.id.image_video)));
        // The tap target is the card, not the image; offlineTapOnVideoStartsNothing taps
        // image_click instead.
        row.findViewById(R.id.card_view_top).performClick();

        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        Intent next = shadowOf(subject).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://youtu.be/sampleLR002?si=shared", next.getStringExtra("url"));
        assertEquals("Least Squares Estimation", next.getStringExtra("topic"));
        assertEquals("Ada Moreno", next.getStringExtra("author"));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        assertEquals("https://www.youtube.com/embed/sampleLR002", shadowOf(player.playerView).getLastLoadedUrl());
        assertEquals("Least Squares Estimation", ((TextView) player.findViewById(R.id.text_topic)).getText().toString());
    }

    @Test
    public void offlineTapOnVideoStartsNothing() {
        CategorySelectActivity subject = SubjectTest.loadedSubject(SubjectTest.subject("Linear Regression", "Ada Moreno", "North Valley University"));
        // Going offline after the list has loaded means the row exists, and only the tap meets the
        // missing connection.
        goOffline();

        row(subject.recyclerViewVertical, 0).findViewById(R.id.image_click).performClick();

        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(subject).getNextStartedActivity());
    }

    @Test
    public void savingTheSameVideoTwiceKeepsOneRow() {
        // The second save of the same url is refused with "Already Saved", and the count stays at
        // 1.
        save("https://www.youtube.com/watch?v=sampleTS001", "Stationarity and Differencing", "Ben Okafor");
        save("https://www.youtube.com/watch?v=sampleTS001", "Stationarity and Differencing", "Ben Okafor");

        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        assertEquals(1, db.getSavedCount());
        // Null arguments select every row, and try-with-resources closes the cursor.
        try (Cursor row = db.query(null, null, null, null)) {
            row.moveToFirst();
            // The thumbnail comes from the watch?v= url: v=sampleTS001 gives
            // img.youtube.com/vi/sampleTS001/0.jpg.
            assertEquals("https://img.youtube.com/vi/sampleTS001/0.jpg", row.getString(row.getColumnIndex("DImage")));
            assertEquals("Ben Okafor", row.getString(row.getColumnIndex("DAuthor")));
        }
    }

    @Test
    public void bookmarksListDeleteOneAndDeleteAll() {
        save("https://youtu.be/sampleSS002", "Cluster Sampling", "Chen Lindqvist");
        save("https://youtu.be/sampleTS002", "ARIMA Models", "Ben Okafor");
        save("https://youtu.be/sampleBI001", "Bayes Theorem Explained", "Ada Moreno");
        saved_data activity = openBookmarks();
        // The save order was Cluster, ARIMA, Bayes, but the list shows these three in alphabetical
        // title order.
        assertEquals(Arrays.asList("ARIMA Models", "Bayes Theorem Explained", "Cluster Sampling"), titles(activity));

        ListView list = activity.findViewById(R.id.LVNews);
        // Position 1 is "Bayes Theorem Explained", so its delete icon removes only that row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.image_delete).performClick();
        assertEquals(Arrays.asList("ARIMA Models", "Cluster Sampling"), titles(activity));
        // The removal toast uses a custom view, so its text is read from snack_title rather than
        // through getTextOfLatestToast.
        TextView toastTitle = ShadowToast.getLatestToast().getView().findViewById(R.id.snack_title);
        assertEquals("Data Removed !", toastTitle.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.delete_all);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the work posted by the dialog's click run before the list is read.
        idle(10);
        assertEquals(0, titles(activity).size());
        // The empty-state view turns visible only later, so it is awaited with waitFor rather than
        // checked at once.
        waitFor(() -> activity.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingBookmarksStopsItsPolling() throws InterruptedException {
        ActivityController<saved_data> controller = Robolectric.buildActivity(saved_data.class).setup();

        controller.pause().stop().destroy();

        // The join is capped at three seconds so the test cannot hang; isAlive then shows whether
        // destroy ended the thread.
        controller.get().thread.join(3000);
        assertFalse(controller.get().thread.isAlive());
    }

    @Test
    public void deleteAllOnEmptyTableSaysNoDataWithoutDialog() {
        saved_data activity = openBookmarks();
        // Waiting for the empty-state view confirms the table is empty before the menu is tapped.
        waitFor(() -> activity.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);

        shadowOf(activity).clickMenuItem(R.id.delete_all);

        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
