/*
 * Chemical type bean that also acts as a tree node. A top type holds its subtypes in list, and
 * subtypes keep an empty list.
 */
package aqpt.offlinedata.module.chemicals.bean;

import java.util.ArrayList;

/**
 * 危化品类型，顶级类型的list中是其子类型
 */
public class TbAqptChemicalsType {

	/** 类型ID */
	private int id;
	/** 类型名称 */
	private String name;
	/** 上级类型ID，顶级为0 */
	private int parentId;
	/** 子类型 */
	private ArrayList<TbAqptChemicalsType> list = new ArrayList<TbAqptChemicalsType>();

	/**
	 * For a top type, this is the value its children carry in parentId.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	/**
	 * Returns the field itself, so ChemicalsDaoImpl adds children to it directly.
	 */
	public ArrayList<TbAqptChemicalsType> getList() {
		return list;
	}

	public void setList(ArrayList<TbAqptChemicalsType> list) {
		this.list = list;
	}
}
