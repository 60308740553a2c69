/*
 * Reads hazardous-chemical data through DBOperater, which maps each selected column onto the bean
 * field of the same name. The flat type table is turned into a two-level tree, chemicals are read
 * one page at a time, and a single chemical is read in full.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.ChemicalsDao;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import java.util.ArrayList;

public class ChemicalsDaoImpl extends BaseDaoImpl implements ChemicalsDao {

	@Override
	public ArrayList<TbAqptChemicalsType> getChemicalsTypeList() throws Exception {
		ArrayList<TbAqptChemicalsType> all = getDBOperater().queryList(
				"SELECT id, name, parentId FROM tb_aqpt_chemicals_type ORDER BY sort", null,
				TbAqptChemicalsType.class);
		// Rows arrive ordered by sort, so the top types and each child list keep that order.
		ArrayList<TbAqptChemicalsType> topList = new ArrayList<TbAqptChemicalsType>();
		for (TbAqptChemicalsType type : all) {
			if (type.getParentId() == 0) {
				topList.add(type);
			}
		}
		//子类型放入上级类型的list中
		for (TbAqptChemicalsType type : all) {
			// Only two levels are built: a type whose parent is itself a child matches no top
			// entry and is dropped.
			for (TbAqptChemicalsType top : topList) {
				if (type.getParentId() == top.getId()) {
					top.getList().add(type);
				}
			}
		}
		return topList;
	}

	@Override
	public ArrayList<TbAqptChemicals> getChemicalsList(int typeId, int pageNumber, int pageSize)
			throws Exception {
		String limit = String.valueOf(pageSize);
		// Skips earlier pages: page 3 with pageSize 20 gives offset 40, so rows 41 to 60 come
		// back; page 1 gives offset 0.
		String offset = String.valueOf((pageNumber - 1) * pageSize);
		if (typeId == 0) {
			return getDBOperater().queryList(
					"SELECT id, name, enName FROM tb_aqpt_chemicals ORDER BY id LIMIT ? OFFSET ?",
					new String[] { limit, offset }, TbAqptChemicals.class);
		}
		return getDBOperater().queryList(
				"SELECT id, name, enName FROM tb_aqpt_chemicals WHERE typeId = ? ORDER BY id LIMIT ? OFFSET ?",
				new String[] { String.valueOf(typeId), limit, offset }, TbAqptChemicals.class);
	}

	@Override
	public TbAqptChemicals getChemicalsDetailList(int id) throws Exception {
		// SELECT * fills every field that matches a column name; no row gives null.
		return getDBOperater().queryObject("SELECT * FROM tb_aqpt_chemicals WHERE id = ?",
				new String[] { String.valueOf(id) }, TbAqptChemicals.class);
	}
}
