/*
 * Base for entities filled from an Android database Cursor. Each subclass implements
 * initFieldByCursor and reads its columns through getInt, getString and getLong. All three
 * delegate to getValue, which looks the column up by name. A null cursor or an unknown column
 * yields 0 (or null for strings) instead of an exception, and an unknown column is logged.
 */
package com.caldelin.qhdqat.base.entity;

import android.database.Cursor;
import android.util.Log;

import com.caldelin.jzframework.bean.BaseBean;

/**
 * 类说明：原生的集合实体类的基类
 * 
 */
public abstract class NativeBaseBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    /**
     * 标记住，对于获取字段值时。本字段是int类型
     */
    private final int TYPE_INT = 1;
    /**
     * 标记住，对于获取字段值时。本字段是String类型
     */
    private final int TYPE_STRING =2;
    /**
     * 标记住，对于获取字段值时。本字段是long类型
     */
    private final int TYPE_LONG = 3;
    
    /**
     * 根据列表条目的游标对象，初始化实体类数据。子类必须实现。注意的是，在实现时，对于“this -> ”、“super -> ”、“private元素” 的赋值
     * ，只能放在包访问权限下使用
     * 
     * @param cs 游标对象
     */
    public abstract void initFieldByCursor(Cursor cs);
    
    /**
     * 获取整型cursor字段
     * 
     * @param cursor 数据库查询出来的cursor对象
     * @param fieldName 要查询的字段名称
     * @return 返回指定字段名称所对应的字段值
     */
    protected int getInt(Cursor cursor, String fieldName){
        // getValue always produces an Integer here, either the cursor value or the default 0, so
        // unboxing it gets 0 when the column is missing.
        Integer intNalValue = getValue(TYPE_INT, cursor, fieldName);
        return intNalValue;
    }
    /**
     * 获取字符串cursor字段
     * 
     * @param cursor 数据库查询出来的cursor对象
     * @param fieldName 要查询的字段名称
     * @return 返回指定字段名称所对应的字段值
     */
    protected String getString(Cursor cursor, String fieldName){
        Object strVal = getValue(TYPE_STRING, cursor, fieldName);
        // A missing column or null cursor leaves the default Integer 0, not a String, so this
        // check turns that case into null. A SQL NULL read by getString also comes back as null.
        return strVal instanceof String ? (String) strVal : null;
    }
    /**
     * 获取长整型cursor字段
     * 
     * @param cursor 数据库查询出来的cursor对象
     * @param fieldName 要查询的字段名称
     * @return 返回指定字段名称所对应的字段值
     */
    protected long getLong(Cursor cursor, String fieldName){
        // Typed as Number, not Long, because the missing-column default is an Integer 0. The call
        // to longValue then gives 0L for that case.
        Number longVal = getValue(TYPE_LONG,cursor, fieldName);
        return longVal.longValue();
    }
    /**
     * 从游标中获取指定字段的值，游标为空或字段不存在时为0
     * 
     * @param fieldType 字段对应的java类型
     * @param cursor 数据库查询出来的cursor对象
     * @param fieldName 要查询的字段名称
     * @return 返回指定字段名称所对应的字段值
     */
    @SuppressWarnings("unchecked")
    protected <T> T getValue(int fieldType, Cursor cursor, String fieldName){
        // Boxed Integer 0 is the result for a null cursor, a missing column, or a fieldType other
        // than the three constants. The unchecked cast at the end means the caller's target type
        // must accept an Integer in those cases.
        Object value = 0;
        if(cursor != null){
            int columnIndex = cursor.getColumnIndex(fieldName);
            if(-1 != columnIndex){
                switch(fieldType){
                case TYPE_INT:
                    value = (Integer) cursor.getInt(columnIndex);
                    break;
                case TYPE_STRING:
                    value = (String) cursor.getString(columnIndex);
                    break;
                case TYPE_LONG:
                    value = (Long) cursor.getLong(columnIndex);
                    break;
                default:break;
                }
            }else{
                // Logs under a tag made from the subclass's simple name, for example
                // "UserBean->initFieldByCursor()", so the message shows which entity's table lacks
                // the column.
                String simpleName = this.getClass().getSimpleName();
                String fnName = simpleName + "->initFieldByCursor()";
                String msg = simpleName + "实体类对应的表的[" + fieldName + "]字段不存在！";
                Log.e(fnName, msg);
            }
        }
        return (T) value;
    }

}
