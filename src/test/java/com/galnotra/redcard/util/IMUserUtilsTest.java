/*
 * Covers one user-lookup path in three stages against the test server: searchMember by name, then
 * feachFromServeToBase refilling an emptied local UserInfo table, then searchMember again with the
 * server address changed to force its error callback. One-element arrays carry callback results
 * out, as anonymous callbacks and lambdas can only capture effectively final locals.
 */
package com.galnotra.redcard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galnotra.redcard.App;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.bean.UserInfo;
import com.hyphenate.EMValueCallBack;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching contacts and keeping IM users in step with the server. */
@RunWith(RobolectricTestRunner.class)
public class IMUserUtilsTest {

    @Test
    public void searchFindsATeacherWhoseProfileIsThenStoredLocally() {
        TestSupport.login();
        final List<?>[] found = new List<?>[1];
        IMUserUtils.searchMember("陈", new EMValueCallBack<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> value) {
                found[0] = value;
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
        TestSupport.waitUntil("search", () -> found[0] != null);
        // Assumes at least one match; the first entry's code drives the later stages.
        UserInfo teacher = (UserInfo) found[0].get(0);
        assertEquals("陈老师", teacher.getName());

        ((App) RuntimeEnvironment.getApplication()).getDaoSession().getUserInfoDao().deleteAll();
        // The local table was just emptied, so the user must be absent and the later lookup can
        // only succeed through the server fetch.
        assertNull(IMUserUtils.getUserFromDB(teacher.getCode()));
        IMUserUtils.feachFromServeToBase(Collections.singletonList(teacher.getCode()));
        TestSupport.waitUntil("stored", () -> IMUserUtils.getUserFromDB(teacher.getCode()) != null);
        assertEquals("陈老师", IMUserUtils.getEUserFromDB(teacher.getCode()).getNickname());

        final String[] error = new String[1];
        String server = System.getProperty("redcard.server");
        // The test relies on requests taking their address from the redcard.server property, so
        // changing it redirects the next search; finally puts the old value back before the
        // assertion runs.
        System.setProperty("redcard.server", "http://127.0.0.1:1"); // nothing listens there
        try {
            IMUserUtils.searchMember("陈", new EMValueCallBack<List<UserInfo>>() {
                @Override
                public void onSuccess(List<UserInfo> value) {
                }

                @Override
                public void onError(int code, String errorMsg) {
                    error[0] = code + " " + errorMsg;
                }
            });
            TestSupport.waitUntil("search failure", () -> error[0] != null);
        } finally {
            System.setProperty("redcard.server", server);
        }
        // The error is kept as code and message joined by a space, so -1 and the message arrive as
        // one string.
        assertEquals("-1 搜索失败", error[0]);
    }
}
