/*
 * Reads technical standards through DBOperater: types, the standards of a type, the chapter
 * outline of a standard, the articles of one chapter, and the body text. Article rows share one
 * table, and isHeading and chapter split them between the outline query and the chapter query.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.StandardDao;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import java.util.List;

public class StandardDaoImpl extends BaseDaoImpl implements StandardDao {

	@Override
	public List<AqptStandardType> qureyStandardTypeList() throws Exception {
		return getDBOperater().queryList("SELECT ctID, name FROM aqpt_standard_type ORDER BY sort",
				null, AqptStandardType.class);
	}

	@Override
	public List<AqptStandard> qureyStandardList(int ctId) throws Exception {
		// ctId 0 drops the WHERE clause and returns every standard.
		if (ctId == 0) {
			return getDBOperater().queryList("SELECT * FROM aqpt_standard ORDER BY critID", null,
					AqptStandard.class);
		}
		return getDBOperater().queryList("SELECT * FROM aqpt_standard WHERE ctID = ? ORDER BY critID",
				new String[] { String.valueOf(ctId) }, AqptStandard.class);
	}

	/**
	 * Rows are ordered by chapter then sort, so chapter 0 rows come first; non-heading rows of
	 * later chapters are left to qureyStandardArticleList.
	 */
	@Override
	public List<AqptStandardArticle> qureyStandardChapter(int critId) throws Exception {
		//各章标题，以及第0章（无章节）的整段文本
		return getDBOperater().queryList(
				"SELECT criCritId, chapter, content FROM aqpt_standard_article"
						+ " WHERE criCritId = ? AND (isHeading = 1 OR chapter = 0) ORDER BY chapter, sort",
				new String[] { String.valueOf(critId) }, AqptStandardArticle.class);
	}

	@Override
	public List<AqptStandardArticle> qureyStandardArticleList(int criId, int chapter) throws Exception {
		// isHeading = 0 leaves out the heading row that qureyStandardChapter already lists.
		return getDBOperater().queryList(
				"SELECT criCritId, chapter, content FROM aqpt_standard_article"
						+ " WHERE criCritId = ? AND chapter = ? AND isHeading = 0 ORDER BY sort",
				new String[] { String.valueOf(criId), String.valueOf(chapter) }, AqptStandardArticle.class);
	}

	@Override
	public AqptStandard qureyStandardContent(String critId) throws Exception {
		// Only critID and bodyText are selected, so other fields of the result keep their
		// defaults.
		return getDBOperater().queryObject("SELECT critID, bodyText FROM aqpt_standard WHERE critID = ?",
				new String[] { critId }, AqptStandard.class);
	}
}
