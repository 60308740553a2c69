package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import java.util.List;

/**
 * 技术标准数据
 */
public interface StandardDao {

	/**
	 * 标准类型
	 */
	List<AqptStandardType> qureyStandardTypeList() throws Exception;

	/**
	 * 某类型的标准
	 * @param ctId 类型ID，0为全部类型
	 */
	List<AqptStandard> qureyStandardList(int ctId) throws Exception;

	/**
	 * 标准的章节：各章标题，以及第0章的整段文本
	 */
	List<AqptStandardArticle> qureyStandardChapter(int critId) throws Exception;

	/**
	 * 标准某一章的条文
	 */
	List<AqptStandardArticle> qureyStandardArticleList(int criId, int chapter) throws Exception;

	/**
	 * 标准的文本体，没有时返回null
	 */
	AqptStandard qureyStandardContent(String critId) throws Exception;
}
