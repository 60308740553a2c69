package com.caldelin.jzframework.utils;

import java.util.Collection;

public class NullableUtil {
    /**
     * 对输出的字符串进行判断
     *
     * @param str
     * @return 当str==null || "null".equals(str) orString.Empty时返回String.Empty
     */
    public static String showHelper(String str) {
        if (str == null) {
            str = "";
        } else if ("null".equals(str) || "".equals(str.trim())) {
            str = "";
        }

        return str;
    }

    /**
     * 判断字符串是否为空
     * 当字符串对象为空或值为"null"或者字符串长度为0或trim后为空返回true;
     * 如果字符串对象不为空且值不为"null"且字符串长度大于0或trim后不为空返回false;
     *
     * @param str
     * @return boolean
     */
    public static boolean isEmpty(String str) {
        return (str == null) || (str.equals("null")) || (str.length() == 0)
                || (str.trim().length() == 0);
    }

    /**
     * 判断抽象对象不为空
     *
     * @param o
     * @return boolean true:不为空
     */
    public static boolean isNotEmpty(Object o) {
        return o != null;
    }

    /**
     * 判断List<?> 不为空
     *
     * @param collection
     * @return boolean true:不为空
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }
}
