package com.autonavi.annotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The channel ids an adapter class answers for. ChannelResolver holds the same table in code, so
 * nothing reads the annotation at run time.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ChannelAnnotation {
    String[] value();
}
