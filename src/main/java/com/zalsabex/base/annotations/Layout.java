/*
 * Holds a layout resource id on a class, kept at runtime so it can be read reflectively.
 */
package com.zalsabex.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * VIEW类的布局ID
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout {
	public int value();
}
