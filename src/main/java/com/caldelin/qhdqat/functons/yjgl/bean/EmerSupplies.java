/*
 * Holds one supplies record as private fields whose getters and setters store and return values
 * unchanged, without validation, defaults or copying. Instances come either empty from the
 * no-argument constructor or from the 22-argument constructor. That constructor fills the
 * descriptive, quantity, price, date, location, isDele and version fields and leaves
 * supCategoryMax, supResourse, supLevel, the three name fields, code, unitName, corpId and
 * corpName null. Unlike EmerEquipments it has no fourth category level and keeps supUseYear as
 * text.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

public class EmerSupplies implements Serializable {
	/**
	 * Java serialization compares this value on reading; changing it makes streams written with
	 * the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7120376645103052546L;
	
	/**
	 * Wrapper Integer, so a record with no id assigned reads null rather than 0.
	 */
	private Integer id;
	
	private String supName;
	
	private String unit;
	
	private String dept;
	
	/**
	 * supCategory, supCategory2 and supCategory3 are filled by the full constructor; nothing here
	 * checks how the levels relate to one another.
	 */
	private String supCategory;
	
	private String supCategory2;
	
	private String supCategory3;
	
	private String supCategoryMax;
	
	private String supStandard;
	
	private String supModel;
	
	/**
	 * Taken as given: null, zero and negative quantities are all accepted.
	 */
	private Integer supNumber;
	
	private String supMeasure;
	
	private String supUse;
	
	private String supProperty;
	
	/**
	 * A Double stores binary fractions, so decimal prices are approximations; no rounding or scale
	 * is applied here.
	 */
	private Double supPrice;
	
	private String supOutDate;
	
	private String supBuyDate;
	
	private String supFactory;
	
	/**
	 * A String, and the constructor takes it as one, so "5", "five" or "" are all stored as given;
	 * callers needing a number must parse it.
	 */
	private String supUseYear;
	
	/**
	 * Coordinates are strings, so blank or non-numeric text passes through unchanged and numeric
	 * parsing falls to callers.
	 */
	private String supLongitude;
	
	private String supLatitude;
	
	private String isDele;
	
	private Integer version;
	
	// 三级类别名称
	private String supCategoryName;
	
	private String supResourse;
	
	// 资源类型名称
	private String supResourseName;
	
	private String supLevel;
	
	// 物资级别名称
	private String supLevelName;
	
	private String code;
	
	private String unitName;
	
	private Integer corpId;
	
	private String corpName;
	
	public String getSupCategoryMax() {
		return supCategoryMax;
	}

	public void setSupCategoryMax(String supCategoryMax) {
		this.supCategoryMax = supCategoryMax;
	}

	/**
	 * Leaves every field null so the object can be filled entirely through setters.
	 */
	public EmerSupplies()
	{
		
	}
	
	/**
	 * Arguments are positional and many are adjacent Strings. Swapping two of them, such as
	 * supOutDate and supBuyDate, still compiles and stores each value in the other field.
	 */
	public EmerSupplies(Integer id, String supName, String unit, String dept,
			String supCategory, String supCategory2, String supCategory3,
			String supStandard, String supModel, Integer supNumber,
			String supMeasure, String supUse, String supProperty,
			Double supPrice, String supOutDate, String supBuyDate,
			String supFactory, String supUseYear, String supLongitude,
			String supLatitude, String isDele, Integer version) {
		super();
		this.id = id;
		this.supName = supName;
		this.unit = unit;
		this.dept = dept;
		this.supCategory = supCategory;
		this.supCategory2 = supCategory2;
		this.supCategory3 = supCategory3;
		this.supStandard = supStandard;
		this.supModel = supModel;
		this.supNumber = supNumber;
		this.supMeasure = supMeasure;
		this.supUse = supUse;
		this.supProperty = supProperty;
		this.supPrice = supPrice;
		this.supOutDate = supOutDate;
		this.supBuyDate = supBuyDate;
		this.supFactory = supFactory;
		this.supUseYear = supUseYear;
		this.supLongitude = supLongitude;
		this.supLatitude = supLatitude;
		this.isDele = isDele;
		this.version = version;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getSupName() {
		return supName;
	}
	public void setSupName(String supName) {
		this.supName = supName;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getSupCategory() {
		return supCategory;
	}
	public void setSupCategory(String supCategory) {
		this.supCategory = supCategory;
	}
	public String getSupCategory2() {
		return supCategory2;
	}
	public void setSupCategory2(String supCategory2) {
		this.supCategory2 = supCategory2;
	}
	public String getSupCategory3() {
		return supCategory3;
	}
	public void setSupCategory3(String supCategory3) {
		this.supCategory3 = supCategory3;
	}
	public String getSupStandard() {
		return supStandard;
	}
	public void setSupStandard(String supStandard) {
		this.supStandard = supStandard;
	}
	public String getSupModel() {
		return supModel;
	}
	public void setSupModel(String supModel) {
		this.supModel = supModel;
	}
	public Integer getSupNumber() {
		return supNumber;
	}
	public void setSupNumber(Integer supNumber) {
		this.supNumber = supNumber;
	}
	public String getSupMeasure() {
		return supMeasure;
	}
	public void setSupMeasure(String supMeasure) {
		this.supMeasure = supMeasure;
	}
	public String getSupUse() {
		return supUse;
	}
	public void setSupUse(String supUse) {
		this.supUse = supUse;
	}
	public String getSupProperty() {
		return supProperty;
	}
	public void setSupProperty(String supProperty) {
		this.supProperty = supProperty;
	}
	public Double getSupPrice() {
		return supPrice;
	}
	public void setSupPrice(Double supPrice) {
		this.supPrice = supPrice;
	}
	public String getSupOutDate() {
		return supOutDate;
	}
	public void setSupOutDate(String supOutDate) {
		this.supOutDate = supOutDate;
	}
	public String getSupBuyDate() {
		return supBuyDate;
	}
	public void setSupBuyDate(String supBuyDate) {
		this.supBuyDate = supBuyDate;
	}
	public String getSupFactory() {
		return supFactory;
	}
	public void setSupFactory(String supFactory) {
		this.supFactory = supFactory;
	}
	public String getSupUseYear() {
		return supUseYear;
	}
	public void setSupUseYear(String supUseYear) {
		this.supUseYear = supUseYear;
	}
	public String getSupLongitude() {
		return supLongitude;
	}
	public void setSupLongitude(String supLongitude) {
		this.supLongitude = supLongitude;
	}
	public String getSupLatitude() {
		return supLatitude;
	}
	public void setSupLatitude(String supLatitude) {
		this.supLatitude = supLatitude;
	}
	public String getIsDele() {
		return isDele;
	}
	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
	public Integer getVersion() {
		return version;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getSupCategoryName() {
		return supCategoryName;
	}

	public void setSupCategoryName(String supCategoryName) {
		this.supCategoryName = supCategoryName;
	}

	/**
	 * supResourse and supResourseName are set independently, as are supLevel and supLevelName;
	 * setting one does not update its partner.
	 */
	public String getSupResourse() {
		return supResourse;
	}

	public void setSupResourse(String supResourse) {
		this.supResourse = supResourse;
	}

	public String getSupResourseName() {
		return supResourseName;
	}

	public void setSupResourseName(String supResourseName) {
		this.supResourseName = supResourseName;
	}

	public String getSupLevel() {
		return supLevel;
	}

	public void setSupLevel(String supLevel) {
		this.supLevel = supLevel;
	}

	public String getSupLevelName() {
		return supLevelName;
	}

	public void setSupLevelName(String supLevelName) {
		this.supLevelName = supLevelName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	/**
	 * corpId and corpName are independent; setting one leaves the other as it was.
	 */
	public Integer getCorpId() {
		return corpId;
	}

	public void setCorpId(Integer corpId) {
		this.corpId = corpId;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	
}
