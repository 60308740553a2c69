package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.occdisease.bean.AqptOccDisease;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDiseaseType;

import java.util.List;

/**
 * 职业病数据
 */
public interface OccDiseaseDao {

	/**
	 * 职业病类型
	 */
	List<AqptOccDiseaseType> qureyDiseaseTypeList() throws Exception;

	/**
	 * 某类型的职业病
	 * @param typeId 类型ID，0为全部类型
	 */
	List<AqptOccDisease> qureyDiseaseList(int typeId) throws Exception;
}
