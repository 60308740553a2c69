/*
 * Carries one watch item as plain serializable fields: the owning watch and company, up to four
 * type levels with names, a description, two pass/fail strings, delete and version markers. It has
 * only accessors and two constructors and no logic of its own, so whatever fills or reads these
 * fields decides what each value means. ZczbKeepCheckInfoVo keeps a list of these objects as its
 * item list.
 */
package com.caldelin.qhdqat.functons.keepwatch.bean;

import java.io.Serializable;
import java.util.Date;

public class ZczbWatchInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization matching across builds of this class, as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 5887021877238728044L;
	private Integer id;
	private Integer watchId;
	private Integer corpId;
	private String corpName;
	/**
	 * name, watchName, yhId and yhType are not set by the full constructor, so they stay null
	 * unless their setters are called.
	 */
	private String name;
	private String watchName;
	private Integer yhId;
	private String yhType;
	/**
	 * The numeric level fields (infoType1, infoType2) go with their text names (infoTypeName1,
	 * infoTypeName2), while levels 3 and 4 are held only as strings.
	 */
	private Integer infoType1;
	private String infoTypeName1;
	private Integer infoType2;
	private String infoTypeName2;
	private String infoType3;
	private String infoType4;
	private String infoDesc;
	private String infoYj;
	private String infoHege;
	private String infoBhege;
	private String infoType;
	private String isDele;
	private Integer version;
	private String infoTypeHeGe;
	private String infoTypeBHeGe;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWatchName() {
		return watchName;
	}

	public void setWatchName(String watchName) {
		this.watchName = watchName;
	}

	public Integer getYhId() {
		return yhId;
	}

	public void setYhId(Integer yhId) {
		this.yhId = yhId;
	}

	public String getYhType() {
		return yhType;
	}

	public void setYhType(String yhType) {
		this.yhType = yhType;
	}

	/**
	 * Public shared string constants with no other use in this class. Their meaning comes from
	 * whatever code compares fields against them.
	 */
	public final static String VALUE_1 = "1";
	public final static String VALUE_2 = "2";

	/**
	 * The no-argument constructor leaves every field null, so a framework can build the object
	 * first and fill it through setters.
	 */
	public ZczbWatchInfo() {
	}

	/**
	 * Copies every argument into the field of the same name, except updateTime, which is not
	 * stored. The four fields declared before this constructor stay null.
	 */
	public ZczbWatchInfo(Integer id, Integer watchId, Integer corpId,
			String corpName, Integer infoType1, String infoTypeName1,
			Integer infoType2, String infoTypeName2, String infoType3,
			String infoType4, String infoDesc, String infoYj, String infoHege,
			String infoBhege, String infoType, String isDele, Integer version,
			String infoTypeHeGe, String infoTypeBHeGe,
			Date updateTime) {
		super();
		this.id = id;
		this.watchId = watchId;
		this.corpId = corpId;
		this.corpName = corpName;
		this.infoType1 = infoType1;
		this.infoTypeName1 = infoTypeName1;
		this.infoType2 = infoType2;
		this.infoTypeName2 = infoTypeName2;
		this.infoType3 = infoType3;
		this.infoType4 = infoType4;
		this.infoDesc = infoDesc;
		this.infoYj = infoYj;
		this.infoHege = infoHege;
		this.infoBhege = infoBhege;
		this.infoType = infoType;
		this.isDele = isDele;
		this.version = version;
		this.infoTypeHeGe = infoTypeHeGe;
		this.infoTypeBHeGe = infoTypeBHeGe;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWatchId() {
		return watchId;
	}

	public void setWatchId(Integer watchId) {
		this.watchId = watchId;
	}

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

	public Integer getInfoType1() {
		return infoType1;
	}

	public void setInfoType1(Integer infoType1) {
		this.infoType1 = infoType1;
	}

	public String getInfoTypeName1() {
		return infoTypeName1;
	}

	public void setInfoTypeName1(String infoTypeName1) {
		this.infoTypeName1 = infoTypeName1;
	}

	public Integer getInfoType2() {
		return infoType2;
	}

	public void setInfoType2(Integer infoType2) {
		this.infoType2 = infoType2;
	}

	public String getInfoTypeName2() {
		return infoTypeName2;
	}

	public void setInfoTypeName2(String infoTypeName2) {
		this.infoTypeName2 = infoTypeName2;
	}

	public String getInfoType3() {
		return infoType3;
	}

	public void setInfoType3(String infoType3) {
		this.infoType3 = infoType3;
	}

	public String getInfoType4() {
		return infoType4;
	}

	public void setInfoType4(String infoType4) {
		this.infoType4 = infoType4;
	}

	public String getInfoDesc() {
		return infoDesc;
	}

	public void setInfoDesc(String infoDesc) {
		this.infoDesc = infoDesc;
	}

	public String getInfoYj() {
		return infoYj;
	}

	public void setInfoYj(String infoYj) {
		this.infoYj = infoYj;
	}

	public String getInfoHege() {
		return infoHege;
	}

	public void setInfoHege(String infoHege) {
		this.infoHege = infoHege;
	}

	public String getInfoBhege() {
		return infoBhege;
	}

	public void setInfoBhege(String infoBhege) {
		this.infoBhege = infoBhege;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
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

	public String getInfoTypeHeGe() {
		return infoTypeHeGe;
	}

	public void setInfoTypeHeGe(String infoTypeHeGe) {
		this.infoTypeHeGe = infoTypeHeGe;
	}

	public String getInfoTypeBHeGe() {
		return infoTypeBHeGe;
	}

	public void setInfoTypeBHeGe(String infoTypeBHeGe) {
		this.infoTypeBHeGe = infoTypeBHeGe;
	}

}
