/*
 * Cloud model of one POS key, placed by its PanelNumber and Position.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * A POS key of a panel; localdata.models.Key converts it.
 */
public class Key {
    public int PanelNumber;
    public int Position;
    public LinkType LinkType;
    public String LinkId;
    /**
     * LinkPanelNumber is boxed and may be null, unlike the primitive PanelNumber.
     */
    public Integer LinkPanelNumber;
    public boolean IsSystemDefined;
    public String Text;
    /**
     * Colours are strings, with three numbered variants each for the back and the border.
     */
    public String BackColor1;
    public String BackColor2;
    public String BackColor3;
    public String BorderColor1;
    public String BorderColor2;
    public String BorderColor3;
    public String FontColor;
    public int FontSize1;
    public int FontSize2;
    public String ImageUrl;
}
