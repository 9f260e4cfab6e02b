/*
 * Describes a generic type with exactly one type argument, so reflective code can build such a
 * Type at runtime; it reports no owner type.
 */
package com.zalsabex.base.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型，如 List&lt;actualTypeArgument&gt;，供JsonUtil.invokeList使用
 */
public class JsonParameterType implements ParameterizedType {

	private Class<?> actualTypeArgument;
	private Class<?> rawType;

	public JsonParameterType(Class<?> actualTypeArgument, Class<?> rawType) {
		this.actualTypeArgument = actualTypeArgument;
		this.rawType = rawType;
	}

	@Override
	public Type[] getActualTypeArguments() {
		// A new array is built on each call.
		return new Type[] { actualTypeArgument };
	}

	@Override
	public Type getRawType() {
		return rawType;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}
}
