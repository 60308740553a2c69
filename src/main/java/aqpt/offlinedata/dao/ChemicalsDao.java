package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import java.util.ArrayList;

/**
 * 危险化学品数据
 */
public interface ChemicalsDao {

	/**
	 * 危化品类型：顶级类型，各自的list中是子类型
	 */
	ArrayList<TbAqptChemicalsType> getChemicalsTypeList() throws Exception;

	/**
	 * 某类型的危化品，分页
	 * @param typeId 类型ID，0为全部类型
	 * @param pageNumber 页码，从1开始
	 * @param pageSize 每页条数
	 */
	ArrayList<TbAqptChemicals> getChemicalsList(int typeId, int pageNumber, int pageSize) throws Exception;

	/**
	 * 危化品的详细信息，没有时返回null
	 */
	TbAqptChemicals getChemicalsDetailList(int id) throws Exception;
}
