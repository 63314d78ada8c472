/*
 * Asserts that Config.IsCheck is false when the test runs.
 */
package com.daldelin.funcg.qc;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void isCheckStartsFalse() {
        assertFalse(Config.IsCheck);
    }
}
