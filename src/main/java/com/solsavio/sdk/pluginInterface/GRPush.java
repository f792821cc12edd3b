/*
 * Contract for a push plugin. It starts and stops push, manages aliases and tags given as varargs,
 * and schedules a notification from a message string.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRPush extends GRPlugin {

    final static int PLUGIN_TYPE = 3;

    public boolean isSupportMethod(String method);

    public void startPush();

    public void stopPush();

    public void addAlias(String alias);

    public void removeAlias(String alias);

    /**
     * Varargs let callers pass any number of tags, including none, in one call.
     */
    public void addTags(String... tag);

    public void removeTags(String... tag);

    void scheduleNotification(String message);
}
