/*
 * Receives progress as a count out of a maximum, and its removal.
 */
package com.elbelio.omega.microupdate.logic;

public interface ProgressCallback {
    public void show(int progressMax, int progress);
    public void remove();
}
