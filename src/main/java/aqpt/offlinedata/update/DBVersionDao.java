/*
 * Reads the version value from the offline database through the base DAO's operator, and turns any
 * exception into the same -100 that it passes to queryInt as the default.
 */
package aqpt.offlinedata.update;

import aqpt.offlinedata.dao.impl.BaseDaoImpl;

/**
 * 读取离线数据库文件中的版本号（版本表db_version）
 */
public class DBVersionDao extends BaseDaoImpl {

	/**
	 * @return 数据库文件中的版本号；文件、版本表或版本记录不存在以及读取出错时返回-100
	 */
	public int getCurrentDBVersion() {
		try {
			return getDBOperater().queryInt("SELECT version FROM db_version", null, -100);
		} catch (Exception e) {
			e.printStackTrace();
			return -100;
		}
	}
}
