/*
 * Tests picking a profile picture. The choose button must start an ACTION_GET_CONTENT request for
 * images, and the test answers that request with receiveResult. A picked content URI backed by
 * registered bytes is expected to be uploaded, and the image URL returned by the service is stored
 * in shared preferences and serves the same bytes. A cancelled pick must leave the activity open
 * and both the stored picture and the service's picture unchanged.
 */
package com.example.appslure.gotgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.example.appslure.gotgame.configuration.Configuration;
import com.example.appslure.gotgame.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
    private static final String PROFILE = "http://www.sportsapp.example/webservices/profile.php?user_id=";
    private Context context;
    private String userId;

    @Before
    public void setUp() {
        TestSupport.startStandIn();
        context = RuntimeEnvironment.getApplication();
        userId = TestSupport.newUser("Fay", TestSupport.unique("fay") + "@mail.example", "secret1");
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.user_id, userId);
        // The seeded "old-picture" value lets the cancel test show that the preference was left
        // untouched.
        Configuration.setSharedPrefrenceValue(context, Constant.PREFS_NAME, Constant.profilepic, "old-picture");
    }

    /**
     * Clicks the choose button, checks the action and the MIME type, and returns the picker intent
     * so a result can be delivered against it.
     */
    private Intent pick(ImageUpload upload) {
        upload.findViewById(R.id.chooseImage).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        return picker;
    }

    @Test
    public void pickedImageReachesServiceAndUrlIsStored() throws Exception {
        final ImageUpload upload = Robolectric.buildActivity(ImageUpload.class).setup().get();
        Intent picker = pick(upload);
        // The bytes only need to come back unchanged; they are compared one for one.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // registerInputStream makes the content resolver return these bytes when the activity
        // opens this uri.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));

        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // The activity finishes once the upload is done, so the service is queried only after that
        // point.
        TestSupport.waitFor(upload::isFinishing);

        String url = (String) TestSupport.call(PROFILE + userId).get("user_image_url");
        assertEquals(url, Configuration.getSharedPrefrenceValue(context, Constant.profilepic));
        // Opening the stored URL and reading every byte shows that the uploaded file is served
        // unchanged; InputStream.readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void cancelledPickChangesNothing() {
        ImageUpload upload = Robolectric.buildActivity(ImageUpload.class).setup().get();
        Intent picker = pick(upload);

        shadowOf(upload).receiveResult(picker, Activity.RESULT_CANCELED, null);

        assertFalse(upload.isFinishing());
        assertEquals("old-picture", Configuration.getSharedPrefrenceValue(context, Constant.profilepic));
        // A user who has never uploaded a picture still has the placeholder URL on the service.
        assertEquals("http://www.sportsapp.example/webservices/images/placeholder.png",
                TestSupport.call(PROFILE + userId).get("user_image_url"));
    }
}
