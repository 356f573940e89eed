/*
 * Checks DataCleanManager against a real cache directory, holding one top-level file and one file
 * in a subfolder: first the formatted total, then that clearing brings the total back to zero.
 */
package com.galnotra.redcard.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's cache line: the size it shows and what "clear" leaves. */
@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "images");
        nested.mkdirs();
        write(new File(context.getCacheDir(), "a.bin"), 1024);
        write(new File(nested, "b.bin"), 1024 * 1024 + 512 * 1024);
        DataCleanManager manager = new DataCleanManager();

        // The total is 1024 + 1,572,864 = 1,573,888 bytes, which is about 1.50 in units of
        // 1024×1024; without the nested file only 1024 bytes would be counted.
        assertEquals("1.50MB", manager.getTotalCacheSize(context));
        manager.clearAllCache(context);
        assertEquals("0K", manager.getTotalCacheSize(context));
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
