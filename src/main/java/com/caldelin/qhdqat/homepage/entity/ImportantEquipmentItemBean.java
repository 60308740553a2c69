/*
 * Row data for the key equipment page: device name, person responsible, contact phone, description
 * and an operation field, all plain strings with getters and setters and no checks. Unlike most
 * beans here, it is not Serializable, so it cannot be put into an Intent extra as a Serializable.
 */
package com.caldelin.qhdqat.homepage.entity;

/**
 * 重点设备子主页，每一行展示的bean
 */
public class ImportantEquipmentItemBean {

	private String devicename; // 设备名称
	private String responsible; // 负责人
	private String phone; // 联系方式
	private String describe; // 描述
	private String operation; // 操作

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public String getResponsible() {
		return responsible;
	}

	public void setResponsible(String responsible) {
		this.responsible = responsible;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
