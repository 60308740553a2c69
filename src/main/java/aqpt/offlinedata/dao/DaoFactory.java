/*
 * Hands out one shared instance per DAO type. Each getter creates its implementation on the first
 * call, stores it in a static field and returns that same object on later calls. All callers
 * therefore share one ChemicalsDao, LawDao, OccDiseaseDao, StandardDao and DBVersionDao for as
 * long as the class stays loaded.
 */
package aqpt.offlinedata.dao;

import aqpt.offlinedata.dao.impl.ChemicalsDaoImpl;
import aqpt.offlinedata.dao.impl.LawDaoImpl;
import aqpt.offlinedata.dao.impl.OccDiseaseDaoImpl;
import aqpt.offlinedata.dao.impl.StandardDaoImpl;
import aqpt.offlinedata.update.DBVersionDao;

public class DaoFactory {

	private static OccDiseaseDao occDiseaseDao;
	
	private static ChemicalsDao chemicalsPassDao;
	
	private static LawDao lawsDao;

	private static StandardDao standardDao;

	private static DBVersionDao dbVersionDao;

	public static OccDiseaseDao getOccDiseaseDao(){
		if(occDiseaseDao == null){
			occDiseaseDao = new OccDiseaseDaoImpl();
		}
		return occDiseaseDao;
	}
	
	public static ChemicalsDao getChemicalsDao(){
		if(chemicalsPassDao == null){
			chemicalsPassDao = new ChemicalsDaoImpl();
		}
		return chemicalsPassDao;
	}
	
	public static LawDao getLawDao() {
		if(lawsDao == null){
			lawsDao = new LawDaoImpl();
		}
		return lawsDao;
	}

	public static StandardDao getStandardDao() {
		if(standardDao == null){
			standardDao = new StandardDaoImpl();
		}
		return standardDao;
	}

	public static DBVersionDao getDBVersionDao() {
		if(dbVersionDao == null) {
			dbVersionDao = new DBVersionDao();
		}
		return dbVersionDao;
	}



}
