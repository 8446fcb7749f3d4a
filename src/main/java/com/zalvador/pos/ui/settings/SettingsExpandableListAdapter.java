/*
 * Feeds an ExpandableListView from a list of SettingListItem groups, each group's Children being
 * its rows. Positions index straight into the lists and ids come from Id, which are declared
 * stable. Groups and children are drawn by one helper that picks a platform layout and indents the
 * title by Level.
 */
package com.zalvador.pos.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The settings pages as groups, each with its child pages (indented). */
public class SettingsExpandableListAdapter extends BaseExpandableListAdapter {
    private List<SettingListItem> items = new ArrayList<>();

    public void setItems(List<SettingListItem> items) {
        // A null list becomes an empty one, so the counts below never read a null list.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SettingListItem> children = items.get(groupPosition).Children;
        return children == null ? 0 : children.size();
    }

    @Override
    public SettingListItem getGroup(int groupPosition) {
        // A group position out of range gives null instead of throwing, and getChild relies on
        // that.
        return groupPosition < items.size() ? items.get(groupPosition) : null;
    }

    @Override
    public SettingListItem getChild(int groupPosition, int childPosition) {
        SettingListItem group = getGroup(groupPosition);
        if (group == null || group.Children == null || childPosition >= group.Children.size()) return null;
        return group.Children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return items.get(groupPosition).Id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).Id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return titleView(getGroup(groupPosition), convertView, parent, android.R.layout.simple_expandable_list_item_1);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return titleView(getChild(groupPosition, childPosition), convertView, parent, android.R.layout.simple_list_item_1);
    }

    private View titleView(SettingListItem item, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused only when its tag names the same layout, so a group row is
        // never rebound as a child row or the other way round.
        View view = convertView != null && convertView.getTag() != null && convertView.getTag().equals(layout)
                ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        view.setTag(layout);
        TextView text = view.findViewById(android.R.id.text1);
        text.setText(item.Title);
        // The start padding is 16dp plus 24dp per level, and groups get 24 more raw pixels. With
        // density 2, a group gets 2 × 16 + 24 = 56 px and a child gets 2 × 40 = 80 px.
        int indent = (int) (parent.getResources().getDisplayMetrics().density * (16 + 24 * item.Level));
        text.setPaddingRelative(indent + (item.Level == 0 ? 24 : 0), text.getPaddingTop(), text.getPaddingEnd(), text.getPaddingBottom());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
