/*
 * Builds the grouped detail data for a chemical as two parallel lists: index i of groupList holds
 * a heading, and index i of childList holds that group's label-value pairs. A singleton is created
 * on first use and holds no state of its own. getChemicalsDetails clears both lists, then addGroup
 * appends to each in step, four groups in a fixed order.
 */
package aqpt.offlinedata.utils;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * 本地数据详情的分组整理
 */
public class LocalDetailUtils {

	private static LocalDetailUtils instance;

	private LocalDetailUtils() {
	}

	public static LocalDetailUtils getInstance() {
		if (instance == null) {
			instance = new LocalDetailUtils();
		}
		return instance;
	}

	/**
	 * 危化品详情：把分组标题放入groupList，各组的“项目-内容”放入childList
	 */
	public void getChemicalsDetails(TbAqptChemicals c, ArrayList<String> groupList,
			ArrayList<ArrayList<Map.Entry<String, String>>> childList) {
		// Clearing both lists keeps them the same length; entries left over from a previous
		// chemical would push the new headings out of line with their children.
		groupList.clear();
		childList.clear();
		addGroup(groupList, childList, "基本信息", "中文名称", c.getName(), "英文名称", c.getEnName(),
				"别名", c.getAlias(), "CAS号", c.getCasNo(), "分子式", c.getFormula());
		addGroup(groupList, childList, "危害信息", "危险性类别", c.getRiskType(), "健康危害", c.getHealthHazard());
		addGroup(groupList, childList, "应急处置", "急救措施", c.getFirstAid(), "灭火方法", c.getFireFighting());
		addGroup(groupList, childList, "储运要求", "储运注意事项", c.getStorage());
	}

	/**
	 * @param items 依次为项目、内容
	 */
	private void addGroup(ArrayList<String> groupList, ArrayList<ArrayList<Map.Entry<String, String>>> childList,
			String title, String... items) {
		ArrayList<Map.Entry<String, String>> child = new ArrayList<Map.Entry<String, String>>();
		// Reads items as label-value pairs. With an odd count the last label is dropped: 5 items
		// give 2 entries, because i = 0 and i = 2 pass, and i = 4 fails 4 + 1 < 5.
		for (int i = 0; i + 1 < items.length; i += 2) {
			// Null values are stored as they are, so a missing field still shows up as an entry
			// with a null value.
			child.add(new AbstractMap.SimpleEntry<String, String>(items[i], items[i + 1]));
		}
		groupList.add(title);
		childList.add(child);
	}
}
