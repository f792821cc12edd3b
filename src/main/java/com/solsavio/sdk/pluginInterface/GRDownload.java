/*
 * Contract for a download plugin that fetches a URL, with flags for a forced update and for path
 * handling.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRDownload extends GRPlugin{

    final static int PLUGIN_TYPE = 6;

    public boolean isSupportMethod(String method);

    public void download(String downloadUrl, boolean isForceUpdate, boolean isPath);

}
