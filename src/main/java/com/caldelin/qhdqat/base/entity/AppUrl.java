/*
 * Holds, as compile-time string constants, every server address the app uses. Most endpoints are
 * one of three bases plus a path. Each base is built from SERVER_IP, a colon, SERVER_PORT, a
 * slash, a project segment and a trailing slash. Each value is a constant expression, so javac
 * inlines it into any class that reads it, and those classes must be recompiled after an edit
 * here. Some addresses ignore SERVER_IP and SERVER_PORT because they are written out in full:
 * EXCEPTION_URL, ATTACHMENT_PRE, IMAGE_URL and the FILE_SERVER pair. Several names resolve to the
 * same string, such as FXFB_FB and FXFB_FBT, or the three constants ending in expert/check/edit,
 * so editing one path does not move its twins.
 */
package com.caldelin.qhdqat.base.entity;

import java.io.Serializable;

/**
 * 跟服务器连接的时候需要用到的地址
 */
public class AppUrl implements Serializable{

    /**
     * Fixed serialization version. The class declares only static fields, and Java serialization
     * writes no static fields, so a serialized instance carries no URL data at all.
     */
    private static final long serialVersionUID = 1L;
    /**IP**/
    public static final String SERVER_IP = "http://203.0.113.1";
    /**PORT**/
    public static final String SERVER_PORT = "9000";
    /**项目名称**/
    public static final String SERVER_PROJECT="qhdcorpmobile";
    /**异常数据上传URL*/
    public static final String EXCEPTION_URL="http://203.0.113.2:8090/caldelinClient/throwable/saveThrowable";
    /**项目地址**/
    public static final String SERVER_URL = SERVER_IP + ":" + SERVER_PORT + "/"+SERVER_PROJECT+"/";
    
    /**
     * Built from exactly the same parts as SERVER_URL, so it holds identical text. Constants built
     * on SERVER_URLX and on SERVER_URL reach the same host, port and project unless one of these
     * two lines is changed.
     */
    public static final String SERVER_URLX = SERVER_IP + ":" + SERVER_PORT + "/"+SERVER_PROJECT+"/";
    
    /**
     * Uses the same host and port as SERVER_URL but the project segment qhdsafetyInterface instead
     * of SERVER_PROJECT. Changing SERVER_PROJECT therefore leaves this base, and GET_CROP_TYPE
     * built on it, unchanged.
     */
    public static final String SERVER_URLL = SERVER_IP + ":" + SERVER_PORT + "/"+"qhdsafetyInterface"+"/";
    
    /**
     * Already carries a query string with isSearch=1. Any further parameter appended to this value
     * must start with an ampersand, not a question mark, to stay one valid query.
     */
    public static final String GET_CROP_TYPE =  SERVER_URLL+"corp/corpSmallType_list?isSearch=1";
    /**
     * SP文件名
     */
    public static final String SP_USER_INFO = "SP_USER_INFO";
    /**
     * 登录
     */
    public static final String LOGIN_URL = SERVER_URL + "logon";
    /**
     * 获取在线提问数量
     */
    public static final String NOTICE_COUNT_URL =SERVER_URL+"/notice/count";
	/**
     * 获取绑定手机号的接口路径
     */
    public static final String BIND_PHONE_URL = SERVER_URL + "binding";
    /**
     * 修改密码请求路径
     */
    public static final String UPDATEPWD_URL = SERVER_URL + "changepwd";
    
    /**
     * 重置密码
     */
    public static final String RESET_URL = SERVER_URL + "resetpwd";
    
    

    
    /**
     * 检查二维码的URL
     */
    public static final String CHECK_QRCODE_URL = SERVER_URL+"/zczb/daily/custom/findid";
    
    /**
     * 注销，登出
     */
    public static final String LOGOUT_URL = SERVER_URL + "logout";
    
    /**获取通知列表*/
    public static final String NOTICE_URL=SERVER_URL+"notice/list";
    
    /**
     * 设置已读未读
     */
    public static final String NOTICEISREAD_URL=SERVER_URL+"notice/setIsRead";
    
    /*
     * 基本数据
     */
    public static final String BASE_INFO = SERVER_URLX+"corp/info";
    /**
     * 获取部门列表
     */
    public static final String SELECT_DEPARTMENT_URL = SERVER_URL+"/aqpt/department/list";
    /**
     * 获取地区列表
     */
    public static final String SELECT_DISTRICT_LIST_URL = SERVER_URL+"/aqpt/district/list";
    /**
     * 获取类表表头处的类型筛选
     */
    public static final String SELECT_TABLE_LEVEL_URL = SERVER_URL+"select/table/level";
    /**
     * 获取列表表头处的关联筛选
     */
    public static final String SELECT_TABLE_BELONG_URL = SERVER_URL+"select/table/belong";
    /**
     * 获取自查报告表头处的阶段选择
     */
    public static final String SELECT_ZCZB_RESOURCE_URL = SERVER_URL+ "select/zczb/resource";
    /**
     * 获取隐患列表表头处的阶段选择
     */
    public static final String SELECT_ZCZB_YH_RESOURCE_URL = SERVER_URL+ "/select/zczb/yh/resource";
    /**
     * 获取隐患列表表头处的类别选择
     */
    public static final String SELECT_CATEGPRY_URL = SERVER_URL + "select/category";
    
    /**
     * 获取法律法规列表
     */
    public static final String AQPT_LAW_LIST_URL = SERVER_URL + "/aqpt/law/list";
    /**
     * 获取法律法规最新列表
     */
    public static final String AQPT_LAW_ALLLIST_URL = SERVER_URL + "/aqpt/law/alllist";
    /**
     * 获取法律法规最新数量
     */
    public static final String AQPT_LAW_ALLCOUNT = SERVER_URL + "/aqpt/law/allcount";
    /**
     * 获取法律法规最新列表不分页
     */
    public static final String AQPT_LAW_ALLDETAIL_URL = SERVER_URL + "/aqpt/law/allDetail";
    /**
     * A complete literal rather than a value derived from SERVER_IP and SERVER_PORT. If the server
     * moves, this prefix has to be edited separately or attachments keep pointing at the old
     * address.
     */
    public static final String ATTACHMENT_PRE = "http://203.0.113.1:9000/qhdfile/";
    /**
     * 获取法律法规列表不分页
     */
    public static final String AQPT_LAW_DETAIL_URL = SERVER_URL + "/aqpt/lawDetail";
    
    /**
     * 获取法律法规分类列表
     */
    public static final String SELECT_ENTERPRISE_LIST_URL = SERVER_URL + "/aqpt/enterpriseType/list";
    /**
     * 获取安全生产制度列表
     */
    public static final String AQPT_REGULATION_LIST_URL = SERVER_URL + "/aqpt/regulation/list";
    /**
     * 获取安全生产制度列表不分页
     */
    public static final String AQPT_REGULATION_DETAIL_URL = SERVER_URL + "/aqpt/regulationDetail";
    /**
     * 获取安全生产分类列表
     */
    public static final String SELECT_RegulationType_LIST_URL = SERVER_URL + "/aqpt/regulationType/list";
    /**
     * 获取化学品分类列表
     */
    public static final String SELECT_CHEMICALS_LIST_URL = SERVER_URL + "/aqpt/chemicalsType/list";
    
    /**
     * 获取化学品列表
     */
    public static final String AQPT_CHEMICAL_LIST_URL = SERVER_URL + "/aqpt/chemical/list";
    
    /**
     * 获取化学品列表不分页
     */
    public static final String AQPT_CHEMICALDETAIL_URL = SERVER_URL + "/aqpt/chemicalDetail";
    
    /**
     * 获取职业病危病因素分类列表
     */
    public static final String SELECT_DISEASETYPE_LIST_URL = SERVER_URL + "/aqpt/diseaseType/list";
    /**
     * 获取职业病危病因素列表
     */
    public static final String AQPT_DISEASE_LIST_URL = SERVER_URL + "/aqpt/disease/list";
    /**
     * 获取职业病危病因素列表不分页
     */
    public static final String AQPT_DISEASE_DETAIL_URL = SERVER_URL + "/aqpt/diseaseDetail";
    /**
     * 获取安全生产规范标准分类列表
     */
    public static final String SELECT_CRITERIONTYPE_URL = SERVER_URL + "/aqpt/criterionType/list";
    /**
     * 获取安全生产规范标准列表
     */
    public static final String AQPT_CRITERION_LIST_URL = SERVER_URL + "/aqpt/criterion/list";
    /**
     * 获取安全生产规范标准列表不分页
     */
    public static final String AQPT_CRITERION_DETIAL_URL = SERVER_URL + "/aqpt/criterionDetail";
    /**
     * 获取评估报告列表
     */
    public static final String AQPT_SAFETYSYSTEM_LIST_URL = SERVER_URL + "/aqpt/safetySystem/list";
    /**
     * 获取事故案例分类列表
     */
    public static final String SELECT_AJJGTYPE_URL = SERVER_URL + "/aqpt/ajjgType/list";
    /**
     * 获取事故案例分析列表
     */
    public static final String SELECT_SAFETYSYSTEMTYPE_URL = SERVER_URL + "/aqpt/safetySystemType/list";
    /**
     * 获取评估报告列表不分页
     */
    public static final String AQPT_SAFETYSYSTEM_DETAIL_URL = SERVER_URL + "/aqpt/safetySystemDetail";
    /**mark风险分布*/
    public static final String RISK_ADD = SERVER_URL+"/risk/mark/save";
    
    /**mark风险分布list**/
    public static final String FXFB_FB = SERVER_URL+"/risk/mark/data";
    
    /**mark风险分布树**/
    public static final String FXFB_FBT = SERVER_URL+"/risk/mark/data";
    
    /**双重风险体系字段填报**/
    public static final String FXFB_TJB = SERVER_URL+"/risk/riskTj";
    
    /**风险等级---企业风险**/
    public static final String FXTZ_QYFX_LIST = SERVER_URL + "/risk/data";
    
    /**风险等级---企业风险风险点列表**/
    public static final String FXTZ_QYTZXQ = SERVER_URL + "/risk/show";
    
    /**风险等级---风险点风险**/
    public static final String FXTZ_FJTZ = SERVER_URL + "/risk/custom/data";
    
    /**风险等级---风险点列表**/
    public static final String FXTZ_FJTZXQ = SERVER_URL + "/risk/custom/show";
    

    
    /**
     * 巡查任务列表
     */
    public static final String SCANHISTORYCHECKTABEL_URL = SERVER_URL + "zczb/bgdList";
    /**
     * 历史隐患列表
     */
    public static final String SCANHISTORYSPECIALTAST_URL = SERVER_URL + "zczb/expert/check/data";
    /**
     * 隐患整改
     */
    public static final String HISTORYSPECIALTASTSCAN_URL = SERVER_URL + "zczb/expert/check/edit";
    /**
     * 专家点评
     */
    public static final String HISTORYSPECIALTAST_CONTINUE_URL = SERVER_URL + "zczb/expert/check/edit";
    /**
     * 历史隐患查看
     */
    public static final String HISTORYCHECKRECORDLOOK_URL = SERVER_URL + "zczb/expert/check/edit";
    /**
     * 历史检查记录详情
     */
    public static final String HISTORYCHECKRECORDDETAIL_URL = SERVER_URL + "zczb/check/info";
    /**
     * 巡查任务列表
     */
    public static final String STARTCHECKLIST_URL = SERVER_URL + "zczb/check/info";
    /**
     * 根据生成的记录加载隐患信息的URL
     */
    public static final String CREATECHECKRECORD_URL = SERVER_URL + "zczb/daily/custom/data";
    /**
     * 保存隐患的URL
     */
    public static final String SAVE_YH = SERVER_URL + "zczb/saveYh";
    /**
     * 查看未整改隐患
     */
    public static final String LOOK_YH = SERVER_URL + "zczb/yh/show";
    /**
     * Like the documented 隐患 endpoints around it, this is SERVER_URL followed directly by a
     * relative path with no leading slash, giving a single slash between the project segment and
     * zczb.
     */
    public static final String DELETE_YH = SERVER_URL + "zczb/deleYh";
    /**
     * Same zczb path family as SAVE_YH above, built on SERVER_URL. It differs from SAVE_YH only in
     * the final path segment.
     */
    public static final String QUANIFYSAVE_YH = SERVER_URL + "zczb/saveYhNo";
    /**
     * 获取隐患信息条数
     */
    public static final String GET_YHCOUNT_URL = SERVER_URL + "zczb/getYhCount";
    /**
     * 保存专项检查的URL
     */
    public static final String BEGINCHECKSAVE_URL = SERVER_URL + "zczb/saveBgd";
    /**
     * 专项检查列表URL
     */
    public static final String TROUBLELIST_URL = SERVER_URL + "zczb/yh/data";
    /**
     * 隐患的历史
     */                
    public static final String BHEGECONTINUECHECK_URL = SERVER_URL + "zczb/yh/add";
    /**
     * Targets the same zczb path family as BEGINCHECKSAVE_URL, which saves a check report, and is
     * built on the same base. Moving that family to another project segment means changing both.
     */
    public static final String DELETE_HISTORYSPECIALCHECK_URL = SERVER_URL + "zczb/deleBgd";
    //专家任务列表URL
    public static final String EXPERTNOTICE_LIST_URL = SERVER_URL+"zczb/expert/notice/data";
    //防后台筛选
    public static final String SPECIALCHECK_VALIDATION = SERVER_URL+"zczb/bgdCheck";
    //巡查记录
    public static final String SPECIALCHECK_DATA_URL = SERVER_URL+"zczb/expert/check/add";
    //专家任务打分POST
    public static final String EXPERT_TASK_DATA = SERVER_URL + "zczb/expert/task/data";
    
    /**
     * 专家任务列表，企业端数量
     */
    public static final String ZCZB_EXPERT_TASK_COUNT_URL = SERVER_URLX + "/zczb/expert/task/count";
    
    //点对点隐患展示接口
    public static final String WCL_BIG_YH_DATA_URL = SERVER_URL + "wcl/big/yh/data";
    /**
     * 未处理隐患上传
     */
    public static final String UPDATENOTCORRECTEDTROUBLE_URL = SERVER_URL + "zczb/wcl/yh/zg/save";
    
    /**
     * 点对点隐患详情
     */
    public static final String WCL_BIG_YH_SHOW_URL = SERVER_URLX +"/wcl/big/yh/show";
    
    
    
    
    
    //拍照上传
    public static final String ZCZB_UPLOAD=SERVER_URLX+"/zczb/upload";
    //历史排查隐患
    public static final String ZCZB_YHPIC_DATA_URL=SERVER_URLX+"/zczb/yhpic/data";
    //保存历史排查隐患
    public static final String ZCZB_YHPIC_SAVE_URL=SERVER_URLX+"/zczb/yhpic/save";
    //删除历史排查隐患
    public static final String ZCZB_YHPIC_DEL_URL=SERVER_URLX+"/zczb/yhpic/del";
    //未整改隐患数量
    public static final String ZCZB_YHLISTCOUNT=SERVER_URLX+"/wcl/yhListCount";
    //未整改追责隐患列表
    public static final String UPDATETROUBLE_LIST_URL= SERVER_URL + "wcl/yzgList";
    //已整改未追责隐患列表
    public static final String NOTUPDATETROUBLE_LIST_URL= SERVER_URL + "wcl/yhList";
    
    public static final String ZCZB_YHTJ ="";
    //手持机的图片获取
    public static final String IMAGE_URL="http://203.0.113.3:8900/qhdfile/";
    
  //手持机获取图片的IP
    public static final String FILE_SERVER_IP="http://203.0.113.3";
    //手持机获取图片的PORT
    public static final String FILE_SERVER_PORT="8900";
    
    
    //专家打分
    public static final String  WATCH_CHECK_DATA_URL= SERVER_URLX +"zczb/watch/check/data";
    
    /**
     * Shares the zczb/watch/check prefix with WATCH_CHECK_DATA_URL. Both are relative paths
     * appended straight onto SERVER_URLX, whose value ends in a slash.
     */
    public static final String  WATCH_CHECK_EDIT_URL= SERVER_URLX +"zczb/watch/check/edit";
    
    /**
     * Unlike the two watch constants above, this path begins with a slash. Appended to
     * SERVER_URLX, which already ends in one, the result has two slashes after the project
     * segment.
     */
    public static final String  ZCZB_WATCH_CHECK_INFO_URL= SERVER_URLX +"/zczb/watch/check/info";
    
    /**
     * Built on SERVER_URLX with a leading slash, like ZCZB_WATCH_CHECK_INFO_URL. Its path differs
     * from WATCH_TJYH_COUNT_URL only in the ybyh segment.
     */
    public static final String  WATCH_YBYH_COUNT_URL= SERVER_URLX +"/zczb/watch/ybyh/count";
    
    /**
     * Companion count endpoint to WATCH_YBYH_COUNT_URL. It has the same base and leading slash,
     * with tjyh in place of ybyh.
     */
    public static final String  WATCH_TJYH_COUNT_URL= SERVER_URLX +"/zczb/watch/tjyh/count";
    /**qhdcorpmobile/emerPlan/list**/
    public static final String EMERPALN_LIST_URL = SERVER_URL+"/emerPlan/list";
    /**名称，值班电话**/
    public static final String CORP_BASIC_INFO_RESPONLIST_URL = SERVER_URL+"/corp_basic_info/responlist/";
    /**保存名称，值班电话**/
    public static final String CORP_BASIC_INFO_EDITRESPON_URL = SERVER_URL+"/corp_basic_info/editRespon/";
    /**应急预案**/
    public static final String EMERPLAN_TOSHOWPLAN_URL = SERVER_URL+"/emerPlan/toshowplan/";
    /**应急小组**/
    public static final String EMER_TEAM_LIST_URL = SERVER_URL+"/emer/team/list";
    /**应急小组titleNme**/
    public static final String MER_TEAM_TOSHOWTEAM_URL = SERVER_URL+"/emer/team/toshowteam/";
    /**excel表格**/
    public static final String EMER_ORGAN_LIST_URL = SERVER_URL+"/emer/organ/list";
    /**excel名称**/
    public static final String EMER_ORGAN_TOSHOWORGAN_URL = SERVER_URL+"/emer/organ/toshoworgan/";
  
    /**应急器材**/
    public static final String EMER_EQUIPMENTS_LIST_URL = SERVER_URL+"/emer/equipments/list";
    
    /**应急器材详细信息**/
    public static final String MER_EQUIPMENTS_TOSHOWEQUIPMENTS_URL = SERVER_URL+"/emer/equipments/toshowequipments/";
    /**应急物资列表**/
    public static final String EMER_SUPPLIES_LIST_URL = SERVER_URL+"/emer/supplies/list";
    /**应急物资详情**/
    public static final String EMER_SUPPLIES_TOSHOWSUPPLIES_URL = SERVER_URL+"/emer/supplies/toshowsupplies/";
    
}
