/*
 * Robolectric tests for the home screen and the Parcelable list models. loadedHome builds
 * MainActivity and runs the looper until all three adapters exist. The tests then check each
 * list's text in server order and the extras a subject tap passes on. They also check that every
 * list wrapper holding a default row comes back from a Parcel as its own class, and that with no
 * network no adapter is set.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.calsario.researchvideos.Model.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    private MainActivity loadedHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three adapters must be set, because the requests finish in any order.
        waitFor(() -> activity.horizontalAdapter != null && activity.categoryAdapter != null && activity.verticalAdapter != null);
        return activity;
    }

    @Test
    public void homeListsInstitutesAuthorsAndSubjects() {
        MainActivity activity = loadedHome();

        assertEquals(Arrays.asList("North Valley University", "Eastbrook Institute of Statistics", "Harbor City College"),
                texts(activity.recyclerViewHorizontal, R.id.year));
        assertEquals(Arrays.asList("Ada Moreno", "Ben Okafor", "Chen Lindqvist", "Tomás Ruiz", "Lena Park & Omar Haddad"), texts(activity.categoryHorizontal, R.id.name_category));
        assertEquals(Arrays.asList("Linear Regression", "Bayesian Inference", "Time Series Analysis", "Survey Sampling", "Mixed Models"),
                texts(activity.recyclerViewVertical, R.id.title));
        // The bar is gone only after the third listLoaded call, so this also checks that the
        // counter reached three.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void tapOnSubjectOpensItsScreenWithItsExtras() {
        MainActivity activity = loadedHome();

        // Position 3 is the fourth subject, Survey Sampling; row lays the list out first so that
        // the card exists to be clicked.
        row(activity.recyclerViewVertical, 3).findViewById(R.id.card_view_top).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Survey Sampling", next.getStringExtra("category"));
        assertEquals("Chen Lindqvist", next.getStringExtra("author"));
        assertEquals("Harbor City College", next.getStringExtra("institute"));
        // This subject has no image or aurl, and both arrive as empty strings, not null.
        assertEquals("", next.getStringExtra("image"));
        assertEquals("", next.getStringExtra("aurl"));
        assertEquals("Drawing samples that represent a population.", next.getStringExtra("describe"));
    }

    @Test
    public void listsWithRowsWithoutImagesComeBackFromAParcel() {
        // Each wrapper gets one row made by its no-argument constructor, so its fields hold their
        // defaults, the case the parcel code must carry.
        JsonData data = new JsonData();
        data.getData().add(new Datum());
        JsonDataSelectedCat videos = new JsonDataSelectedCat();
        videos.getData().add(new Datum());
        JsonDataPop institutes = new JsonDataPop();
        institutes.getPopular().add(new Popular());
        JsonDataCat authors = new JsonDataCat();
        authors.getCategory().add(new Category());
        JsonDataSelectedInstitute instituteSubjects = new JsonDataSelectedInstitute();
        instituteSubjects.getData().add(new Category());
        JsonDataSelectedSubject authorSubjects = new JsonDataSelectedSubject();
        authorSubjects.getData().add(new Category());
        JsonDataSubject subjects = new JsonDataSubject();
        subjects.getSubject().add(new Subject());

        for (Parcelable list : Arrays.asList(data, videos, institutes, authors, instituteSubjects, authorSubjects, subjects)) {
            Parcel parcel = Parcel.obtain();
            // writeParcelable writes the class name before the content, which lets readParcelable
            // rebuild the right type; setDataPosition(0) rewinds so the read starts at the
            // beginning.
            parcel.writeParcelable(list, 0);
            parcel.setDataPosition(0);
            Parcelable back = parcel.readParcelable(getClass().getClassLoader());
            assertEquals(list.getClass(), back.getClass());
            if (back instanceof JsonDataSubject) {
                // An empty image is what the screens show as the logo or the placeholder.
                assertEquals("", ((JsonDataSubject) back).getSubject().get(0).getImage());
                assertEquals("", ((JsonDataSubject) back).getSubject().get(0).getAurl());
            }
            parcel.recycle();
        }
    }

    @Test
    public void offlineShowsNoResultAndMakesNoRequest() {
        // With the active network set to null, isNetworkAvailable returns false before any request
        // is built.
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second of looper time gives any stray callback the chance to run, so null adapters
        // below mean none did.
        idle(1000);

        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_result).getVisibility());
        assertNull(activity.horizontalAdapter);
        assertNull(activity.categoryAdapter);
        assertNull(activity.verticalAdapter);
    }
}
