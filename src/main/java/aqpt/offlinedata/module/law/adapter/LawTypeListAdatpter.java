/*
 * Two-level menu of law types: top types are groups, and their list supplies the children.
 */
package aqpt.offlinedata.module.law.adapter;

import android.content.Context;

import aqpt.offlinedata.module.TextTreeAdapter;
import aqpt.offlinedata.module.law.bean.AqptLawType;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规类型（侧边菜单，两级）
 */
public class LawTypeListAdatpter extends TextTreeAdapter<AqptLawType, AqptLawType> {

	public LawTypeListAdatpter(Context context, ArrayList<AqptLawType> list) {
		super(context, list, false);
	}

	@Override
	protected List<AqptLawType> getChildren(int groupPosition, AqptLawType group) {
		// The child list is filled by LawDaoImpl.qureytypeList.
		return group.getList();
	}

	@Override
	protected String getGroupText(AqptLawType group) {
		return group.getName();
	}

	@Override
	protected String getChildText(AqptLawType child) {
		return child.getName();
	}
}
