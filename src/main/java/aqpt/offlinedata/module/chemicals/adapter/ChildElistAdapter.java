package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 危化品详细信息：分组标题及各组的“项目-内容”
 */
public class ChildElistAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> groupList;
	private ArrayList<ArrayList<Map.Entry<String, String>>> childList;
	private LayoutInflater inflater;

	public ChildElistAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<Map.Entry<String, String>>> childList) {
		this.groupList = groupList;
		this.childList = childList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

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
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(groupList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(childList.get(groupPosition).get(childPosition).getKey());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(childList.get(groupPosition).get(childPosition).getValue());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
