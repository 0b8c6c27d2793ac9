package com.chat.chatsdk.utlis;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat's time labels: a message gets one when it comes at least five minutes after the one before. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void aGapOfWholeHoursCountsAllItsMinutes() {
        assertTrue(TimeUtils.getTime("2024-01-01 10:00:00", "2024-01-01 09:00:00").endsWith("10:00:00"));
        assertTrue(TimeUtils.getTime("2024-01-01 11:03:00", "2024-01-01 09:00:00").endsWith("11:03:00"));
        assertNull(TimeUtils.getTime("2024-01-01 09:04:00", "2024-01-01 09:00:00"));
    }
}
