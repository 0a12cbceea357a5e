package com.autonavi.amapauto.protocol.simulate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type of the intent extra a broadcast key is put as (a base type name such as "int" or "String").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindExtrasKeyType {
    String baseType() default "";
}
