/*
 * Returns fixed skin settings: a window size factor of 0.45 and skin type 0.
 */
package com.solsavio.sdk;

public class SkinUtils {

    public static double getWindowSize() {
        return 0.45;
    }

    public static int getSkinType() {
        return 0;
    }
}
