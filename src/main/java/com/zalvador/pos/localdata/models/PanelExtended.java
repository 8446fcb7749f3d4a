/*
 * Groups a Panel with a Department and a Group; all three start null.
 */
package com.zalvador.pos.localdata.models;

public class PanelExtended {
    public Panel panel;
    public Department department;
    public Group group;
}
