/*
 * Drives the publish screen for a finished recording, using two sets of extras. With
 * EXTRA_KEY_FROM_WHERE set to 1, a title is required and the screen finishes with RESULT_OK. With
 * an activityId and no EXTRA_KEY_FROM_WHERE, it finishes with result code 12345 and an intent
 * holding the title and the uploaded file's id. Each test writes its own temporary recording file
 * and passes its path and duration.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishEventRecordActivityTest {

    @Test
    public void aRecordedProgrammeNeedsATitleThenIsUploadedAndSaved() throws Exception {
        TestSupport.login();
        File recording = File.createTempFile("record", ".amr");
        // The file starts with the AMR-WB magic line followed by a few bytes, which gives the
        // upload a non-empty file at the path.
        Files.write(recording.toPath(), "#!AMR-WB\n0123456789".getBytes("US-ASCII"));
        // what EventRecordActivity hands on when a teacher records a programme
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEventRecordActivity.class)
                .putExtra("EXTRA_KEY_FROM_WHERE", 1)
                .putExtra(PublishEventRecordActivity.KEY_RECORD_FILE_PATH, recording.getAbsolutePath())
                .putExtra(PublishEventRecordActivity.KEY_RECORD_FILE_DURATION, 5000);
        PublishEventRecordActivity publish = TestSupport.start(PublishEventRecordActivity.class, intent);

        publish.findViewById(R.id.tv_publish).performClick();
        // The first publish has no title, so it stops at the prompt toast.
        TestSupport.waitForToast("请输入标题");

        ((EditText) publish.findViewById(R.id.ed_title)).setText("春天的诗");
        publish.findViewById(R.id.tv_publish).performClick();
        // With the title set, the same button uploads and saves, and the screen finishes.
        TestSupport.waitUntil("saved", publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    @Test
    public void anActivityRecordingIsUploadedAndHandedBackWithItsTitle() throws Exception {
        TestSupport.login();
        File recording = File.createTempFile("record", ".amr");
        Files.write(recording.toPath(), "#!AMR-WB\n0123456789".getBytes("US-ASCII"));
        // what EventRecordActivity hands on for an activity page (no EXTRA_KEY_FROM_WHERE)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishEventRecordActivity.class)
                .putExtra("activityId", "AC1")
                .putExtra(PublishEventRecordActivity.KEY_RECORD_FILE_PATH, recording.getAbsolutePath())
                .putExtra(PublishEventRecordActivity.KEY_RECORD_FILE_DURATION, 5000);
        PublishEventRecordActivity publish = TestSupport.start(PublishEventRecordActivity.class, intent);
        ((EditText) publish.findViewById(R.id.ed_title)).setText("我的朗诵");
        publish.findViewById(R.id.tv_publish).performClick();
        TestSupport.waitUntil("uploaded", publish::isFinishing);
        // In this mode the screen returns result code 12345 rather than RESULT_OK.
        assertEquals(12345, shadowOf(publish).getResultCode());
        Intent result = shadowOf(publish).getResultIntent();
        assertEquals("我的朗诵", result.getStringExtra("title"));
        // Only a non-empty fileId is required, since its value comes from the upload response.
        org.junit.Assert.assertTrue(result.getStringExtra("fileId").length() > 0);
    }
}
