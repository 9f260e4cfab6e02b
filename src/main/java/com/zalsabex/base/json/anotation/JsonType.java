/*
 * Runtime field annotation requiring two classes, a type argument and a raw type, neither with a
 * default, so both must be given.
 */
package com.zalsabex.base.json.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解标明了字段泛型的类型，适用于特定的泛型类型
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonType {
    public Class<?> arguments();
    public Class<?> rawType();
}
