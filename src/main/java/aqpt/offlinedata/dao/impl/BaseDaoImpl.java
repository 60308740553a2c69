/*
 * Gives each DAO instance a DBOperater for the local database file, fetched on the first
 * getDBOperater call and reused after that.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.DBOperater;
import aqpt.offlinedata.utils.DBUtil;

public class BaseDaoImpl {
	
	private DBOperater dbOperater;

	public DBOperater getDBOperater() {
		if(dbOperater == null){
			dbOperater = DBOperater.getInstance(DBUtil.getLocalDBFile());
		}
		return dbOperater;
	}


}
