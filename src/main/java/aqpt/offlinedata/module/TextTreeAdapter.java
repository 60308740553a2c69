/*
 * Base expandable-list adapter that renders group titles and children as text from Android's
 * built-in layouts. Subclasses say where each group's children come from and how groups and
 * children read. Every count, lookup and bind asks getChildren again instead of caching, so the
 * child lists can change between calls.
 */
package aqpt.offlinedata.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据两级列表适配器基类：组标题一行文字，子项一行（simple_list_item_1）或两行（simple_list_item_2，第二行为getChildSubText）
 */
public abstract class TextTreeAdapter<G, C> extends BaseExpandableListAdapter {

	private ArrayList<G> groupList;
	private LayoutInflater inflater;
	private boolean twoLineChild;

	protected TextTreeAdapter(Context context, ArrayList<G> groupList, boolean twoLineChild) {
		this.groupList = groupList;
		this.inflater = LayoutInflater.from(context);
		this.twoLineChild = twoLineChild;
	}

	/** 第groupPosition组（group）的子项 */
	protected abstract List<C> getChildren(int groupPosition, G group);

	/** 组标题的文字 */
	protected abstract String getGroupText(G group);

	/** 子项第一行的文字 */
	protected abstract String getChildText(C child);

	/** 子项第二行的文字，仅两行时用 */
	protected String getChildSubText(C child) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// getChildren is called again for every count, item and view, so it should be cheap.
		return getChildren(groupPosition, groupList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildren(groupPosition, groupList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids restart at 0 in each group; with hasStableIds false, the list view does not track
	 * items by id.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// No holder here: text1 is looked up again on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroupText(groupList.get(groupPosition)));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// twoLineChild fixes the child layout, so text2 exists on every recycled child view
			// whenever it is set below.
			convertView = inflater.inflate(twoLineChild ? android.R.layout.simple_list_item_2
					: android.R.layout.simple_list_item_1, parent, false);
		}
		C child = getChildren(groupPosition, groupList.get(groupPosition)).get(childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(getChildText(child));
		if (twoLineChild) {
			((TextView) convertView.findViewById(android.R.id.text2)).setText(getChildSubText(child));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child-click listeners get every tap.
		return true;
	}
}
