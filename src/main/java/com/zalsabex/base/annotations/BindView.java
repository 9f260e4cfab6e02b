package com.zalsabex.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 绑定VIEW的ID，BaseActivity通过反射给字段赋值
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindView {
	/** VIEW的ID */
	public int id();
	/** 是否设置点击事件（转给baseView.onClick） */
	public boolean canClick() default false;
}
