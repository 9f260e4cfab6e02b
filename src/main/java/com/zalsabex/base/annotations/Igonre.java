/*
 * Marks a field with a value flag that defaults to true, kept at runtime so reflection can read
 * it.
 */
package com.zalsabex.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数中忽略该字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Igonre {
	public boolean value() default true;
}
