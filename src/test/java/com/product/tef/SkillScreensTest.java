/*
 * Checks the numbered skill screens of each study area, eight levels for Listening, Reading and
 * Writing and three for Speaking: each lists three tips, and tapping the first either starts
 * LandingActivity with the area as search or, for screens named in NO_TAP, starts nothing. Also
 * checks that each study-area screen links to every level with the user, search and user id passed
 * on, one full path from home down to the results, and the home, up and logout exits.
 */
package com.product.tef;

import static com.product.tef.Screens.start;
import static com.product.tef.Screens.started;
import static com.product.tef.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkillScreensTest {

    /** The skill screens whose rows take no tap. */
    private static final List<String> NO_TAP = Arrays.asList(
            "ListeningSkill1", "ListeningSkill2", "ReadingSkill1", "ReadingSkill2", "WritingSkill1", "WritingSkill2");

    @Test
    public void eachSkillListsThreeTipsAndItsFirstOpensTheResults() throws ClassNotFoundException {
        // Each area is paired with its level count, kept as text and parsed in the loop.
        String[][] areas = {{"Listening", "8"}, {"Reading", "8"}, {"Writing", "8"}, {"Speaking", "3"}};
        for (String[] area : areas) {
            for (int level = 1; level <= Integer.parseInt(area[1]); level++) {
                String name = area[0] + "Skill" + level;
                // The class is found by a name built from area, "Skill" and level, so a missing
                // level fails with ClassNotFoundException.
                Class<? extends Activity> screen = Class.forName("com.product.tef." + name).asSubclass(Activity.class);
                Activity skill = start(screen, "user", "Ann", "search", area[0], "userid", "7");

                ListView tips = skill.findViewById(R.id.customListView);
                ListAdapter rows = tips.getAdapter();
                assertEquals(name, 3, rows.getCount());
                // getView with a null convert view inflates row 0 afresh, so its title is checked
                // whether or not the row is laid out.
                TextView title = rows.getView(0, null, tips).findViewById(R.id.title);
                assertTrue(name, title.getText().length() > 0);
                shadowOf(tips).performItemClick(0);
                // Screens in NO_TAP must start nothing on a tap; the others must start the results
                // with all three extras.
                if (NO_TAP.contains(name)) {
                    assertNull(name, shadowOf(skill).getNextStartedActivity());
                } else {
                    Intent results = started(skill, LandingActivity.class);
                    assertEquals(name, area[0], results.getStringExtra("search"));
                    assertEquals(name, "Ann", results.getStringExtra("user"));
                    assertEquals(name, "7", results.getStringExtra("userid"));
                }
            }
        }
    }

    @Test
    public void studyAreaLinksOpenEverySkillWithTheExtrasPassedOn() {
        Class<?>[] screens = {ListeningLandingActivity.class, ReadingLandingActivity.class,
                WritingLandingActivity.class, SpeakingLandingActivity.class};
        String[] areas = {"Listening", "Reading", "Writing", "Speaking"};
        for (int i = 0; i < areas.length; i++) {
            Activity landing = start(screens[i].asSubclass(Activity.class),
                    "user", "Ann", "search", areas[i], "userid", "7");
            // i equal to 3 is Speaking, which has three levels; the other areas have eight.
            for (int level = 1; level <= (i == 3 ? 3 : 8); level++) {
                // The link's whole text is the area, " Skill - Level " and the level, and tap
                // requires exactly one shown view with that text.
                tap(landing, areas[i] + " Skill - Level " + level);
                // The intent is read directly and its class compared with the name built from area
                // and level.
                Intent skill = shadowOf(landing).getNextStartedActivity();
                assertEquals("com.product.tef." + areas[i] + "Skill" + level, skill.getComponent().getClassName());
                assertEquals("Ann", skill.getStringExtra("user"));
                assertEquals(areas[i], skill.getStringExtra("search"));
                assertEquals("7", skill.getStringExtra("userid"));
            }
        }
    }

    @Test
    public void fromHomeThroughListeningLevel3ToTheResults() {
        // Started with no user or search, yet the path must still reach the results with
        // "Listening" as search, so the area name is carried down by the screens themselves.
        MainActivity main = start(MainActivity.class);
        tap(main, "Listening");
        ListeningLandingActivity listening = start(ListeningLandingActivity.class,
                started(main, ListeningLandingActivity.class));
        tap(listening, "Listening Skill - Level 3");
        ListeningSkill3 skill = start(ListeningSkill3.class, started(listening, ListeningSkill3.class));
        shadowOf((ListView) skill.findViewById(R.id.customListView)).performItemClick(0);

        assertEquals("Listening", started(skill, LandingActivity.class).getStringExtra("search"));
    }

    @Test
    public void homeLinkAndUpButtonReturnHomeKeepingTheUser() {
        ReadingSkill5 skill = start(ReadingSkill5.class, "user", "Ann");
        tap(skill, "Home");
        assertEquals("Ann", started(skill, MainActivity.class).getStringExtra("user"));

        ActionBar bar = skill.getSupportActionBar();
        // The up arrow is shown when the DISPLAY_HOME_AS_UP bit is set; clicking the
        // android.R.id.home item then acts as pressing it.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(skill).clickMenuItem(android.R.id.home);
        assertEquals("Ann", started(skill, MainActivity.class).getStringExtra("user"));
    }

    @Test
    public void logoutOnASkillScreenStartsHomeWithoutTheUser() {
        // A logged-in writing screen, to show that logout on skill screens also clears the task
        // and drops the user.
        AppCompatActivity skill = start(WritingSkill7.class, "user", "Ann");
        tap(skill, "Logout");
        Intent home = started(skill, MainActivity.class);
        assertNull(home.getStringExtra("user"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
