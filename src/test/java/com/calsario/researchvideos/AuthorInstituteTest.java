/*
 * Robolectric tests for the author and institute screens, run against the data served by the sheet
 * server that startApp starts. Each test builds the activity with the extra its screen expects and
 * runs the main looper until the subject adapter is set. It then checks the bound profile fields
 * and that only matching subjects are listed. It also checks that an empty about text hides its
 * section, that names with non-ASCII letters or an ampersand still resolve, and what a tap on a
 * subject passes on.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AuthorInstituteTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * This also waits for the name label to equal the requested author, so the profile fields are
     * read only after they have been bound, not just the list.
     */
    private ActivityProfessor loadedAuthor(String author) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProfessor.class).putExtra("author", author);
        ActivityProfessor activity = Robolectric.buildActivity(ActivityProfessor.class, intent).setup().get();
        waitFor(() -> activity.verticalAdapter != null && author.equals(activity.authorname.getText().toString()));
        return activity;
    }

    private InstituteActivity loadedInstitute(String institute) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstituteActivity.class).putExtra("category", institute);
        InstituteActivity activity = Robolectric.buildActivity(InstituteActivity.class, intent).setup().get();
        waitFor(() -> activity.verticalAdapter != null);
        return activity;
    }

    @Test
    public void authorScreenShowsProfileAndOnlyTheirSubjects() {
        ActivityProfessor activity = loadedAuthor("Ada Moreno");

        assertEquals("Professor of Statistics", activity.authordesig.getText().toString());
        assertEquals("North Valley University", activity.authorinstitute.getText().toString());
        assertEquals("Teaches regression and Bayesian methods to graduate students.", activity.authorabout.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about_layout).getVisibility());
        // texts lays out each row and reads its title, so the order checked is the order the
        // adapter binds.
        assertEquals(Arrays.asList("Linear Regression", "Bayesian Inference"), texts(activity.recyclerViewVertical, R.id.title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_linear).getVisibility());
    }

    @Test
    public void emptyAboutRemovesTheAboutSection() {
        ActivityProfessor activity = loadedAuthor("Ben Okafor");

        assertEquals(View.GONE, activity.findViewById(R.id.about_layout).getVisibility());
        // Both the about block and its spacing view must be gone, not just the text.
        assertEquals(View.GONE, activity.findViewById(R.id.about_spacing).getVisibility());
        assertEquals(Arrays.asList("Time Series Analysis"), texts(activity.recyclerViewVertical, R.id.title));
    }

    @Test
    public void authorsWithNonAsciiLetterOrAmpersandGetTheirProfile() {
        ActivityProfessor activity = loadedAuthor("Tomás Ruiz");

        assertEquals("Senior Lecturer in Biostatistics", activity.authordesig.getText().toString());
        assertEquals(Arrays.asList("Mixed Models"), texts(activity.recyclerViewVertical, R.id.title));

        // The ampersand name checks that a character with meaning in a query string still brings
        // back that author's own profile.
        assertEquals("Co-instructors in Experimental Design", loadedAuthor("Lena Park & Omar Haddad").authordesig.getText().toString());
    }

    @Test
    public void instituteScreenListsOnlyItsSubjectsAndFocusScrolls() {
        InstituteActivity activity = loadedInstitute("North Valley University");

        assertEquals(Arrays.asList("Linear Regression", "Bayesian Inference"), texts(activity.recyclerViewVertical, R.id.title));

        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the word, ignoring case; the first match is
        // taken as the Subjects button.
        activity.findViewById(R.id.activity_main).findViewsWithText(buttons, "Subjects", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(activity.viewfocus.hasFocus());
    }

    @Test
    public void tapOnSubjectInTheGridOpensItsScreenWithItsExtras() {
        InstituteActivity activity = loadedInstitute("Harbor City College");

        // Row 0 of this institute is Survey Sampling; the click goes to the card inside the row,
        // not to the row itself.
        row(activity.recyclerViewVertical, 0).findViewById(R.id.card_view_top).performClick();

        // getNextStartedActivity returns the intent the click started, without running that
        // activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Survey Sampling", next.getStringExtra("category"));
        assertEquals("Chen Lindqvist", next.getStringExtra("author"));
        assertEquals("Harbor City College", next.getStringExtra("institute"));
        assertEquals("Drawing samples that represent a population.", next.getStringExtra("describe"));
    }
}
