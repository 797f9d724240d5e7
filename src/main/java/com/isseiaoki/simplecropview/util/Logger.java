/*
 * Holds one global switch, enabled, which starts false and can be set by any code.
 */
package com.isseiaoki.simplecropview.util;

public class Logger {
    public static boolean enabled = false;
}
