/*
 * Plain record of a disease type holding an integer ID and a name, which OccDiseaseTypeListAdapter
 * shows in its list.
 */
package aqpt.offlinedata.module.occdisease.bean;

/**
 * 职业病类型
 */
public class AqptOccDiseaseType {

	/** 类型ID */
	private int id;
	/** 类型名称 */
	private String name;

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
}
