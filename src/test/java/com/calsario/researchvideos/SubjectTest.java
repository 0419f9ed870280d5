/*
 * Tests the subject screen, the screen a shared link opens, and how each behaves when interstitial
 * ads load. subject builds the intent and loadedSubject waits for its video list;
 * PlayerBookmarkTest reuses both helpers. The ad test pauses screens while a stub ad finishes
 * loading, then checks that their content still loads.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * aurl and image are empty, and the description is derived from the category, for example
     * "About Linear Regression".
     */
    static Intent subject(String category, String author, String institute) {
        return new Intent(RuntimeEnvironment.getApplication(), CategorySelectActivity.class)
                .putExtra("category", category).putExtra("author", author).putExtra("institute", institute)
                .putExtra("aurl", "").putExtra("image", "").putExtra("describe", "About " + category);
    }

    /**
     * verticalAdapter stays null until the subject's videos have loaded, so returning means the
     * list is filled.
     */
    static CategorySelectActivity loadedSubject(Intent intent) {
        CategorySelectActivity activity = Robolectric.buildActivity(CategorySelectActivity.class, intent).setup().get();
        waitFor(() -> activity.verticalAdapter != null);
        return activity;
    }

    @Test
    public void subjectScreenListsItsVideosAndOpensItsAuthor() {
        CategorySelectActivity activity = loadedSubject(subject("Linear Regression", "Ada Moreno", "North Valley University"));

        assertEquals(Arrays.asList("Simple Linear Regression", "Least Squares Estimation", "Residual Diagnostics"),
                texts(activity.recyclerViewVertical, R.id.text_title));
        // The count text follows the three titles listed above.
        assertEquals("3 Videos", activity.videono.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout).getVisibility());
        // The banner below leaves the content its room.
        assertTrue(activity.findViewById(R.id.nest).getHeight() > 0);

        activity.authorText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityProfessor.class.getName(), next.getComponent().getClassName());
        assertEquals("Ada Moreno", next.getStringExtra("author"));
    }

    @Test
    public void shareOpensChooserWithTheShortLink() {
        CategorySelectActivity activity = loadedSubject(subject("Survey Sampling", "Chen Lindqvist", "Harbor City College"));
        ArrayList<View> buttons = new ArrayList<>();
        // The share button is found by its visible text, and the first match is clicked.
        activity.findViewById(R.id.activity_main).findViewsWithText(buttons, "Share", View.FIND_VIEWS_WITH_TEXT);

        buttons.get(0).performClick();
        // The short link arrives through a Task, so the loop is given time before the chooser is
        // read.
        idle(10);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The double space before the college name is part of the message. The short path must be
        // base-36 characters, as the dynamic-link stub produces.
        assertTrue(text, text.matches("Stream: Survey Sampling with 2 Video Tutorials by Chen Lindqvist from  Harbor City College free\\.\n"
                + "https://statistics\\.page\\.link/[0-9a-z]+"));
    }

    @Test
    public void sharedLinkOpensThatSubjectsVideos() {
        // The path segment decodes to "Mixed Models", which becomes the subtitle of the next
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.researchvideos.example/Mixed%20Models"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), next.getComponent().getClassName());

        SpecialActivity activity = Robolectric.buildActivity(SpecialActivity.class, next).setup().get();
        waitFor(() -> activity.verticalAdapter != null);

        assertEquals("Mixed Models", activity.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Random Intercepts", "Random Slopes", "Crossed Effects"), texts(activity.recyclerViewVertical, R.id.text_title));
    }

    @Test
    public void adThatLoadsWhileTheScreenIsAwayStillLetsItsContentLoad() {
        Intent institute = new Intent(RuntimeEnvironment.getApplication(), InstituteActivity.class).putExtra("category", "Harbor City College");
        Intent author = new Intent(RuntimeEnvironment.getApplication(), ActivityProfessor.class).putExtra("author", "Ben Okafor");
        // Each screen is set up and then paused. The idle of 1000 outlasts the stub interstitial's
        // 300 ms load, so each ad reports loaded while its screen is paused, and only then are the
        // screens resumed.
        ActivityController<CategorySelectActivity> subject = Robolectric.buildActivity(CategorySelectActivity.class,
                subject("Survey Sampling", "Chen Lindqvist", "Harbor City College")).setup().pause();
        ActivityController<InstituteActivity> instituteScreen = Robolectric.buildActivity(InstituteActivity.class, institute).setup().pause();
        ActivityController<ActivityProfessor> authorScreen = Robolectric.buildActivity(ActivityProfessor.class, author).setup().pause();
        idle(1000);
        subject.resume();
        instituteScreen.resume();
        authorScreen.resume();

        waitFor(() -> subject.get().verticalAdapter != null && instituteScreen.get().verticalAdapter != null
                && authorScreen.get().verticalAdapter != null && "Associate Professor".equals(authorScreen.get().authordesig.getText().toString()));
        assertEquals(2, subject.get().verticalAdapter.getItemCount());
        assertEquals(1, instituteScreen.get().verticalAdapter.getItemCount());
        assertEquals(1, authorScreen.get().verticalAdapter.getItemCount());
    }

    @Test
    public void everyThirdVisitShowsTheInterstitialAndStillLoads() {
        int[] counts = new int[3];
        for (int visit = 0; visit < 3; visit++) {
            CategorySelectActivity activity = loadedSubject(subject("Bayesian Inference", "Ada Moreno", "North Valley University"));
            assertEquals(2, activity.verticalAdapter.getItemCount());
            // getPreferences is per activity class, so all three visits share one VISIT_COUNT; -1
            // would mean it was never written.
            counts[visit] = activity.getPreferences(Context.MODE_PRIVATE).getInt("VISIT_COUNT", -1);
        }
        // The count goes back to 0 only where the interstitial was shown.
        assertArrayEquals(new int[]{1, 2, 0}, counts);
    }
}
