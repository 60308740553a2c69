/*
 * Plain mutable record for one occupational disease, with no logic beyond a getter and setter per
 * field. OccDiseaseListAdapter reads the name and English name from it for each list row.
 */
package aqpt.offlinedata.module.occdisease.bean;

/**
 * 职业病
 */
public class AqptOccDisease {

	/** 职业病ID */
	private int odID;
	/** 编号 */
	private String diseaseNo;
	/** 疾病名称 */
	private String name;
	/** 英文名称 */
	private String enname;
	/** 高危因素 */
	private String factor;
	/** 临床表现 */
	private String symptom;
	/** 防护措施 */
	private String protection;
	/** 治疗 */
	private String treatment;

	/**
	 * The ID is an int that defaults to 0 until it is set, so an unset record looks the same as
	 * one whose ID really is 0.
	 */
	public int getOdID() {
		return odID;
	}

	public void setOdID(int odID) {
		this.odID = odID;
	}

	public String getDiseaseNo() {
		return diseaseNo;
	}

	public void setDiseaseNo(String diseaseNo) {
		this.diseaseNo = diseaseNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Used by OccDiseaseListAdapter as the row's sub text; it stays null if it is never set.
	 */
	public String getEnname() {
		return enname;
	}

	public void setEnname(String enname) {
		this.enname = enname;
	}

	public String getFactor() {
		return factor;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getProtection() {
		return protection;
	}

	public void setProtection(String protection) {
		this.protection = protection;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}
}
