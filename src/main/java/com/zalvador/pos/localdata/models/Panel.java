/*
 * Converts a panel layout between this local form and the cloud poskeys Panel by copying each
 * field by name. Only the cloud-to-local direction fills defaults for missing values.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;

public class Panel {
    public int number;
    public TargetContainerType targetContainer;
    public int columns;
    public int rows;
    public boolean isSystemDefined;
    public LinkType linkType;
    public String linkId;
    public KeyStyle keyStyle;

    /**
     * Copies the fields one to one with no defaults, so null enum fields stay null in the cloud
     * object; a null input returns null.
     */
    public static com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel ToCloud (Panel p) {
        if (p == null)
            return null;
        com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel panel = new com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel();
        panel.Number = p.number;
        panel.TargetContainer = p.targetContainer;
        panel.Columns = p.columns;
        panel.Rows = p.rows;
        panel.IsSystemDefined = p.isSystemDefined;
        panel.LinkType = p.linkType;
        panel.LinkId = p.linkId;
        panel.KeyStyle = p.keyStyle;
        return panel;
    }

    public static Panel ToLocal (com.zalvador.pos.dataservices.onlinepos.models.poskeys.Panel p) {
        if (p == null)
            return null;
        Panel panel = new Panel();
        panel.number = p.Number;
        // A cloud panel without a container is placed in Center. A local-to-cloud-to-local round
        // trip therefore turns a null container into Center.
        if (p.TargetContainer == null) {
            panel.targetContainer = TargetContainerType.Center;
        } else panel.targetContainer = p.TargetContainer;
        panel.columns = p.Columns;
        panel.rows = p.Rows;
        panel.isSystemDefined = p.IsSystemDefined;
        panel.linkType = p.LinkType;
        panel.linkId = p.LinkId;
        // A missing key style becomes Square; when one is present it is copied unchanged below.
        if (p.KeyStyle == null) {
            panel.keyStyle = KeyStyle.Square;
            return panel;
        }
        panel.keyStyle = p.KeyStyle;
        return panel;
    }
}
