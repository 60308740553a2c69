/*
 * Serializable holder for one hazardous chemical list entry: an Integer id, the Chinese name and
 * alias, the English name and alias, a technical instruction code, a CAS number and a category
 * name. All of them are set and read through plain accessors.
 */
package com.caldelin.qhdqat.functons.law.bean;

import java.io.Serializable;

/**
 * 危险化学品列表项
 */
public class ChemicalView implements Serializable {

	/**
	 * A fixed version id keeps serialized entries readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Integer rather than int, so an entry can exist without an id.
	 */
	private Integer id;
	private String chineseName;// 中文名称
	private String trivialName;// 中文别名
	private String englishName;// 英文名称
	private String chemicalEnglishName;// 英文别名
	private String technicalInstructionCoding;// 技术说明书编码
	/**
	 * Kept as text, since CAS numbers are groups of digits joined by hyphens.
	 */
	private String casNo;// CAS号
	/**
	 * The category is carried as a display name, not a code.
	 */
	private String chemicalsTypeName;// 化学品类别

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getTrivialName() {
		return trivialName;
	}

	public void setTrivialName(String trivialName) {
		this.trivialName = trivialName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getChemicalEnglishName() {
		return chemicalEnglishName;
	}

	public void setChemicalEnglishName(String chemicalEnglishName) {
		this.chemicalEnglishName = chemicalEnglishName;
	}

	public String getTechnicalInstructionCoding() {
		return technicalInstructionCoding;
	}

	public void setTechnicalInstructionCoding(String technicalInstructionCoding) {
		this.technicalInstructionCoding = technicalInstructionCoding;
	}

	public String getCasNo() {
		return casNo;
	}

	public void setCasNo(String casNo) {
		this.casNo = casNo;
	}

	public String getChemicalsTypeName() {
		return chemicalsTypeName;
	}

	public void setChemicalsTypeName(String chemicalsTypeName) {
		this.chemicalsTypeName = chemicalsTypeName;
	}
}
