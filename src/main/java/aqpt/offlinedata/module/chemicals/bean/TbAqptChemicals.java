/*
 * Plain bean for one hazardous chemical. DBOperater fills it by matching column names to these
 * field names exactly, so renaming a field stops that column from loading. The list query sets
 * only id, name and enName; the detail query's SELECT * can fill every field.
 */
package aqpt.offlinedata.module.chemicals.bean;

/**
 * 危险化学品
 */
public class TbAqptChemicals {

	/** 危化品ID */
	private int id;
	/** 中文名称 */
	private String name;
	/** 英文名称 */
	private String enName;
	/** 别名 */
	private String alias;
	/** CAS号 */
	private String casNo;
	/** 分子式 */
	private String formula;
	/** 危险性类别 */
	private String riskType;
	/** 健康危害 */
	private String healthHazard;
	/** 急救措施 */
	private String firstAid;
	/** 灭火方法 */
	private String fireFighting;
	/** 储运注意事项 */
	private String storage;

	/**
	 * The id is what getChemicalsDetailList looks up.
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

	/**
	 * English name, shown as the second line in the chemical list.
	 */
	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCasNo() {
		return casNo;
	}

	public void setCasNo(String casNo) {
		this.casNo = casNo;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getHealthHazard() {
		return healthHazard;
	}

	public void setHealthHazard(String healthHazard) {
		this.healthHazard = healthHazard;
	}

	public String getFirstAid() {
		return firstAid;
	}

	public void setFirstAid(String firstAid) {
		this.firstAid = firstAid;
	}

	public String getFireFighting() {
		return fireFighting;
	}

	public void setFireFighting(String fireFighting) {
		this.fireFighting = fireFighting;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}
}
