/*
 * Drives the activity web page's native record bridge under Robolectric. A logged-in user opens
 * EventWebActivity with a load URL, a source and an activity id. The page's upLoadRecord call
 * launches EventRecordActivity for a result, and the faked result is checked against the JSON
 * upload parameters the page then exposes.
 */
package com.galnotra.redcard.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.mystuff.event.EventRecordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventWebActivityTest {

    @Test
    public void thePageRecordsThroughTheRecorderAndGetsTheUploadedFileBack() throws Exception {
        TestSupport.login();
        // as the discover activity list opens an activity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventWebActivity.class)
                .putExtra("extra_key_load_url", "https://smart.school.example/wisdomschool/static/myapp.html?target=3&activityId=AC1")
                .putExtra("extra_key_from_where", 1).putExtra("activityId", "AC1");
        EventWebActivity page = TestSupport.start(EventWebActivity.class, intent);

        // the page's record button calls mobile.upLoadRecord(activityId)
        page.upLoadRecord("AC1");
        // The recorder has to be started for a result: the test takes it from the shadow's queue
        // of such starts, then feeds a result back to that same intent.
        Intent record = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(EventRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("AC1", record.getStringExtra("activityId"));

        // the recorder hands back what PublishEventRecordActivity uploaded
        shadowOf(page).receiveResult(record, 1234, new Intent().putExtra("fileId", "F1")
                .putExtra("title", "我的朗诵").putExtra("audioTime", "6"));
        // getUpLoadParams returns a JSON string where fileId, title and audioTime come from the
        // result extras and activityId comes from the earlier upLoadRecord call.
        JSONObject params = new JSONObject(page.getUpLoadParams());
        assertEquals("F1", params.getString("fileId"));
        assertEquals("我的朗诵", params.getString("title"));
        assertEquals("AC1", params.getString("activityId"));
        assertEquals("6", params.getString("audioTime"));
    }
}
