/*
 * Runs read-only SQL against one SQLite file and turns the rows into objects. Each query opens the
 * database, reads through a cursor and closes both in finally, so no connection outlives a call.
 * queryObject reuses queryList, and toBean fills each row's same-named fields by reflection.
 */
package aqpt.offlinedata.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 离线数据库操作类。数据库文件在更新时会被删除并重新下载，所以每次查询时打开，查询完即关闭。
 * 查询结果按列名赋给实体类的同名属性。
 */
public class DBOperater {

	private static DBOperater instance;

	/** 数据库文件路径 */
	private String dbPath;

	private DBOperater(String dbPath) {
		this.dbPath = dbPath;
	}

	/**
	 * @param dbPath 数据库文件路径
	 */
	public static synchronized DBOperater getInstance(String dbPath) {
		// A different path replaces the shared instance; anyone still holding the old object keeps
		// querying the old file.
		if (instance == null || !instance.dbPath.equals(dbPath)) {
			instance = new DBOperater(dbPath);
		}
		return instance;
	}

	/**
	 * 查询列表
	 * @param sql 查询语句，参数用?代替
	 * @param args 参数值
	 * @param clazz 实体类，属性名与列名相同
	 */
	public <T> ArrayList<T> queryList(String sql, String[] args, Class<T> clazz) throws Exception {
		ArrayList<T> list = new ArrayList<T>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, args);
			while (cursor.moveToNext()) {
				list.add(toBean(cursor, clazz));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return list;
	}

	/**
	 * 查询一条记录，没有时返回null
	 */
	public <T> T queryObject(String sql, String[] args, Class<T> clazz) throws Exception {
		ArrayList<T> list = queryList(sql, args, clazz);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 查询第一行第一列的整数，没有记录时返回defValue
	 */
	public int queryInt(String sql, String[] args, int defValue) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, args);
			// moveToFirst is false on an empty result, which gives defValue; otherwise column 0 of
			// the first row is returned.
			return cursor.moveToFirst() ? cursor.getInt(0) : defValue;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	/** 当前行转为实体对象，实体类中没有的列忽略 */
	private <T> T toBean(Cursor cursor, Class<T> clazz) throws Exception {
		T bean = clazz.newInstance();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			Field field;
			try {
				// getDeclaredField sees only fields declared on clazz itself, not inherited ones;
				// a column with no such field is skipped.
				field = clazz.getDeclaredField(cursor.getColumnName(i));
			} catch (NoSuchFieldException e) {
				continue;
			}
			field.setAccessible(true);
			Class<?> type = field.getType();
			// int and long fields get typed reads; any other matched field receives getString, so
			// it must accept a String.
			if (type == int.class) {
				field.setInt(bean, cursor.getInt(i));
			} else if (type == long.class) {
				field.setLong(bean, cursor.getLong(i));
			} else {
				field.set(bean, cursor.getString(i));
			}
		}
		return bean;
	}
}
