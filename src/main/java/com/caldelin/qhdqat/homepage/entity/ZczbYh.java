/*
 * Holds one inspection hazard record as a serializable bean made only of String fields. The fields
 * cover the checker and checklist item, the hazard and its pictures, rectification, duty and
 * workflow steps, three audit levels, and logical-delete and sync-version markers. The class keeps
 * no rules of its own: codes such as "0"/"1", dates, coordinates, counts and comma-joined lists
 * all pass through their getters and setters unchecked. Callers start from the empty no-argument
 * instance and fill it through setters in any order, since no setter touches another field.
 * toString renders most of the fields as text for logging.
 */
package com.caldelin.qhdqat.homepage.entity;

import java.io.Serializable;

/**
 * 日常自查-隐患整改
 *
 */
public class ZczbYh implements Serializable { 

	/**
	 * Fixes the serialized class version, so bytes written by one build still deserialize in
	 * another while the field layout stays compatible. Changing this number makes earlier
	 * serialized instances fail with InvalidClassException. Every field is a String, which is
	 * itself serializable, so the whole object can be written as is.
	 */
	private static final long serialVersionUID = -2009532532964902209L;
	/**
	 * id
	 */
	private String id;
	/**
	 * 检查人Id
	 */
	private String cuId;
	/**
	 * 检查人姓名
	 */
	private String cuName;
	/**
	 * 检查表ID
	 */
	private String infoId;
	/**
	 * 负责人联系电话
	 */
	private String mobilePhone;
	/**
	 * 来源 （0 日常、1 流程、2其他）
	 */
	private String source;
	/**
	 * 来源名称 （0 日常、1 流程、2其他）
	 */
	private String sourceName;
	/**
	 * 检查表检查大项
	 */
	private String infoType1;
	/**
	 * 检查表检查大项名称
	 */
	private String infoType1Name;
	/**
	 * 检查表检查单元
	 */
	private String infoType2;
	/**
	 * 检查表检查单元名称
	 */
	private String infoType2Name;
	/**
	 * 检查表检查项目
	 */
	private String infoType3;
	/**
	 * 检查表检查内容
	 */
	private String infoType4;
	/**
	 * 隐患描述,事故内容描述
	 */
	private String infoDesc;
	/**
	 * 依据
	 */
	private String infoYj;
	/**
	 * 检查结果  0 是   1  否
	 */
	private String infoHege;
	/**
	 * 封面图片
	 */
	private String fjBg;
	/**
	 * 查看详情封面 名称
	 */
	private String fjBgTitle;
	/**
	 * 复查表检查结果 0 是   1  否
	 */
	private String yhState;
	/**
	 * 复查封面图路径
	 */
	private String fjZgBg;
	/**
	 * 复查封面图名称
	 */
	private String fjZgBgTitle;
	/**
	 * 检查结果为否  0  图片    1   整改
	 */
	private String infoBhege;
	/**
	 * 检查结果为 0是   1否 3/空 多对多
	 */
	private String infoType;
	/**
	 * 检查表 序号
	 */
	private String infoSort;
	/**
	 * 隐患类别   (复查图路径)
	 */
	private String yhCategory;
	/**
	 * 复查图路径
	 */
	private String fjZgPath;
	/**
	 * 复查图名称
	 */
	private String fjZgTitle; 
	/**
	 * 隐患级别  一般/重大   (复查xx图)
	 */
	private String yhSate;
	/**
	 * 隐患图片   （存图名称集合，图名称,分割）
	 */
	private String fjPath;
	/**
	 * 检查图名称
	 */
	private String fjTitle; 
	/**
	 * 检查日期
	 */
	private String yhDate;
	/**
	 * 公司ID
	 */
	private String corpId;
	/**
	 * 部门组ID 集合 (全部用圆点 隔开  如 qT동뎐01,qT동뎐02  部门组id，不是部门id)
	 */
	private String bgdId;
	/**
	 * 发现时间
	 */
	private String yhFxTime;

	/**
	 * 隐患情况 （描述的情况）
	 */
	private String yhQk;	

	/**
	 * 是否整改 (是否整改0是 1 否   整改时间)
	 */	
	private String yhIsZg;
	/**
	 * 整改时间
	 */
	private String yhZgTime;

	/**
	 *  整改类型（限期（current day）/立刻（immediately））
	 */
	private String yhZgType;
	/**
	 * 完成时间
	 */
	private String yhWcTime;
	/**
	 * 整改负责人
	 */
	private String yhZgZrr;
	/**
	 * 负责人联系电话
	 */
	private String yhZrrTel;
	/**
	 * 整改情况
	 */
	private String yhZgQk;	
	/**
	 * 隐患地点:经度
	 */
	private String yhLot;
	/**
	 *隐患地点:纬度
	 */
	private String yhLat;
	/**
	 * 现场检查记录 id
	 */
	private String yhDailyId; 
	/**
	 * 上一个隐患id（检查一次但多次提交，这些隐患数据每次都删除，上一个id存放于下一个数据里）
	 */
	private String oldYhDailyId; 
	/**
	 *  督查次数
	 */
	private String yhJkcs; 
	/**
	 *  影响范围
	 */
	private String yhYxfw; 
	/**
	 *  现场原因 (图片，文字 ,分割成数组)
	 */
	private String yhXcyy; 
	/**
	 *  隐患来源 0 人工 1机器人
	 */
	private String yhType; 
	/**
	 *  机器人录入隐患 是否已经核实 0代办  1已案结
	 */
	private String hzdStatus; 
	
	/**
	 *部门区域的地址 
	 * */
	private String yhAdds;
	
	/**
	 *检查部位
	 * */
	private String yhBwei;
	/**
	 *  检查部门id 
	 */
	private String yhUnitId;
	/**
	 *  检查部门
	 */
	private String yhUnitName;
	/**
	 *  检查部门组
	 */
	private String yhDeptId;
	/**
	 *  检查部门名称
	 */
	private String yhDeptName;
	/**
	 *   来源 (1日常巡检,2年度安全检查,3专项检查,4节日检查,5季节检查,6岗位自查,7隐患督办,8三违单)
	 */
	private String yhCome;
	/**
	 *  工号
	 */
	private String yhStatus;
	/**
	 *  检查人
	 */
	private String yhAudit;
	/**
	 *  在岗类型 （1瓦斯、2通风、3机电、4运输、5安全）
	 */
	private String yhGpType;
	/**
	 *  是否在岗 (1是、0否)
	 */
	private String yhIsGp;
	/**
	 *  是否休假 (1是、0否、2veryGood、3Good、4srand、5bad、6veryBad)
	 */
	private String yhIsXh;
	/**
	 *  在岗人员工号
	 */
	private String yhGpCode;
	/**
	 *  在岗人员单位
	 */
	private String yhGpUnit;
	/**
	 *  整改单位
	 */
	private String yhZgUnit;
	/**
	 *  责任单位
	 */
	private String yhZrUnit;
	/**
	 *  整改负责人
	 */
	private String yhZgPer;
	/**
	 *  整改总结
	 */
	private String yhZgZj;
	/**
	 *  流程线路名称
	 */
	private String yhDw1;
	/**
	 *  流程审核意见
	 */
	private String yhDw2;
	/**
	 *  流程整改回复
	 */
	private String yhDw3;
	/**
	 *  日常下达整改
	 */
	private String yhDw4;
	/**
	 *  事故点量
	 */
	private String yhDw5;
	/**
	 *  事故报警类型
	 */
	private String yhDw6;
	/**
	 *  流程审核时间
	 */
	private String yhDwDate1;
	/**
	 *  流程回复时间
	 */
	private String yhDwDate2;
	/**
	 *  日常隐患整改负责人
	 */
	private String yhDwDate3;
	/**
	 *  日常隐患整改时间
	 */
	private String yhDwDate4;
	/**
	 *  事故信息时间 
	 */
	private String yhDwDate5;
	/**
	 *  事故击破时间
	 */
	private String yhDwDate6;
	/**
	 *  在岗时间
	 */
	private String yhGpDate;
	/**
	 *  退回状态(退回为1)
	 */
	private String yhBack;
	/**
	 *  矿领导审核意见
	 */
	private String yhAuditMsg1;
	/**
	 *  专业副总经理审核意见
	 */
	private String yhAuditMsg2;
	/**
	 *  总经理审核意见
	 */
	private String yhAuditMsg3;
	/**
	 *  矿领导审核时间
	 */
	private String yhAuditDate1;
	/**
	 *  专业副总经理审核时间
	 */
	private String yhAuditDate2;
	/**
	 *  总经理审核时间
	 */
	private String yhAuditDate3;
	/**
	 *  申请休假相应的flowId
	 */
	private String yhSqXh;
	/**
	 *  上级领导干部休假时对应的被休假的领导干部的休假记录
	 */
	private String yhXhDate;
	/**
	 *  填写模块类型 (0是整改，1是是否)
	 */
	private String yhBmlx; 
	/**
	 * 论坛流水号
	 */
	private String yhLsh;
	
	/**
	 *  隐患其他编号 (隐患否的其他隐患时，关联xx图 复查所需，但是这个是未保存 ，所以我新建了个字段保存xx图)
	 */
	private String yhNum;
	/**
	 *  是否删除(逻辑删除,1是)
	 */
	private String isDele;
	/**
	 * 数据同步版本号：同步成功后，自增1
	 */
	private String version;
	
	/**
	 * Produces an instance with every field null, because nothing is defaulted. A record built
	 * here and never filled returns null from every getter and prints null for every field in
	 * toString.
	 */
	public ZczbYh() {
		// Only the implicit Object constructor runs; there is no inherited state to prepare.
		super();
	}

	/**
	 * mobilePhone and yhZrrTel are separate fields, and reading one never falls back to the other,
	 * so code that fills only one leaves the other null.
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getFjPath() {
		return fjPath;
	}

	/**
	 * Stores the whole comma-joined name list as one string with no splitting, trimming or
	 * duplicate check. A value like "a.jpg,b.jpg" round-trips unchanged, so readers must split it
	 * themselves. fjTitle is a separate field and is not kept in step with this list.
	 */
	public void setFjPath(String fjPath) {
		this.fjPath = fjPath;
	}

	public String getFjTitle() {
		return fjTitle;
	}

	public void setFjTitle(String fjTitle) {
		this.fjTitle = fjTitle;
	}

	/**
	 * The picture getters and setters from fjBg through fjZgBgTitle are the only access to these
	 * paths and titles, and toString leaves every one of them out.
	 */
	public String getFjBg() {
		return fjBg;
	}

	public void setFjBg(String fjBg) {
		this.fjBg = fjBg;
	}

	public String getFjBgTitle() {
		return fjBgTitle;
	}

	public void setFjBgTitle(String fjBgTitle) {
		this.fjBgTitle = fjBgTitle;
	}

	public String getFjZgPath() {
		return fjZgPath;
	}

	public void setFjZgPath(String fjZgPath) {
		this.fjZgPath = fjZgPath;
	}

	public String getFjZgTitle() {
		return fjZgTitle;
	}

	public void setFjZgTitle(String fjZgTitle) {
		this.fjZgTitle = fjZgTitle;
	}

	public String getFjZgBg() {
		return fjZgBg;
	}

	public void setFjZgBg(String fjZgBg) {
		this.fjZgBg = fjZgBg;
	}

	public String getFjZgBgTitle() {
		return fjZgBgTitle;
	}

	public void setFjZgBgTitle(String fjZgBgTitle) {
		this.fjZgBgTitle = fjZgBgTitle;
	}

	/**
	 * yhState is distinct from yhSate, so setting one leaves the other untouched. Only yhSate
	 * appears in toString.
	 */
	public String getYhState() {
		return yhState;
	}

	public void setYhState(String yhState) {
		this.yhState = yhState;
	}

	/**
	 * source and its display text sourceName are stored independently, and setSource does not
	 * update sourceName. Code that changes the code must also set the name to keep the two
	 * matching.
	 */
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * id is plain text with no generation or uniqueness check, so two instances may carry the same
	 * id. Because equality is inherited from Object, those instances still compare unequal.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCuId() {
		return cuId;
	}

	public void setCuId(String cuId) {
		this.cuId = cuId;
	}

	public String getCuName() {
		return cuName;
	}

	public void setCuName(String cuName) {
		this.cuName = cuName;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	/**
	 * infoType1 and infoType2 each have a separate name field that is never looked up from the
	 * code. infoType3 and infoType4 have no name fields at all.
	 */
	public String getInfoType1() {
		return infoType1;
	}

	public void setInfoType1(String infoType1) {
		this.infoType1 = infoType1;
	}

	public String getInfoType1Name() {
		return infoType1Name;
	}

	public void setInfoType1Name(String infoType1Name) {
		this.infoType1Name = infoType1Name;
	}

	public String getInfoType2() {
		return infoType2;
	}

	public void setInfoType2(String infoType2) {
		this.infoType2 = infoType2;
	}

	public String getInfoType2Name() {
		return infoType2Name;
	}

	public void setInfoType2Name(String infoType2Name) {
		this.infoType2Name = infoType2Name;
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

	/**
	 * Accepts any text, not only the documented "0" and "1". A null or "2" is stored as is, so a
	 * check such as "0".equals(value) sends both into the non-"0" branch.
	 */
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

	/**
	 * infoType, infoHege and infoBhege are independent codes, and nothing here derives one from
	 * another. A record can therefore hold infoHege "0" together with infoBhege "1" unless the
	 * caller prevents it.
	 */
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getInfoSort() {
		return infoSort;
	}

	public void setInfoSort(String infoSort) {
		this.infoSort = infoSort;
	}

	public String getYhCategory() {
		return yhCategory;
	}

	public void setYhCategory(String yhCategory) {
		this.yhCategory = yhCategory;
	}

	public String getYhSate() {
		return yhSate;
	}

	public void setYhSate(String yhSate) {
		this.yhSate = yhSate;
	}

	public String getYhDate() {
		return yhDate;
	}

	public void setYhDate(String yhDate) {
		this.yhDate = yhDate;
	}

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getBgdId() {
		return bgdId;
	}

	/**
	 * The group ids stay one delimited string that this setter neither splits nor validates. A
	 * membership test has to split the text on its separator rather than compare the whole value.
	 */
	public void setBgdId(String bgdId) {
		this.bgdId = bgdId;
	}

	public String getYhFxTime() {
		return yhFxTime;
	}

	public void setYhFxTime(String yhFxTime) {
		this.yhFxTime = yhFxTime;
	}

	public String getYhQk() {
		return yhQk;
	}

	public void setYhQk(String yhQk) {
		this.yhQk = yhQk;
	}

	public String getYhIsZg() {
		return yhIsZg;
	}

	/**
	 * Storing "0" here does not set yhZgTime or yhWcTime. The flag and its times are separate
	 * fields, and the caller must write each of them.
	 */
	public void setYhIsZg(String yhIsZg) {
		this.yhIsZg = yhIsZg;
	}

	public String getYhZgTime() {
		return yhZgTime;
	}

	public void setYhZgTime(String yhZgTime) {
		this.yhZgTime = yhZgTime;
	}

	public String getYhZgType() {
		return yhZgType;
	}

	public void setYhZgType(String yhZgType) {
		this.yhZgType = yhZgType;
	}

	public String getYhWcTime() {
		return yhWcTime;
	}

	public void setYhWcTime(String yhWcTime) {
		this.yhWcTime = yhWcTime;
	}

	public String getYhZgZrr() {
		return yhZgZrr;
	}

	public void setYhZgZrr(String yhZgZrr) {
		this.yhZgZrr = yhZgZrr;
	}

	public String getYhZrrTel() {
		return yhZrrTel;
	}

	public void setYhZrrTel(String yhZrrTel) {
		this.yhZrrTel = yhZrrTel;
	}

	public String getYhZgQk() {
		return yhZgQk;
	}

	public void setYhZgQk(String yhZgQk) {
		this.yhZgQk = yhZgQk;
	}

	public String getYhLot() {
		return yhLot;
	}

	/**
	 * Longitude and latitude are held as text with no numeric parsing or range check, so both
	 * "116.4" and "" are accepted. Callers that need numbers must parse them and handle
	 * NumberFormatException.
	 */
	public void setYhLot(String yhLot) {
		this.yhLot = yhLot;
	}

	public String getYhLat() {
		return yhLat;
	}

	public void setYhLat(String yhLat) {
		this.yhLat = yhLat;
	}

	public String getYhDailyId() {
		return yhDailyId;
	}

	public void setYhDailyId(String yhDailyId) {
		this.yhDailyId = yhDailyId;
	}

	public String getOldYhDailyId() {
		return oldYhDailyId;
	}

	/**
	 * Holds only the previous record's id, not the record itself. Following a chain of
	 * resubmissions means looking each id up in turn. Nothing here checks that the id exists or
	 * differs from id.
	 */
	public void setOldYhDailyId(String oldYhDailyId) {
		this.oldYhDailyId = oldYhDailyId;
	}

	public String getYhJkcs() {
		return yhJkcs;
	}

	/**
	 * The count is text, so this class does no arithmetic on it. Raising "2" to 3 means parsing
	 * the value outside this class and passing the new text back through this setter.
	 */
	public void setYhJkcs(String yhJkcs) {
		this.yhJkcs = yhJkcs;
	}

	public String getYhYxfw() {
		return yhYxfw;
	}

	public void setYhYxfw(String yhYxfw) {
		this.yhYxfw = yhYxfw;
	}

	public String getYhXcyy() {
		return yhXcyy;
	}

	/**
	 * Pictures and text share one comma-separated string. This setter keeps the mix exactly as
	 * given, and readers split it into an array themselves.
	 */
	public void setYhXcyy(String yhXcyy) {
		this.yhXcyy = yhXcyy;
	}

	public String getYhType() {
		return yhType;
	}

	public void setYhType(String yhType) {
		this.yhType = yhType;
	}

	public String getHzdStatus() {
		return hzdStatus;
	}

	/**
	 * Set independently of yhType, so a status can be stored whatever yhType holds, including on a
	 * manual record.
	 */
	public void setHzdStatus(String hzdStatus) {
		this.hzdStatus = hzdStatus;
	}

	public String getYhAdds() {
		return yhAdds;
	}

	public void setYhAdds(String yhAdds) {
		this.yhAdds = yhAdds;
	}

	public String getYhBwei() {
		return yhBwei;
	}

	public void setYhBwei(String yhBwei) {
		this.yhBwei = yhBwei;
	}

	public String getYhUnitId() {
		return yhUnitId;
	}

	public void setYhUnitId(String yhUnitId) {
		this.yhUnitId = yhUnitId;
	}

	public String getYhUnitName() {
		return yhUnitName;
	}

	public void setYhUnitName(String yhUnitName) {
		this.yhUnitName = yhUnitName;
	}

	public String getYhDeptId() {
		return yhDeptId;
	}

	public void setYhDeptId(String yhDeptId) {
		this.yhDeptId = yhDeptId;
	}

	public String getYhDeptName() {
		return yhDeptName;
	}

	public void setYhDeptName(String yhDeptName) {
		this.yhDeptName = yhDeptName;
	}

	/**
	 * Accepts any code; a value outside the documented 1 to 8 is stored without complaint.
	 */
	public String getYhCome() {
		return yhCome;
	}

	public void setYhCome(String yhCome) {
		this.yhCome = yhCome;
	}

	public String getYhStatus() {
		return yhStatus;
	}

	public void setYhStatus(String yhStatus) {
		this.yhStatus = yhStatus;
	}

	public String getYhAudit() {
		return yhAudit;
	}

	public void setYhAudit(String yhAudit) {
		this.yhAudit = yhAudit;
	}

	public String getYhGpType() {
		return yhGpType;
	}

	public void setYhGpType(String yhGpType) {
		this.yhGpType = yhGpType;
	}

	public String getYhIsGp() {
		return yhIsGp;
	}

	public void setYhIsGp(String yhIsGp) {
		this.yhIsGp = yhIsGp;
	}

	public String getYhIsXh() {
		return yhIsXh;
	}

	/**
	 * Accepts the listed codes "0" to "6" and any other text alike, and it has no effect on yhIsGp
	 * or yhGpDate.
	 */
	public void setYhIsXh(String yhIsXh) {
		this.yhIsXh = yhIsXh;
	}

	public String getYhGpCode() {
		return yhGpCode;
	}

	public void setYhGpCode(String yhGpCode) {
		this.yhGpCode = yhGpCode;
	}

	public String getYhGpUnit() {
		return yhGpUnit;
	}

	public void setYhGpUnit(String yhGpUnit) {
		this.yhGpUnit = yhGpUnit;
	}

	public String getYhZgUnit() {
		return yhZgUnit;
	}

	public void setYhZgUnit(String yhZgUnit) {
		this.yhZgUnit = yhZgUnit;
	}

	public String getYhZrUnit() {
		return yhZrUnit;
	}

	public void setYhZrUnit(String yhZrUnit) {
		this.yhZrUnit = yhZrUnit;
	}

	public String getYhZgPer() {
		return yhZgPer;
	}

	public void setYhZgPer(String yhZgPer) {
		this.yhZgPer = yhZgPer;
	}

	public String getYhZgZj() {
		return yhZgZj;
	}

	public void setYhZgZj(String yhZgZj) {
		this.yhZgZj = yhZgZj;
	}

	/**
	 * The six yhDw fields and six yhDwDate fields have no link between them. Setting yhDw2 does
	 * not stamp yhDwDate2, so a text value and its time take separate calls.
	 */
	public String getYhDw1() {
		return yhDw1;
	}

	public void setYhDw1(String yhDw1) {
		this.yhDw1 = yhDw1;
	}

	public String getYhDw2() {
		return yhDw2;
	}

	public void setYhDw2(String yhDw2) {
		this.yhDw2 = yhDw2;
	}

	public String getYhDw3() {
		return yhDw3;
	}

	public void setYhDw3(String yhDw3) {
		this.yhDw3 = yhDw3;
	}

	public String getYhDw4() {
		return yhDw4;
	}

	public void setYhDw4(String yhDw4) {
		this.yhDw4 = yhDw4;
	}

	public String getYhDw5() {
		return yhDw5;
	}

	public void setYhDw5(String yhDw5) {
		this.yhDw5 = yhDw5;
	}

	public String getYhDw6() {
		return yhDw6;
	}

	public void setYhDw6(String yhDw6) {
		this.yhDw6 = yhDw6;
	}

	public String getYhDwDate1() {
		return yhDwDate1;
	}

	public void setYhDwDate1(String yhDwDate1) {
		this.yhDwDate1 = yhDwDate1;
	}

	public String getYhDwDate2() {
		return yhDwDate2;
	}

	public void setYhDwDate2(String yhDwDate2) {
		this.yhDwDate2 = yhDwDate2;
	}

	public String getYhDwDate3() {
		return yhDwDate3;
	}

	public void setYhDwDate3(String yhDwDate3) {
		this.yhDwDate3 = yhDwDate3;
	}

	public String getYhDwDate4() {
		return yhDwDate4;
	}

	public void setYhDwDate4(String yhDwDate4) {
		this.yhDwDate4 = yhDwDate4;
	}

	public String getYhDwDate5() {
		return yhDwDate5;
	}

	public void setYhDwDate5(String yhDwDate5) {
		this.yhDwDate5 = yhDwDate5;
	}

	public String getYhDwDate6() {
		return yhDwDate6;
	}

	public void setYhDwDate6(String yhDwDate6) {
		this.yhDwDate6 = yhDwDate6;
	}

	public String getYhGpDate() {
		return yhGpDate;
	}

	public void setYhGpDate(String yhGpDate) {
		this.yhGpDate = yhGpDate;
	}

	public String getYhBack() {
		return yhBack;
	}

	/**
	 * Only the documented "1" carries a meaning. Changing this flag does not reset the audit
	 * messages or dates, which keep whatever they held.
	 */
	public void setYhBack(String yhBack) {
		this.yhBack = yhBack;
	}

	public String getYhAuditMsg1() {
		return yhAuditMsg1;
	}

	/**
	 * The three audit levels sit side by side with their matching dates, and no order is enforced.
	 * Level 3 can be filled before level 1, and a message can exist without its date.
	 */
	public void setYhAuditMsg1(String yhAuditMsg1) {
		this.yhAuditMsg1 = yhAuditMsg1;
	}

	public String getYhAuditMsg2() {
		return yhAuditMsg2;
	}

	public void setYhAuditMsg2(String yhAuditMsg2) {
		this.yhAuditMsg2 = yhAuditMsg2;
	}

	public String getYhAuditMsg3() {
		return yhAuditMsg3;
	}

	public void setYhAuditMsg3(String yhAuditMsg3) {
		this.yhAuditMsg3 = yhAuditMsg3;
	}

	public String getYhAuditDate1() {
		return yhAuditDate1;
	}

	public void setYhAuditDate1(String yhAuditDate1) {
		this.yhAuditDate1 = yhAuditDate1;
	}

	public String getYhAuditDate2() {
		return yhAuditDate2;
	}

	public void setYhAuditDate2(String yhAuditDate2) {
		this.yhAuditDate2 = yhAuditDate2;
	}

	public String getYhAuditDate3() {
		return yhAuditDate3;
	}

	public void setYhAuditDate3(String yhAuditDate3) {
		this.yhAuditDate3 = yhAuditDate3;
	}

	public String getYhSqXh() {
		return yhSqXh;
	}

	public void setYhSqXh(String yhSqXh) {
		this.yhSqXh = yhSqXh;
	}

	public String getYhXhDate() {
		return yhXhDate;
	}

	public void setYhXhDate(String yhXhDate) {
		this.yhXhDate = yhXhDate;
	}

	/**
	 * Accepts any text, not only "0" and "1", and it does not switch which other fields are
	 * filled.
	 */
	public String getYhBmlx() {
		return yhBmlx;
	}

	public void setYhBmlx(String yhBmlx) {
		this.yhBmlx = yhBmlx;
	}

	public String getYhLsh() {
		return yhLsh;
	}

	public void setYhLsh(String yhLsh) {
		this.yhLsh = yhLsh;
	}

	public String getYhNum() {
		return yhNum;
	}

	public void setYhNum(String yhNum) {
		this.yhNum = yhNum;
	}

	public String getIsDele() {
		return isDele;
	}

	/**
	 * Setting "1" changes only this field; the object keeps all its other values, so readers must
	 * filter on the flag themselves.
	 */
	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
	
	public String getVersion() {
		return version;
	}

	/**
	 * Held as text, with no arithmetic in this class. An increment after a sync happens outside
	 * it: for example, "4" is parsed, raised to 5 and written back here as "5".
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Builds a bracketed name=value list by plain string concatenation. Null fields appear as the
	 * word null, and nothing is escaped, so a value containing ", " makes the output ambiguous to
	 * split back apart.
	 */
	@Override
	public String toString() {
		// Covers most fields but omits mobilePhone, source, sourceName, yhState and the eight
		// picture path and title fields. Two instances that differ only in those fields print
		// identically. An instance with only id set to "a1" prints "ZczbYh [id=a1, cuId=null, ..."
		// and ends with "version=null]".
		return "ZczbYh [id=" + id + ", cuId=" + cuId + ", cuName=" + cuName + ", infoId=" + infoId + ", infoType1="
				+ infoType1 + ", infoType1Name=" + infoType1Name + ", infoType2=" + infoType2 + ", infoType2Name="
				+ infoType2Name + ", infoType3=" + infoType3 + ", infoType4=" + infoType4 + ", infoDesc=" + infoDesc
				+ ", infoYj=" + infoYj + ", infoHege=" + infoHege + ", infoBhege=" + infoBhege + ", infoType="
				+ infoType + ", infoSort=" + infoSort + ", yhCategory=" + yhCategory + ", yhSate=" + yhSate
				+ ", yhDate=" + yhDate + ", corpId=" + corpId + ", bgdId=" + bgdId + ", yhFxTime=" + yhFxTime
				+ ", yhQk=" + yhQk + ", yhIsZg=" + yhIsZg + ", yhZgTime=" + yhZgTime + ", yhZgType=" + yhZgType
				+ ", yhWcTime=" + yhWcTime + ", yhZgZrr=" + yhZgZrr + ", yhZrrTel=" + yhZrrTel + ", yhZgQk=" + yhZgQk
				+ ", yhLot=" + yhLot + ", yhLat=" + yhLat + ", yhDailyId=" + yhDailyId + ", oldYhDailyId="
				+ oldYhDailyId + ", yhJkcs=" + yhJkcs + ", yhYxfw=" + yhYxfw + ", yhXcyy=" + yhXcyy + ", yhType="
				+ yhType + ", hzdStatus=" + hzdStatus + ", yhAdds=" + yhAdds + ", yhBwei=" + yhBwei + ", yhUnitId="
				+ yhUnitId + ", yhUnitName=" + yhUnitName + ", yhDeptId=" + yhDeptId + ", yhDeptName=" + yhDeptName
				+ ", yhCome=" + yhCome + ", yhStatus=" + yhStatus + ", yhAudit=" + yhAudit + ", yhGpType=" + yhGpType
				+ ", yhIsGp=" + yhIsGp + ", yhIsXh=" + yhIsXh + ", yhGpCode=" + yhGpCode + ", yhGpUnit=" + yhGpUnit
				+ ", yhZgUnit=" + yhZgUnit + ", yhZrUnit=" + yhZrUnit + ", yhZgPer=" + yhZgPer + ", yhZgZj=" + yhZgZj
				+ ", yhDw1=" + yhDw1 + ", yhDw2=" + yhDw2 + ", yhDw3=" + yhDw3 + ", yhDw4=" + yhDw4 + ", yhDw5=" + yhDw5
				+ ", yhDw6=" + yhDw6 + ", yhDwDate1=" + yhDwDate1 + ", yhDwDate2=" + yhDwDate2 + ", yhDwDate3="
				+ yhDwDate3 + ", yhDwDate4=" + yhDwDate4 + ", yhDwDate5=" + yhDwDate5 + ", yhDwDate6=" + yhDwDate6
				+ ", yhGpDate=" + yhGpDate + ", yhBack=" + yhBack + ", yhAuditMsg1=" + yhAuditMsg1 + ", yhAuditMsg2="
				+ yhAuditMsg2 + ", yhAuditMsg3=" + yhAuditMsg3 + ", yhAuditDate1=" + yhAuditDate1 + ", yhAuditDate2="
				+ yhAuditDate2 + ", yhAuditDate3=" + yhAuditDate3 + ", yhSqXh=" + yhSqXh + ", yhXhDate=" + yhXhDate
				+ ", yhBmlx=" + yhBmlx + ", yhLsh=" + yhLsh + ", yhNum=" + yhNum + ", isDele=" + isDele + ", version="
				+ version + "]";
	}
}
