package com.autonavi.amapauto.protocol.simulate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Value rules of a model field, read at run time by the protocol asserts: range, allowed values,
 * whether it must be filled, whether it is a coordinate, and the first version that has it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtocolModelFieldInteraction {
    int maxValue() default Integer.MAX_VALUE;

    int minValue() default Integer.MIN_VALUE;

    boolean isMustFill() default false;

    boolean isLonLat() default false;

    int[] intValues() default {};

    double[] doubleValues() default {};

    double maxDoubleValue() default Double.MAX_VALUE;

    double minDoubleValue() default -Double.MAX_VALUE;

    int supportVersion() default 0;
}
