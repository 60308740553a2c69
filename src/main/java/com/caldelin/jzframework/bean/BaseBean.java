/*
 * Serializable root for bean classes; the fixed serialVersionUID keeps serialized forms matching
 * across builds.
 */
package com.caldelin.jzframework.bean;

import java.io.Serializable;

/**
 *          
 * @功能描述：TODO(所有Bean的父类) 
 */
public class BaseBean  implements Serializable{

	private static final long serialVersionUID = -2286006213793447792L;

}
