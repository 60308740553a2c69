/*
 * Serializable holder for one post in a company's responsibility system: an id, the post name and
 * its duties.
 */
package com.caldelin.qhdqat.functons.firmbase.bean;

import java.io.Serializable;

/**
 * 企业岗位责任制
 */
public class CorpResponSystem implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;// 岗位名称
	private String dutySystem;// 岗位职责

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDutySystem() {
		return dutySystem;
	}

	public void setDutySystem(String dutySystem) {
		this.dutySystem = dutySystem;
	}
}
