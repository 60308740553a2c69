/*
 * Reads occupational-disease types and diseases through DBOperater, mapping columns onto
 * same-named bean fields.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.OccDiseaseDao;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDisease;
import aqpt.offlinedata.module.occdisease.bean.AqptOccDiseaseType;

import java.util.List;

public class OccDiseaseDaoImpl extends BaseDaoImpl implements OccDiseaseDao {

	@Override
	public List<AqptOccDiseaseType> qureyDiseaseTypeList() throws Exception {
		return getDBOperater().queryList("SELECT id, name FROM aqpt_occ_disease_type ORDER BY sort",
				null, AqptOccDiseaseType.class);
	}

	@Override
	public List<AqptOccDisease> qureyDiseaseList(int typeId) throws Exception {
		// typeId 0 drops the WHERE clause, so the whole table comes back ordered by odID.
		if (typeId == 0) {
			return getDBOperater().queryList("SELECT * FROM aqpt_occ_disease ORDER BY odID", null,
					AqptOccDisease.class);
		}
		return getDBOperater().queryList("SELECT * FROM aqpt_occ_disease WHERE typeId = ? ORDER BY odID",
				new String[] { String.valueOf(typeId) }, AqptOccDisease.class);
	}
}
