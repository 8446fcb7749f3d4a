/*
 * Cloud model of a panel of POS keys.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * A panel of POS keys; localdata.models.Panel converts it.
 */
public class Panel {
    public int Number;
    public TargetContainerType TargetContainer;
    /**
     * Columns and Rows are plain ints with no bounds checked here.
     */
    public int Columns;
    public int Rows;
    public boolean IsSystemDefined;
    /**
     * LinkType and LinkId work as they do on Key.
     */
    public LinkType LinkType;
    public String LinkId;
    public KeyStyle KeyStyle;
}
