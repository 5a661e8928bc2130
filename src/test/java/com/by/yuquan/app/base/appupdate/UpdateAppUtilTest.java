/*
 * Checks that isNewer compares version parts as numbers: 10 beats 9, a trailing zero adds nothing,
 * and fewer parts can still win.
 */
package com.by.yuquan.app.base.appupdate;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdateAppUtilTest {
    @Test
    public void versionsCompareNumerically() {
        assertTrue(UpdateAppUtil.isNewer("1.0.10", "1.0.9"));
        assertFalse(UpdateAppUtil.isNewer("1.0.9", "1.0.10"));
        assertFalse(UpdateAppUtil.isNewer("1.0", "1.0.0"));
        assertTrue(UpdateAppUtil.isNewer("2", "1.9.9"));
    }
}
