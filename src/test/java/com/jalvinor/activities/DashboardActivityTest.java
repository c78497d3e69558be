/*
 * Drives the dashboard through the app's real start. Before each test, AppHost starts from the
 * splash, so the home list and slide menu are already loaded. The tests check the splash's timing
 * and flags, the menu's contents and selection, each menu action and the back key. tapMenu opens
 * the drawer, clicks the row whose name text matches and checks that the drawer closes, then idles
 * the looper briefly so the action can take effect.
 */
package com.jalvinor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvinor.AppHost;
import com.jalvinor.R;
import com.jalvinor.base.Screens;
import com.jalvinor.model.TitledItem;
import com.jalvinor.jobs.SlideMenuAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.widget.DrawerLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private DashboardActivity dashboard;
    private DrawerLayout drawer;

    @Before
    public void startFromSplash() throws Exception {
        dashboard = AppHost.startFromSplash();
        drawer = dashboard.findViewById(R.id.drawer_layout);
    }

    /**
     * Only rows laid out as children are searched, so the drawer is opened and the looper idled
     * first. A title with no matching row fails the test rather than passing silently.
     */
    private void tapMenu(String title) {
        drawer.openDrawer(Gravity.START);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = dashboard.findViewById(R.id.slideListView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.name);
            if (name != null && name.getText().toString().equals(title)) {
                menu.getChildAt(i).performClick();
                // The click has to close the drawer at once, before any idling.
                assertFalse(drawer.isDrawerOpen(Gravity.START));
                // Runs main-looper tasks due within the next 100 ms, so work posted by the click
                // has run before the caller checks its result.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void splashOpensDashboardAsOnlyActivityAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of the two-second delay, so nothing has started yet. The further
        // 100 ms reaches exactly two seconds, and the dashboard intent appears with CLEAR_TASK and
        // NEW_TASK, making it the task's only activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals(R.anim.slide_in_right, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void splashClosedEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the splash before its delay passes must cancel the pending start; three
        // seconds covers the two-second delay with room to spare.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void dashboardShowsHomeAndMenuWithHomeSelected() {
        assertTrue(dashboard.getFragmentManager().findFragmentByTag(Screens.getFragmentTag()) instanceof Screens);
        ListView jobs = dashboard.findViewById(R.id.rvJobs);
        // Row 0 is the first job from the loopback jobs service, whose link must become the data
        // of the started intent.
        jobs.getChildAt(0).performClick();
        assertEquals("https://jobs.example/job/1", shadowOf(dashboard).getNextStartedActivity().getDataString());
        TextView title = dashboard.findViewById(R.id.toolbarTitle);
        assertEquals(View.VISIBLE, title.getVisibility());
        ListView menu = dashboard.findViewById(R.id.slideListView);
        // One header plus four items gives a count of 5, so item titles are read from positions 1
        // to 4.
        assertEquals(1, menu.getHeaderViewsCount());
        assertEquals(5, menu.getCount());
        AppHost.tapNavigation(dashboard);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        String[] titles = new String[4];
        for (int i = 0; i < 4; i++) {
            titles[i] = ((TitledItem) menu.getItemAtPosition(i + 1)).getTitle();
        }
        assertEquals(Arrays.asList("Home", "Search By", "Share this app", "Exit"), Arrays.asList(titles));
        // Home, at position 1, starts selected both in its model and in its row's name view. Child
        // 1 is the first item because child 0 is the header.
        assertTrue(((TitledItem) menu.getItemAtPosition(1)).isSelected());
        assertFalse(((TitledItem) menu.getItemAtPosition(2)).isSelected());
        assertTrue(menu.getChildAt(1).findViewById(R.id.name).isSelected());
        assertFalse(menu.getChildAt(2).findViewById(R.id.name).isSelected());
    }

    @Test
    public void slideMenuAdapterKeepsOneSelection() {
        ArrayList<TitledItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(new TitledItem("item " + i, 0, true, true));
        }
        SlideMenuAdapter adapter = new SlideMenuAdapter(items, (item, position) -> { });
        // Construction leaves only item 0 selected, even though all three items were built with
        // identical arguments.
        assertTrue(items.get(0).isSelected() && !items.get(1).isSelected() && !items.get(2).isSelected());
        adapter.setSelectedPosition(2);
        assertTrue(!items.get(0).isSelected() && !items.get(1).isSelected() && items.get(2).isSelected());
        // Position 3 is past the last index, 2; it clears every selection instead of failing.
        adapter.setSelectedPosition(3);
        assertTrue(!items.get(0).isSelected() && !items.get(1).isSelected() && !items.get(2).isSelected());
    }

    @Test
    public void searchByOpensJobsSearch() {
        tapMenu("Search By");
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(JobsActivity.class.getName(), started.getComponent().getClassName());
        // The pending slide-in-from-right animation shows that JobsActivity.start was the path
        // taken.
        assertEquals(R.anim.slide_in_right, shadowOf(dashboard).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void shareOpensChooserWithPackageLink() {
        tapMenu("Share this app");
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the shared text is checked: it must end with the app's package name as a
        // query value.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("=com.jalvinor"));
    }

    @Test
    public void exitFinishesDashboard() {
        tapMenu("Exit");
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void homeShowsHomeScreenOnlyWhenMissing() {
        // The first tap finds home present and must keep the same instance. After home is removed,
        // the second tap must add a new Screens under the same tag.
        android.app.Fragment home = dashboard.getFragmentManager().findFragmentByTag(Screens.getFragmentTag());
        tapMenu("Home");
        // Makes any transaction the tap committed take effect before the lookup.
        dashboard.getFragmentManager().executePendingTransactions();
        assertSame(home, dashboard.getFragmentManager().findFragmentByTag(Screens.getFragmentTag()));
        dashboard.getFragmentManager().beginTransaction().remove(home).commitNow();
        tapMenu("Home");
        dashboard.getFragmentManager().executePendingTransactions();
        android.app.Fragment newHome = dashboard.getFragmentManager().findFragmentByTag(Screens.getFragmentTag());
        assertTrue(newHome instanceof Screens);
        assertNotSame(home, newHome);
    }

    @Test
    public void backClosesOpenDrawerElseLeaves() {
        // The first back press only closes the drawer opened by the navigation tap. The second
        // finishes the dashboard with the slide-in-from-left animation.
        AppHost.tapNavigation(dashboard);
        dashboard.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(dashboard).getPendingTransitionEnterAnimationResourceId());
    }
}
