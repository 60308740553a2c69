/*
 * Holds one equipment record as private fields whose getters and setters store and return values
 * unchanged, with no validation, defaults or copying. An instance is either created empty and
 * filled through setters, or built by the 22-argument constructor. That constructor fills the
 * descriptive, quantity, price, date, location, isDele and version fields. It leaves equCategory4,
 * equCategoryMax, equResourse, equLevel, the three name fields, code, unitName, corpId and
 * corpName null until their setters run. Every field is a reference type, so any value never set
 * reads back as null.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

public class EmerEquipments implements Serializable {
	/**
	 * Java serialization checks this value when reading an instance back; if it changes, streams
	 * written with the old value fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7120376645103052546L;
	
	/**
	 * A wrapper Integer, so a record whose id has not been assigned holds null rather than 0.
	 */
	private Integer id;
	
	private String equName;
	
	private String unit;
	
	private String dept;
	
	/**
	 * The constructor fills equCategory through equCategory3, but equCategory4 can only be set
	 * through its setter; nothing here checks how the levels relate to one another.
	 */
	private String equCategory;
	
	private String equCategory2;
	
	private String equCategory3;
	
	private String equCategory4;
	
	private String equCategoryMax;
	
	private String equStandard;
	
	private String equModel;
	
	/**
	 * Taken as given: null, zero and negative counts are all accepted.
	 */
	private Integer equNumber;
	
	private String equMeasure;
	
	private String equUse;
	
	private String equProperty;
	
	/**
	 * A Double stores binary fractions, so decimal prices are approximations; 0.1 + 0.2 computed
	 * by a caller is stored as 0.30000000000000004, and no rounding happens here.
	 */
	private Double equPrice;
	
	/**
	 * Both dates are plain strings; no format, parsing or ordering between equOutDate and
	 * equBuyDate is checked.
	 */
	private String equOutDate;
	
	private String equBuyDate;
	
	private String equFactory;
	
	/**
	 * An Integer here, whereas EmerSupplies keeps supUseYear as a String, so copying between the
	 * two needs a conversion.
	 */
	private Integer equUseYear;
	
	/**
	 * Coordinates are strings, so blank or non-numeric text passes through unchanged and any
	 * numeric parsing falls to callers.
	 */
	private String equLongitude;
	
	private String equLatitude;
	
	private String isDele;
	
	private Integer version;
	
	// 三级类别名称
	private String equCategoryName;
	
	private String equResourse;
	
	// 资源类型名称
	private String equResourseName;
	
	/**
	 * Setting equLevel does not update equLevelName, and likewise for equResourse and
	 * equResourseName; each pair is set independently.
	 */
	private String equLevel;
	
	// 装备级别名称
	private String equLevelName;
	
	private String code;
	
	private String unitName;
	
	private Integer corpId;
	
	private String corpName;
	
	public String getEquCategoryMax() {
		return equCategoryMax;
	}

	public void setEquCategoryMax(String equCategoryMax) {
		this.equCategoryMax = equCategoryMax;
	}

	/**
	 * Leaves every field null so the object can be filled entirely through setters.
	 */
	public EmerEquipments()
	{
		
	}
	
	/**
	 * Arguments are positional and many are adjacent Strings. Swapping two of them, such as
	 * equOutDate and equBuyDate, still compiles and silently stores each value in the other field.
	 */
	public EmerEquipments(Integer id, String equName, String unit,
			String dept, String equCategory, String equCategory2,
			String equCategory3, String equStandard, String equModel,
			Integer equNumber, String equMeasure, String equUse,
			String equProperty, Double equPrice, String equOutDate,
			String equBuyDate, String equFactory, Integer equUseYear,
			String equLongitude, String equLatitude, String isDele,
			Integer version) {
		super();
		this.id = id;
		this.equName = equName;
		this.unit = unit;
		this.dept = dept;
		this.equCategory = equCategory;
		this.equCategory2 = equCategory2;
		this.equCategory3 = equCategory3;
		this.equStandard = equStandard;
		this.equModel = equModel;
		this.equNumber = equNumber;
		this.equMeasure = equMeasure;
		this.equUse = equUse;
		this.equProperty = equProperty;
		this.equPrice = equPrice;
		this.equOutDate = equOutDate;
		this.equBuyDate = equBuyDate;
		this.equFactory = equFactory;
		this.equUseYear = equUseYear;
		this.equLongitude = equLongitude;
		this.equLatitude = equLatitude;
		this.isDele = isDele;
		this.version = version;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getEquName() {
		return equName;
	}
	public void setEquName(String equName) {
		this.equName = equName;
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
	public String getEquCategory() {
		return equCategory;
	}
	public void setEquCategory(String equCategory) {
		this.equCategory = equCategory;
	}
	public String getEquCategory2() {
		return equCategory2;
	}
	public void setEquCategory2(String equCategory2) {
		this.equCategory2 = equCategory2;
	}
	public String getEquCategory3() {
		return equCategory3;
	}
	public void setEquCategory3(String equCategory3) {
		this.equCategory3 = equCategory3;
	}
	
	public String getEquCategory4() {
		return equCategory4;
	}

	public void setEquCategory4(String equCategory4) {
		this.equCategory4 = equCategory4;
	}

	public String getEquStandard() {
		return equStandard;
	}
	public void setEquStandard(String equStandard) {
		this.equStandard = equStandard;
	}
	public String getEquModel() {
		return equModel;
	}
	public void setEquModel(String equModel) {
		this.equModel = equModel;
	}
	public Integer getEquNumber() {
		return equNumber;
	}
	public void setEquNumber(Integer equNumber) {
		this.equNumber = equNumber;
	}
	public String getEquMeasure() {
		return equMeasure;
	}
	public void setEquMeasure(String equMeasure) {
		this.equMeasure = equMeasure;
	}
	public String getEquUse() {
		return equUse;
	}
	public void setEquUse(String equUse) {
		this.equUse = equUse;
	}
	public String getEquProperty() {
		return equProperty;
	}
	public void setEquProperty(String equProperty) {
		this.equProperty = equProperty;
	}
	public Double getEquPrice() {
		return equPrice;
	}
	public void setEquPrice(Double equPrice) {
		this.equPrice = equPrice;
	}
	public String getEquOutDate() {
		return equOutDate;
	}
	public void setEquOutDate(String equOutDate) {
		this.equOutDate = equOutDate;
	}
	public String getEquBuyDate() {
		return equBuyDate;
	}
	public void setEquBuyDate(String equBuyDate) {
		this.equBuyDate = equBuyDate;
	}
	public String getEquFactory() {
		return equFactory;
	}
	public void setEquFactory(String equFactory) {
		this.equFactory = equFactory;
	}
	public Integer getEquUseYear() {
		return equUseYear;
	}
	public void setEquUseYear(Integer equUseYear) {
		this.equUseYear = equUseYear;
	}
	public String getEquLongitude() {
		return equLongitude;
	}
	public void setEquLongitude(String equLongitude) {
		this.equLongitude = equLongitude;
	}
	public String getEquLatitude() {
		return equLatitude;
	}
	public void setEquLatitude(String equLatitude) {
		this.equLatitude = equLatitude;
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

	public String getEquCategoryName() {
		return equCategoryName;
	}

	public void setEquCategoryName(String equCategoryName) {
		this.equCategoryName = equCategoryName;
	}

	public String getEquResourse() {
		return equResourse;
	}

	/**
	 * The parameter is spelled equResource but is assigned to equResourse; bean tools take the
	 * property name from the method names, so it stays equResourse.
	 */
	public void setEquResourse(String equResource) {
		this.equResourse = equResource;
	}

	public String getEquResourseName() {
		return equResourseName;
	}

	public void setEquResourseName(String equResourseName) {
		this.equResourseName = equResourseName;
	}

	public String getEquLevel() {
		return equLevel;
	}

	public void setEquLevel(String equLevel) {
		this.equLevel = equLevel;
	}

	public String getEquLevelName() {
		return equLevelName;
	}

	public void setEquLevelName(String equLevelName) {
		this.equLevelName = equLevelName;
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
