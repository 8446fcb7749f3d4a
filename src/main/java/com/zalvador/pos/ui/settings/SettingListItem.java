/*
 * Holds one node of the two-level settings tree that SettingsExpandableListAdapter draws. Its
 * public fields are read directly, and Children is filled in by whoever builds the tree.
 */
package com.zalvador.pos.ui.settings;

import java.util.List;

/**
 * One page in the settings list: its title, its level (0 for a group, 1 for a child), the fragment
 * class it opens (null for a group that only holds children) and whether a manager must allow it.
 */
public class SettingListItem {
    public int Id;
    public String Title;
    public int Level;
    public String TargetFragment;
    public boolean requirePermissions;
    /**
     * Both constructors leave this null, and the adapter counts a null list as no children.
     */
    public List<SettingListItem> Children;

    public SettingListItem(int id, String title, int level, String targetFragment) {
        this(id, title, level, targetFragment, false);
    }

    public SettingListItem(int id, String title, int level, String targetFragment, boolean requirePermissions) {
        this.Id = id;
        this.Title = title;
        this.Level = level;
        this.TargetFragment = targetFragment;
        this.requirePermissions = requirePermissions;
    }
}
