/*
 * Drives MainActivity and the screens reached from it under Robolectric: the home layout, the
 * signed-in header every screen shares, and which screen each tap starts with which extras.
 * Screens.tap clicks the single shown view whose whole text is the label, and Screens.started
 * takes the next intent the activity asked to start and checks its target class. Started screens
 * are not launched on their own; to follow a path, a test passes the captured intent back to
 * Screens.start, as the search, vocabulary and disclaimer tests do.
 */
package com.product.tef;

import static com.product.tef.Screens.start;
import static com.product.tef.Screens.started;
import static com.product.tef.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenShowsStudyAreasSearchLinksAndAd() {
        MainActivity main = start(MainActivity.class);

        assertEquals("TEF", main.getSupportActionBar().getTitle());
        // The five study areas must all be on show.
        for (int area : new int[] {R.id.listening, R.id.reading, R.id.writing, R.id.speaking, R.id.vocabulary}) {
            assertEquals(View.VISIBLE, main.findViewById(area).getVisibility());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
        assertTrue(main.findViewById(R.id.search) instanceof EditText);
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void everyHeaderWelcomesTheSignedInUser() {
        // Thirty screens are checked one after another; each assertion carries the screen's simple
        // name, so a failure names the screen.
        Class<?>[] screens = {MainActivity.class, LandingActivity.class, VocabularyLandingActivity.class,
                ListeningSkill1.class, ListeningSkill2.class, ListeningSkill3.class, ListeningSkill4.class,
                ListeningSkill5.class, ListeningSkill6.class, ListeningSkill7.class, ListeningSkill8.class,
                ReadingSkill1.class, ReadingSkill2.class, ReadingSkill3.class, ReadingSkill4.class,
                ReadingSkill5.class, ReadingSkill6.class, ReadingSkill7.class, ReadingSkill8.class,
                WritingSkill1.class, WritingSkill2.class, WritingSkill3.class, WritingSkill4.class,
                WritingSkill5.class, WritingSkill6.class, WritingSkill7.class, WritingSkill8.class,
                SpeakingSkill1.class, SpeakingSkill2.class, SpeakingSkill3.class};
        for (Class<?> screen : screens) {
            // asSubclass throws at once if a listed class is not an AppCompatActivity, rather than
            // failing inside start.
            AppCompatActivity activity = start(screen.asSubclass(AppCompatActivity.class), "user", "Ann", "search", "Reading");
            String name = screen.getSimpleName();
            assertEquals(name, "Welcome Ann", activity.getSupportActionBar().getTitle());
            assertEquals(name, View.GONE, activity.findViewById(R.id.login).getVisibility());
            assertEquals(name, View.GONE, activity.findViewById(R.id.newuser).getVisibility());
            assertEquals(name, View.VISIBLE, activity.findViewById(R.id.logout).getVisibility());
            assertEquals(name, View.VISIBLE, activity.findViewById(R.id.chat).getVisibility());
        }
    }

    @Test
    public void searchGoesThroughHomeToTheResults() {
        // The search starts on a skill screen, which sends it to home first rather than to the
        // results.
        ListeningSkill3 skill = start(ListeningSkill3.class, "user", "Ann");
        ((EditText) skill.findViewById(R.id.search)).setText("ielts");
        tap(skill, "Search");
        Intent toMain = started(skill, MainActivity.class);
        assertEquals("ielts", toMain.getStringExtra("search"));

        // Started with that intent, MainActivity starts LandingActivity with no tap, passing on
        // the search, a "refresh" extra whose value is "refresh", and the user that came along
        // with the search.
        MainActivity main = start(MainActivity.class, toMain);
        Intent toResults = started(main, LandingActivity.class);
        assertEquals("ielts", toResults.getStringExtra("search"));
        assertEquals("refresh", toResults.getStringExtra("refresh"));
        assertEquals("Ann", toResults.getStringExtra("user"));
    }

    @Test
    public void studyAreasOpenWithTheirNameAsSearch() {
        Class<?>[] screens = {ListeningLandingActivity.class, ReadingLandingActivity.class,
                WritingLandingActivity.class, SpeakingLandingActivity.class};
        String[] areas = {"Listening", "Reading", "Writing", "Speaking"};
        // A user id is given as well, so that all three extras can be checked as passed on.
        MainActivity main = start(MainActivity.class, "user", "Ann", "userid", "7");
        // The same home screen serves all four taps; each call to started takes that tap's intent,
        // so the next round reads only its own.
        for (int i = 0; i < areas.length; i++) {
            tap(main, areas[i]);
            Intent intent = started(main, screens[i]);
            assertEquals(areas[i], intent.getStringExtra("search"));
            assertEquals("Ann", intent.getStringExtra("user"));
            assertEquals("7", intent.getStringExtra("userid"));
        }
    }

    @Test
    public void vocabularyListsItsEntriesAndTheFirstOpensTheResults() {
        MainActivity main = start(MainActivity.class, "user", "Ann");
        tap(main, "Vocabulary");
        VocabularyLandingActivity vocabulary = start(VocabularyLandingActivity.class,
                started(main, VocabularyLandingActivity.class));

        ListView list = vocabulary.findViewById(R.id.customListView);
        // The vocabulary list is expected to hold eight rows.
        assertEquals(8, list.getAdapter().getCount());
        // The shadow calls the list's item-click listener for row 0 as a tap would.
        shadowOf(list).performItemClick(0);
        Intent results = started(vocabulary, LandingActivity.class);
        assertEquals("Vocabulary", results.getStringExtra("search"));
        assertEquals("Ann", results.getStringExtra("user"));
    }

    @Test
    public void logoutForgetsTheUserOnlyWhenThereIsOne() {
        MainActivity signedIn = start(MainActivity.class, "user", "Ann");
        tap(signedIn, "Logout");
        Intent home = started(signedIn, MainActivity.class);
        assertNull(home.getStringExtra("user"));
        // The flag is tested as one bit, since the intent may carry other flags too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MainActivity guest = start(MainActivity.class);
        // A guest has no Logout link on show, so the handler is called directly with a null view;
        // it must start nothing.
        guest.logout(null);
        assertNull(shadowOf(guest).getNextStartedActivity());
    }

    @Test
    public void menuOpensTheDisclaimerPage() {
        MainActivity main = start(MainActivity.class);
        // The menu item with id action_add is the one that opens the disclaimer.
        shadowOf(main).clickMenuItem(R.id.action_add);
        Disclaimer disclaimer = start(Disclaimer.class, started(main, Disclaimer.class));

        WebView page = disclaimer.findViewById(R.id.webView1);
        // The shadow WebView records the last URL it was asked to load, without fetching it.
        assertEquals("https://disclaimer.example/pub", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void otherAppsOpensTheStoreOrElseTheWeb() {
        MainActivity main = start(MainActivity.class);
        tap(main, "Other apps");
        // By default Robolectric lets any intent start, so the market link is the one started.
        assertEquals("market://details?id=com.product.sarar",
                shadowOf(main).getNextStartedActivity().getDataString());

        // From here on, starting an intent that no activity resolves throws; only a browser for
        // https links is registered, so the market link fails and the screen is expected to fall
        // back to the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        tap(main, "Other apps");
        assertEquals("https://play.google.com/store/apps/details?id=com.product.sarar",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
