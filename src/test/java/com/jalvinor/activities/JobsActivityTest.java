/*
 * Exercises the search screen as reached from the dashboard. Setup starts the app from the splash,
 * calls JobsActivity.start and builds the activity from the intent it started. search fills both
 * fields, taps the button and waits until the list holds the expected number of rows; that wait is
 * how each test knows an answer has arrived. The tests cover a filtered search with opening a
 * row's link, paging by scrolling, and the toolbar's up arrow.
 */
package com.jalvinor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvinor.AppHost;
import com.jalvinor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsActivityTest {

    private JobsActivity jobs;
    private ListView results;

    @Before
    public void openFromDashboard() throws Exception {
        DashboardActivity dashboard = AppHost.startFromSplash();
        JobsActivity.Companion.start(dashboard);
        jobs = Robolectric.buildActivity(JobsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        results = jobs.findViewById(R.id.rvJobs);
    }

    private void search(String text, String country, int rows) throws Exception {
        ((EditText) jobs.findViewById(R.id.etSearch)).setText(text);
        ((EditText) jobs.findViewById(R.id.etCountry)).setText(country);
        jobs.findViewById(R.id.btnSearch).performClick();
        AppHost.waitFor(() -> results.getCount() == rows);
    }

    /**
     * Reads only rows laid out as children, so callers idle the looper first.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            titles.add(((TextView) results.getChildAt(i).findViewById(R.id.tvJobTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchListsMatchingJobsAndOpensLink() throws Exception {
        // The query NURSE with country 1 gives exactly two rows; the second row's link is job 6.
        search("NURSE", "1", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Staff Nurse", "ICU Nurse"), titles());
        results.getChildAt(1).performClick();
        Intent view = shadowOf(jobs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://jobs.example/job/6", view.getDataString());
    }

    @Test
    public void scrollingToLastRowAppendsPagesWhileMore() throws Exception {
        int dialogs = ShadowDialog.getShownDialogs().size();
        // An empty search returns pages of 10, 10 and 5 rows. Selecting the last row of each full
        // page loads the next one, and the short third page ends paging. One dialog is shown per
        // page requested, so exactly three more dialogs than before means no fourth page was asked
        // for.
        search("", "", 10);
        results.setSelection(9);
        AppHost.waitFor(() -> results.getCount() == 20);
        results.setSelection(19);
        AppHost.waitFor(() -> results.getCount() == 25);
        results.setSelection(24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("three pages asked for, none after the last", dialogs + 3, ShadowDialog.getShownDialogs().size());
        // A new search after paging must show only its own single row, which proves the old rows
        // were cleared.
        search("welder", "", 1);
    }

    @Test
    public void upArrowGoesBackWithSlideFromLeft() {
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.toolbarTitle).getVisibility());
        // Passing false as the first flag hides the toolbar title, so that flag controls the
        // title's visibility.
        jobs.setupToolbar(jobs, "hidden", false, true);
        assertEquals(View.GONE, jobs.findViewById(R.id.toolbarTitle).getVisibility());
        // The up arrow must finish the activity with the slide-in-from-left animation.
        AppHost.tapNavigation(jobs);
        assertTrue(jobs.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(jobs).getPendingTransitionEnterAnimationResourceId());
    }
}
