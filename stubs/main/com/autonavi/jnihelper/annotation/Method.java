// Stand-in for the engine's JNI helper annotations (com.autonavi.jnihelper): marks a method the native
// side calls or implements, naming its parameters.
package com.autonavi.jnihelper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Method {
    String[] parameters() default {};
}
