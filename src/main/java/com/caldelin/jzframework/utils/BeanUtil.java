/*
 * Reads a bean property through its public no-argument getter, trying getX before isX, and turns
 * every failure into null.
 */
package com.caldelin.jzframework.utils;

import java.lang.reflect.Method;

/**
 * 通过反射读取Bean的属性
 */
public class BeanUtil {

	/**
	 * 调用属性的get方法（布尔属性也可为is方法）取值
	 * 
	 * @param bean
	 *            对象
	 * @param fieldName
	 *            属性名，如 name 对应 getName()
	 * @return 属性值，没有对应的方法或调用失败时返回null
	 */
	public static Object invokeGet(Object bean, String fieldName) {
		if (bean == null || fieldName == null || fieldName.length() == 0) {
			return null;
		}
		// Only the first character is uppercased, so "name" tries getName and then isName.
		String suffix = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
		Method method = findMethod(bean.getClass(), "get" + suffix);
		if (method == null) {
			method = findMethod(bean.getClass(), "is" + suffix);
		}
		if (method == null) {
			return null;
		}
		try {
			// A getter that throws also yields null, so a null result cannot tell a missing
			// property from a null value.
			return method.invoke(bean);
		} catch (Exception e) {
			return null;
		}
	}

	private static Method findMethod(Class<?> clazz, String name) {
		try {
			// getMethod finds only public methods, including inherited ones, that take no
			// parameters.
			return clazz.getMethod(name);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
