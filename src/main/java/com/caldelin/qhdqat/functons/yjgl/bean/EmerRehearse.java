/*
 * Holds one record, together with its assessment and feedback parts, as private fields behind
 * getters and setters that store and return values unchanged. Only the implicit no-argument
 * constructor exists, so every wrapper field starts null while the primitive cost starts at 0.0f.
 * The rehearse, assess and feedback field groups are independent: nothing here links them or fixes
 * the order in which they are filled.
 */
package com.caldelin.qhdqat.functons.yjgl.bean;

import java.io.Serializable;

public class EmerRehearse implements Serializable {
	/**
	 * Must stay fixed for previously serialized instances to read back; a different value makes
	 * deserialization throw InvalidClassException.
	 */
	private static final long serialVersionUID = -7120376645103052546L;
	/**
	 * Wrapper Integer, so a record with no id assigned reads null rather than 0.
	 */
	private Integer id;
	private String name;
	private String isDele;
	private Integer version;
	// 涉及单位ID
	private Integer corpId;
	/**
	 * corpName is not derived from corpId; the caller must set both for them to agree.
	 */
	private String corpName;
	
	// 等级
	private String level;
	// 演练类型
	private String rehearseType;
	// 类型
	private String type;
	// 企业类型ID
	private Integer corpTypeId;
	// 企业类型名称
	private String corpTypeName;
	// 演练时间
	private String rehearseTime;
	// 演练地点
	private String address;
	// 主要内容
	private String content;
	// 参演队伍
	private String joinCorps;
	// 参与公众
	private String joinPersons;
	// 参演的 公众(人数)
	private Integer joinCounts;
	// 总费用
	private float cost;
	//审批状态
	private String status;
	//编辑状态
	private String editStatus;
	//创建时间
	private String createTime;
	//创建用户
	private Integer createUser;
	// 演练附件
	private String rehearseEmerFj;
	// 演练附件描述
	private String rehearseEmerFjDesc;
	// 演练评估内容
	private String assessContent;
	// 演练评估附件
	private String assessEmerFj;
	// 演练评估附件描述
	private String assessEmerFjDesc;
	// 整改反馈内容
	private String feedbackContent;
	// 整改反馈附件
	private String feedbackEmerFj;
	// 整改反馈附件描述
	private String feedbackEmerFjDesc;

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

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRehearseType() {
		return rehearseType;
	}

	public void setRehearseType(String rehearseType) {
		this.rehearseType = rehearseType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * corpTypeId and corpTypeName are likewise independent; setting the id leaves the name
	 * unchanged.
	 */
	public Integer getCorpTypeId() {
		return corpTypeId;
	}

	public void setCorpTypeId(Integer corpTypeId) {
		this.corpTypeId = corpTypeId;
	}

	public String getCorpTypeName() {
		return corpTypeName;
	}

	public void setCorpTypeName(String corpTypeName) {
		this.corpTypeName = corpTypeName;
	}

	public String getRehearseTime() {
		return rehearseTime;
	}

	public void setRehearseTime(String rehearseTime) {
		this.rehearseTime = rehearseTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getJoinCorps() {
		return joinCorps;
	}

	public void setJoinCorps(String joinCorps) {
		this.joinCorps = joinCorps;
	}

	public String getJoinPersons() {
		return joinPersons;
	}

	public void setJoinPersons(String joinPersons) {
		this.joinPersons = joinPersons;
	}

	/**
	 * joinCounts is not computed from joinPersons; the count and the text are set separately and
	 * can disagree.
	 */
	public Integer getJoinCounts() {
		return joinCounts;
	}

	public void setJoinCounts(Integer joinCounts) {
		this.joinCounts = joinCounts;
	}

	/**
	 * cost is a primitive float, so an unset cost reads 0.0 and cannot be told apart from a real
	 * zero. A float also keeps only about seven significant digits: 12345678.9f reads back as
	 * 1.2345679E7.
	 */
	public float getCost() {
		return cost;
	}

	/**
	 * Takes a float, so a double value needs an explicit cast, which loses precision as described
	 * above.
	 */
	public void setCost(float cost) {
		this.cost = cost;
	}

	
	
	/**
	 * status and editStatus are separate strings; changing one leaves the other untouched, and no
	 * allowed values are checked.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
	
	public String getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(String editStatus) {
		this.editStatus = editStatus;
	}

	/**
	 * createTime is not filled on construction; it stays null until setCreateTime runs.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	
	/**
	 * createUser is an Integer kept separately from any name, and it is null when unset.
	 */
	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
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

	public String getRehearseEmerFj() {
		return rehearseEmerFj;
	}

	public void setRehearseEmerFj(String rehearseEmerFj) {
		this.rehearseEmerFj = rehearseEmerFj;
	}

	public String getRehearseEmerFjDesc() {
		return rehearseEmerFjDesc;
	}

	public void setRehearseEmerFjDesc(String rehearseEmerFjDesc) {
		this.rehearseEmerFjDesc = rehearseEmerFjDesc;
	}

	public String getAssessContent() {
		return assessContent;
	}

	public void setAssessContent(String assessContent) {
		this.assessContent = assessContent;
	}

	public String getAssessEmerFjDesc() {
		return assessEmerFjDesc;
	}

	public void setAssessEmerFjDesc(String assessEmerFjDesc) {
		this.assessEmerFjDesc = assessEmerFjDesc;
	}

	public String getAssessEmerFj() {
		return assessEmerFj;
	}

	public void setAssessEmerFj(String assessEmerFj) {
		this.assessEmerFj = assessEmerFj;
	}

	public String getFeedbackContent() {
		return feedbackContent;
	}

	public void setFeedbackContent(String feedbackContent) {
		this.feedbackContent = feedbackContent;
	}

	public String getFeedbackEmerFjDesc() {
		return feedbackEmerFjDesc;
	}

	public void setFeedbackEmerFjDesc(String feedbackEmerFjDesc) {
		this.feedbackEmerFjDesc = feedbackEmerFjDesc;
	}

	public String getFeedbackEmerFj() {
		return feedbackEmerFj;
	}

	public void setFeedbackEmerFj(String feedbackEmerFj) {
		this.feedbackEmerFj = feedbackEmerFj;
	}

}
