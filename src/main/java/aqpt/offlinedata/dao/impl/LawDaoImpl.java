/*
 * Reads law data through DBOperater: the type tree, the documents of a type, then the chapters of
 * a document and the articles of a chapter. Each query selects only the columns its bean needs.
 * Because of that, every other field stays at its default value.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.LawDao;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.module.law.bean.LawChapter;

import java.util.ArrayList;
import java.util.List;

public class LawDaoImpl extends BaseDaoImpl implements LawDao {

	@Override
	public List<AqptLawType> qureytypeList() throws Exception {
		ArrayList<AqptLawType> all = getDBOperater().queryList(
				"SELECT lawId, name, parentId FROM aqpt_law_type ORDER BY sort", null, AqptLawType.class);
		// Top-level types are those with parentId 0, kept in sort order.
		ArrayList<AqptLawType> topList = new ArrayList<AqptLawType>();
		for (AqptLawType type : all) {
			if (type.getParentId() == 0) {
				topList.add(type);
			}
		}
		//子类型放入上级类型的list中
		for (AqptLawType type : all) {
			for (AqptLawType top : topList) {
				// Children are matched on lawId; a type nested deeper than one level matches no
				// top entry and is left out.
				if (type.getParentId() == top.getLawId()) {
					top.getList().add(type);
				}
			}
		}
		return topList;
	}

	@Override
	public List<AqptLaw> qureyDocumentList(int typeId) throws Exception {
		// typeId 0 drops the WHERE clause and returns every document.
		if (typeId == 0) {
			return getDBOperater().queryList("SELECT * FROM aqpt_law ORDER BY lawDocID", null,
					AqptLaw.class);
		}
		return getDBOperater().queryList("SELECT * FROM aqpt_law WHERE typeId = ? ORDER BY lawDocID",
				new String[] { String.valueOf(typeId) }, AqptLaw.class);
	}

	@Override
	public List<LawChapter> qureyLawChapter(String lawDocId) throws Exception {
		// The document key is a String here, matching AqptLaw.lawDocID.
		return getDBOperater().queryList(
				"SELECT id, dirTitle FROM law_chapter WHERE lawDocID = ? ORDER BY sort",
				new String[] { lawDocId }, LawChapter.class);
	}

	@Override
	public List<LawArticle> qureyLawArticleList(int chapterId) throws Exception {
		return getDBOperater().queryList(
				"SELECT content FROM law_article WHERE chapterId = ? ORDER BY sort",
				new String[] { String.valueOf(chapterId) }, LawArticle.class);
	}
}
