/*
 * Expandable detail view: group titles are section names, and each child shows an item name above
 * its content.
 */
package aqpt.offlinedata.module.chemicals.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextTreeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 危化品详细信息：分组标题及各组的“项目-内容”
 */
public class ChildElistAdapter extends TextTreeAdapter<String, Map.Entry<String, String>> {

	private ArrayList<ArrayList<Map.Entry<String, String>>> childList;

	public ChildElistAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<Map.Entry<String, String>>> childList) {
		super(context, groupList, true);
		this.childList = childList;
	}

	@Override
	protected List<Map.Entry<String, String>> getChildren(int groupPosition, String group) {
		// The group string is ignored; childList must hold one entry per group index, or get
		// throws IndexOutOfBoundsException.
		return childList.get(groupPosition);
	}

	@Override
	protected String getGroupText(String group) {
		return group;
	}

	@Override
	protected String getChildText(Map.Entry<String, String> child) {
		return child.getKey();
	}

	@Override
	protected String getChildSubText(Map.Entry<String, String> child) {
		return child.getValue();
	}
}
