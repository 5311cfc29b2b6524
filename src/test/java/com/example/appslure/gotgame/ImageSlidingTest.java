/*
 * Opens the skill picker with football and tennis, passed as a GameSelected extra together with a
 * ToggleButtonRecord whose selectedGameCount is 2. A tap on a skill view is expected to save a
 * value in shared preferences under the key of the sport on the current page. A saved value is
 * expected to bring back that page's highlighted image and skill text. The Next button is expected
 * to start SkillLevelAdapter.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.example.appslure.gotgame.constant.GameSelected;
import com.example.appslure.gotgame.constant.ToggleButtonRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A 1-5 skill choice on each sport page is stored under that sport's key; Next opens home. */
@RunWith(RobolectricTestRunner.class)
public class ImageSlidingTest {
    Application app = RuntimeEnvironment.getApplication();

    ImageSliding openFootballAndTennis() {
        GameSelected games = new GameSelected();
        games.setFootball("football");
        // The setter name and the value "tennise" are used as they stand; the resulting preference
        // key checked below is Constant.lawntennis.
        games.setTennise("tennise");
        ToggleButtonRecord record = new ToggleButtonRecord();
        // The count matches the two sports set above.
        record.selectedGameCount = 2;
        return Robolectric.buildActivity(ImageSliding.class, new Intent(app, ImageSliding.class)
                .putExtra("GameSelected", games).putExtra("ToggleButtonRecord", record)).setup().get();
    }

    @Test
    public void skillChoiceIsStoredUnderThePagesSport() {
        ImageSliding activity = openFootballAndTennis();
        ViewPager pager = ((PagerContainer) activity.findViewById(R.id.pager_container)).getViewPager();

        // three is tapped on page 0 (football) and five on page 1 (tennis), giving "threef" under
        // Constant.football and "fivel" under Constant.lawntennis.
        activity.three.performClick();
        pager.setCurrentItem(1);
        activity.five.performClick();
        assertEquals("threef", Configuration.getSharedPrefrenceValue(app, Constant.football));
        assertEquals("fivel", Configuration.getSharedPrefrenceValue(app, Constant.lawntennis));
        pager.setCurrentItem(0);
        // Back on page 0, the three view shows R.drawable.threeclick3 again, so the earlier choice
        // is redrawn when the page returns.
        assertEquals(R.drawable.threeclick3, shadowOf(activity.three.getBackground()).getCreatedFromResId());

        activity.btn.performClick();
        // The one-element array lets the lambda store the intent, since a local variable captured
        // by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // The started intent is looked for on the application, not the activity, and polled until
        // it appears.
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SkillLevelAdapter.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void skillTextShowsAgainOnAPageWithAChoice() {
        // A value is stored only for tennis before the activity opens. The football page therefore
        // starts with imageView hidden, and paging to tennis shows it.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.lawntennis, "fivel");
        ImageSliding activity = openFootballAndTennis();
        assertEquals(View.GONE, activity.imageView.getVisibility());
        ((PagerContainer) activity.findViewById(R.id.pager_container)).getViewPager().setCurrentItem(1);
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
    }
}
