/*
 * Relative endpoint path fragments with no host or port, to be appended to a base URL. Some start
 * with a slash and some do not.
 */
package com.caldelin.qhdqat.base.entity;

/**
 * 公共常亮收录到一个类
 * 
 */
public class TemplateConstants {

    /**
     * 获取部门列表
     */
    public static final String SELECT_DEPARTMENT_URL = "/aqpt/department/list";

    /**
     * Not final, unlike the documented constants, so it can be reassigned at runtime. Readers
     * therefore see the current value rather than one inlined by the compiler.
     */
    public static String SELECT_TYPE_CHECK_LIST = "select/category";

    // 隐患类别列表（红蓝黄绿）
    public static String HIDDEN_TYPE_CHECK_LIST = "/select/zczb/yh/resource";

    /**
     * 获取类表表头处的类型筛选
     */
    public static final String SELECT_TABLE_LEVEL_URL = "select/table/level";

    /**
     * 获取法律法规分类列表
     */
    public static final String SELECT_CRITERIONTYPE_URL = "/aqpt/criterionType/list";

    /**
     * 获取安全生产制度分类列表
     */
    public static final String SELECT_AJJGTYPE_URL = "/aqpt/ajjgType/list";

    /**
     * 获取评估报告分类列表
     */
    public static final String SELECT_SAFETYSYSTEMTYPE_URL = "/aqpt/safetySystemType/list";
    /**
     * 中层执行人,职员列表
     */
    public static final String ZCZB_CYQD = "zczbCyqd";

}
