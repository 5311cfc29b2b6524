/*
 * Checks the profile editor end to end against the web service. setUp creates a user named Eli and
 * stores that user's id in shared preferences. The save test edits the about text, waits for the
 * editor to finish, and then confirms the new text both through the profile endpoint and on a
 * freshly opened ProfilePage. The second test confirms that an empty name blocks saving and sends
 * nothing.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    /**
     * The user id is appended to this URL, so TestSupport.call(PROFILE + userId) returns that
     * user's profile as a JSON map that is read by key.
     */
    private static final String PROFILE = "http://www.sportsapp.example/webservices/profile.php?user_id=";
    private Context context;
    private String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        context = RuntimeEnvironment.getApplication();
        userId = TestSupport.newUser("Eli", TestSupport.unique("eli") + "@mail.example", "secret1");
        // Only ProfilePage receives the user id as an extra; EditProfile is built without one, so
        // this preference is how it relates to the user created here.
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.user_id, userId);
    }

    private ProfilePage openProfile() {
        Intent intent = new Intent(context, ProfilePage.class).putExtra("userId", userId);
        final ProfilePage page = Robolectric.buildActivity(ProfilePage.class, intent).setup().get();
        // An adapter on the history pager is taken as the sign that ProfilePage has finished
        // loading; without this wait, the view assertions could run before the data arrives.
        TestSupport.waitFor(() -> ((ViewPager) page.findViewById(R.id.history_pager)).getAdapter() != null);
        return page;
    }

    @Test
    public void savedAboutReachesServiceAndProfile() {
        // The profile is opened before the editor, which is then expected to show the name that
        // was given to newUser in setUp.
        openProfile();
        final EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.editName);
        assertEquals("Eli", name.getText().toString());

        ((EditText) edit.findViewById(R.id.editAbout)).setText("Plays tennis at dawn");
        edit.findViewById(R.id.saveProfile).performClick();
        // Saving finishes the activity. Waiting for isFinishing keeps the service check below from
        // running before the save has gone through.
        TestSupport.waitFor(edit::isFinishing);

        // The about text is checked on the service and then on a newly built ProfilePage, which
        // covers both the request and the display.
        assertEquals("Plays tennis at dawn", TestSupport.call(PROFILE + userId).get("about"));
        ProfilePage page = openProfile();
        assertEquals("Plays tennis at dawn", ((TextView) page.findViewById(R.id.aboutYourself)).getText().toString());
    }

    @Test
    public void emptyNameIsRequired() {
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        EditText name = (EditText) edit.findViewById(R.id.editName);
        name.setText("");
        ((EditText) edit.findViewById(R.id.editAbout)).setText("Never sent");
        edit.findViewById(R.id.saveProfile).performClick();

        // An empty name puts the error text "Required" on the field and the editor stays open. The
        // service still returns an empty about, which shows that no request was sent.
        assertEquals("Required", name.getError().toString());
        assertFalse(edit.isFinishing());
        assertEquals("", TestSupport.call(PROFILE + userId).get("about"));
    }
}
