/*
 * Holds one process-wide flag, isHomeBack, behind a lazily created singleton; it starts false and
 * changes only through setHomeBack.
 */
package com.solsavio.sdk;

public class GrDialogConfig {

    private boolean isHomeBack = false;

    private static GrDialogConfig instance;

    private GrDialogConfig() {
    }

    public static GrDialogConfig getInstance() {
        if (instance == null) {
            instance = new GrDialogConfig();
        }
        return instance;
    }

    public boolean isHomeBack() {
        return isHomeBack;
    }

    public void setHomeBack(boolean homeBack) {
        isHomeBack = homeBack;
    }
}
