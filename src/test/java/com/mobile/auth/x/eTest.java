/*
 * Expects newInstance to build an empty StringBuilder, and null for Integer, which lacks a
 * no-argument constructor.
 */
package com.mobile.auth.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class eTest {

    @Test
    public void newInstanceNeedsNoArgConstructor() {
        assertEquals("", new e<StringBuilder>() { }.newInstance().toString());
        assertNull(new e<Integer>() { }.newInstance());
    }
}
