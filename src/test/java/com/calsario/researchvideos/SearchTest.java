/*
 * Tests the search screen and the search and home menu items. searchFor types a term, fires the
 * keyboard's search action and waits until an adapter is set. The tests then check the matching
 * titles, the empty-result view, the thumbnail request and the player intent a tapped row starts.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.squareup.picasso.PicassoRequests.requestedUri;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * searchAdapter stays null until results arrive and is set even when nothing matches, so the
     * waitFor also returns for empty searches.
     */
    private static Search_Start searchFor(String term) {
        Search_Start activity = Robolectric.buildActivity(Search_Start.class).setup().get();
        activity.searchText.setText(term);
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.searchAdapter != null);
        return activity;
    }

    @Test
    public void searchListsTheMatchingVideosAndATapPlaysOne() {
        Search_Start activity = searchFor("Sampling");

        // Only the two videos whose titles contain "Sampling" are listed, in this order.
        assertEquals(Arrays.asList("Stratified Sampling", "Cluster Sampling"), texts(activity.rvBooks, R.id.text_title));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_result).getVisibility());
        // The playlist parameter after the id is no part of the thumbnail's address.
        assertEquals("https://img.youtube.com/vi/sampleSS001/0.jpg", requestedUri(row(activity.rvBooks, 0).findViewById(R.id.image_video)));

        // Row 1 is "Cluster Sampling"; its youtu.be url is passed on unchanged.
        row(activity.rvBooks, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://youtu.be/sampleSS002", next.getStringExtra("url"));
        assertEquals("Cluster Sampling", next.getStringExtra("topic"));
        assertEquals("Chen Lindqvist", next.getStringExtra("author"));
    }

    @Test
    public void searchWithNoMatchShowsEmptyResult() {
        Search_Start activity = searchFor("no such topic");

        // A search with no match still sets an adapter, with zero items, and shows the
        // empty-result view.
        assertEquals(0, activity.searchAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_result).getVisibility());
    }

    @Test
    public void backMenuOpensSearchAndHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstituteActivity.class).putExtra("category", "Harbor City College");
        InstituteActivity activity = Robolectric.buildActivity(InstituteActivity.class, intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.search);
        assertEquals(Search_Start.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Home starts MainActivity and also finishes the institute screen; the search item is not
        // checked for finishing.
        shadowOf(activity).clickMenuItem(R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
