package com.example.appslure.gotgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Venue search (FilterGame), a venue's detail (VenuDetail), its reviews (GivingReview, AllVenueRevies). */
@RunWith(RobolectricTestRunner.class)
public class VenuDetailTest {
    Context app;
    String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        app = RuntimeEnvironment.getApplication();
        userId = TestSupport.newUser(TestSupport.unique("Reviewer"), TestSupport.unique("r") + "@mail.example", "pass1");
        // Saved under Constant.user_id before any activity is built in the tests.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.user_id, userId);
    }

    /**
     * Starts VenuDetail with the id in the "venuId" extra, then blocks until the venue name is
     * non-empty, which marks the details as loaded.
     */
    VenuDetail open(String venueId) {
        final VenuDetail activity = Robolectric.buildActivity(VenuDetail.class,
                new Intent(app, VenuDetail.class).putExtra("venuId", venueId)).setup().get();
        TestSupport.waitFor(() -> text(activity, R.id.venue_name).length() > 0);
        return activity;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String row(ListView list, int position, int id) {
        // A null convertView inflates a fresh row, so rows can be read whatever the ListView has
        // laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void venueSearchListsTheVenuesOfferingASport() {
        final FilterGame activity = Robolectric.buildActivity(FilterGame.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.filter_venue_list);
        activity.findViewById(R.id.filter_tennis).performClick();
        // The adapter is read only once it is set, because the list arrives after the tennis
        // filter is clicked.
        TestSupport.waitFor(() -> list.getAdapter() != null);

        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.append(row(list, i, R.id.venName)).append(';');
        // Each venName row joins name and address with a comma, and exactly three tennis venues
        // are expected.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(names.toString().contains("Green Park Courts,4 Park Lane, Sector 29"));
        assertTrue(names.toString().contains("Lakeside Club"));
        assertTrue(names.toString().contains("North End Gymkhana"));
        assertFalse(names.toString().contains("Riverside"));

        // A null view at position 0 clicks the first row, which must start VenuDetail with a
        // non-empty venue id.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenuDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("venuId").length() > 0);
    }

    @Test
    public void venueShowsNameAddressPricesReviewsAndMarker() {
        VenuDetail activity = open("2");
        assertEquals("Green Park Courts", text(activity, R.id.venue_name));
        assertEquals("4 Park Lane, Sector 29", text(activity, R.id.venue_address));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.venue_tennise).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.venue_badminton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.venue_basketball).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.venu_cricket).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.venue_football).getVisibility());

        ListView games = (ListView) activity.findViewById(R.id.venu_game_list);
        assertEquals(3, games.getAdapter().getCount());
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i < 3; i++) prices.append(row(games, i, R.id.venu_game_price)).append(';');
        // The checks use contains, so row order does not matter, and the trailing ';' keeps "300"
        // from matching "3000".
        assertTrue(prices.toString().contains("300;") && prices.toString().contains("200;") && prices.toString().contains("250;"));
        assertEquals("7:00 AM - 9:00 PM", row(games, 0, R.id.venu_game_availability));

        // A tapped sport shows its own price.
        activity.findViewById(R.id.venue_badminton).performClick();
        assertEquals("200", text(activity, R.id.adapter_price));

        // LatLng equality compares both doubles exactly, so marker and camera must hold exactly
        // 28.58 and 77.335.
        LatLng venue = new LatLng(28.58, 77.335);
        assertEquals(1, activity.googleMap.getMarkers().size());
        assertEquals(venue, activity.googleMap.getMarkers().get(0).getPosition());
        assertEquals(venue, activity.googleMap.getCameraTarget());
        assertEquals(15f, activity.googleMap.getCameraZoom(), 0f);
    }

    @Test
    public void featuredRowShowsThePriceOfTheFirstSport() {
        // City Arena lists basketball (400) first and badminton (250) last.
        VenuDetail activity = open("3");
        // Robolectric records the resource id a drawable came from, which identifies the clicked
        // basketball background.
        assertEquals(R.drawable.p_basketballclick, shadowOf(activity.findViewById(R.id.adapter_game_name).getBackground()).getCreatedFromResId());
        assertEquals("400", text(activity, R.id.adapter_price));
    }

    @Test
    public void callAsksBeforeDialling() {
        VenuDetail activity = open("2");
        activity.findViewById(R.id.call_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("5550102", shadowOf(dialog).getTitle().toString());
        // The dialog is titled with the venue's number, and nothing is started before the user
        // confirms.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // labelled YES
        // Runs anything the click queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
    }

    @Test
    public void postedReviewIsStoredAndListedOnTheNextVisit() {
        VenuDetail detail = open("4");
        detail.findViewById(R.id.post_review).performClick();
        // The started intent is reused to build GivingReview, so it gets the same extras.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(GivingReview.class.getName(), started.getComponent().getClassName());

        final GivingReview review = Robolectric.buildActivity(GivingReview.class, started).setup().get();
        // The text is unique because the store keeps reviews from earlier tests.
        String words = TestSupport.unique("Great turf ");
        ((EditText) review.findViewById(R.id.review_text)).setText(words);
        review.findViewById(R.id.submit_review).performClick();
        TestSupport.waitFor(review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        VenuDetail again = open("4");
        ListView reviews = (ListView) again.findViewById(R.id.venu_review_list);
        int last = reviews.getAdapter().getCount() - 1;
        assertEquals(words, row(reviews, last, R.id.adapter_review));

        // All reviews: the same list on its own screen.
        AllVenueRevies all = Robolectric.buildActivity(AllVenueRevies.class).setup().get();
        // AllVenueRevies is built with no intent, yet it must list as many reviews as venue 4's
        // screen.
        ListAdapter allAdapter = ((ListView) all.findViewById(R.id.reviewlist)).getAdapter();
        assertEquals(reviews.getAdapter().getCount(), allAdapter.getCount());
    }

    @Test
    public void emptyReviewIsRefused() {
        // The venue id goes under Constant.venu_id, since GivingReview is built without an intent
        // here.
        Configuration.setSharedPrefrenceValue(app, Constant.PREFS_NAME, Constant.venu_id, "4");
        GivingReview review = Robolectric.buildActivity(GivingReview.class).setup().get();
        review.findViewById(R.id.submit_review).performClick();
        assertEquals("Required", ((EditText) review.findViewById(R.id.review_text)).getError().toString());
        assertFalse(review.isFinishing());
    }
}
