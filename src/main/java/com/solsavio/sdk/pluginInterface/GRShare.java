/*
 * Contract for a share plugin that takes a single GrShareBean describing the content.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrShareBean;

public interface GRShare extends GRPlugin{

    public static final int PLUGIN_TYPE = 4;

    public void share(final GrShareBean entity);
}
