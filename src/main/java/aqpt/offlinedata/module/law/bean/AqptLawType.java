/*
 * Law type bean that also acts as a tree node, with subtypes held in list.
 */
package aqpt.offlinedata.module.law.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规类型，顶级类型的list中是其子类型
 */
public class AqptLawType {

	/** 类型ID */
	private int lawId;
	/** 类型名称 */
	private String name;
	/** 上级类型ID，顶级为0 */
	private int parentId;
	/** 子类型 */
	private List<AqptLawType> list = new ArrayList<AqptLawType>();

	/**
	 * Children are matched to a parent by comparing their parentId to this value.
	 */
	public int getLawId() {
		return lawId;
	}

	public void setLawId(int lawId) {
		this.lawId = lawId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public List<AqptLawType> getList() {
		return list;
	}

	public void setList(List<AqptLawType> list) {
		this.list = list;
	}
}
