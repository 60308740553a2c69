package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.module.law.bean.LawChapter;

import java.util.List;

/**
 * 法律法规数据
 */
public interface LawDao {

	/**
	 * 法律法规类型：顶级类型，各自的list中是子类型
	 */
	List<AqptLawType> qureytypeList() throws Exception;

	/**
	 * 某类型的法律法规文档（ArrayList）
	 * @param typeId 类型ID，0为全部类型
	 */
	List<AqptLaw> qureyDocumentList(int typeId) throws Exception;

	/**
	 * 文档的章节
	 */
	List<LawChapter> qureyLawChapter(String lawDocId) throws Exception;

	/**
	 * 章节的条款
	 */
	List<LawArticle> qureyLawArticleList(int chapterId) throws Exception;
}
