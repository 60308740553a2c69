/*
 * Fills a new instance of a bean class from an XML stream by walking every start tag. When a
 * declared field of a supported type has the tag's name, the element's trimmed text is stored in
 * that field. Nesting and attributes are ignored, and a later tag with the same name overwrites an
 * earlier one.
 */
package com.caldelin.fmlibrary.ext.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * XML解析工具类：把元素的文本按元素名赋给实体类的同名属性
 */
public class XMLParser {

	/**
	 * 解析XML
	 * @param is XML输入流（解析后关闭）
	 * @param clazz 实体类，需有无参构造方法；支持String、int、long、boolean类型的属性
	 * @return 实体对象
	 */
	public static <T> T parse(InputStream is, Class<T> clazz) throws Exception {
		try {
			T bean = clazz.newInstance();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG) {
					Field field = getField(clazz, parser.getName());
					if (field != null) {
						// nextText needs an element that holds only text and throws if there is a
						// child element inside; non-numeric text for an int or long field throws
						// NumberFormatException.
						setValue(bean, field, parser.nextText().trim());
					}
				}
				event = parser.next();
			}
			return bean;
		} finally {
			// The stream is closed even when parsing or reflection fails.
			is.close();
		}
	}

	/** 同名的简单类型属性，没有时返回null */
	private static Field getField(Class<?> clazz, String name) {
		// Only the fields declared on the class itself are searched, not inherited ones.
		for (Field field : clazz.getDeclaredFields()) {
			Class<?> type = field.getType();
			if (field.getName().equals(name) && (type == String.class || type == int.class
					|| type == long.class || type == boolean.class)) {
				field.setAccessible(true);
				return field;
			}
		}
		return null;
	}

	private static void setValue(Object bean, Field field, String text) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (type == int.class) {
			field.setInt(bean, Integer.parseInt(text));
		} else if (type == long.class) {
			field.setLong(bean, Long.parseLong(text));
		} else if (type == boolean.class) {
			// Any text other than true, in any letter case, gives false.
			field.setBoolean(bean, Boolean.parseBoolean(text));
		} else {
			field.set(bean, text);
		}
	}
}
