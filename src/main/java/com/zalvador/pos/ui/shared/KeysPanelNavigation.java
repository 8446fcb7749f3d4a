/*
 * Static helpers that compare keys and decide what a key press opens: detail content, a side
 * container, or a plain action. The decisions depend only on the key's link type and the target
 * container of the linked panel.
 */
package com.zalvador.pos.ui.shared;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;

public final class KeysPanelNavigation
{
    public enum Target { DETAIL, SIDE, ACTION }

    private KeysPanelNavigation()
    {
    }

    /**
     * Two keys count as the same when they share a panel number and a position, even if they are
     * different objects. A null wrapper or a null key only matches when both references are
     * identical.
     */
    public static boolean isSameKey(KeyExtended a, KeyExtended b)
    {
        if (a == b)
            return true;
        if (a == null || b == null || a.key == null || b.key == null)
            return false;

        return a.key.panelNumber == b.key.panelNumber
                && a.key.position == b.key.position;
    }

    /**
     * Department keys go to DETAIL. A static panel link goes to SIDE only when its linked panel
     * targets the right side, and otherwise to DETAIL, including when the linked panel is null.
     * Every other link type, and a missing key or link type, is treated as an ACTION.
     */
    public static Target resolveClickTarget(KeyExtended keyExt, Panel linkedPanel)
    {
        if (keyExt == null || keyExt.key == null || keyExt.key.linkType == null)
        {
            return Target.ACTION;
        }
        if (keyExt.key.linkType == LinkType.Department)
        {
            return Target.DETAIL;
        }
        if (keyExt.key.linkType == LinkType.StaticPanel)
        {
            if (linkedPanel != null && linkedPanel.targetContainer == TargetContainerType.RightSide)
            {
                return Target.SIDE;
            }
            return Target.DETAIL;
        }
        return Target.ACTION;
    }

    /**
     * Departments, and static panel links whose linked panel targets the center container,
     * are selected as detail content.
     */
    public static boolean shouldAutoSelectAsDetail(KeyExtended keyExt, Panel linkedPanel)
    {
        if (keyExt == null || keyExt.key == null || keyExt.key.linkType == null)
        {
            return false;
        }
        if (keyExt.key.linkType == LinkType.Department)
        {
            return true;
        }
        if (keyExt.key.linkType == LinkType.StaticPanel)
        {
            if (keyExt.key.linkPanelNumber == null)
            {
                return false;
            }
            return linkedPanel != null && linkedPanel.targetContainer == TargetContainerType.Center;
        }
        return false;
    }
}
