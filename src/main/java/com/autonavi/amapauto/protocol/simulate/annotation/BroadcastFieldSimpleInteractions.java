package com.autonavi.amapauto.protocol.simulate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Assert rules of a broadcast key, one rule text per entry.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BroadcastFieldSimpleInteractions {
    String[] value() default {};
}
