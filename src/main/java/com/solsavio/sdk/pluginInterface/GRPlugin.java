/*
 * Base of every plugin interface here; callers query support for a method by name.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRPlugin {
    boolean isSupportMethod(String method);
}
