/*
 * Plain record of a standard type holding an integer ID and a name, which StandardTypeListAdapter
 * shows in its list.
 */
package aqpt.offlinedata.module.standard.bean;

/**
 * 技术标准类型
 */
public class AqptStandardType {

	/** 类型ID */
	private int ctID;
	/** 类型名称 */
	private String name;

	public int getCtID() {
		return ctID;
	}

	public void setCtID(int ctID) {
		this.ctID = ctID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
