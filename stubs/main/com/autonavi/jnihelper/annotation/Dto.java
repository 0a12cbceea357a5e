// Stand-in for the engine's JNI helper annotations (com.autonavi.jnihelper): marks a class or field
// the native side reads or builds through JNI.
package com.autonavi.jnihelper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Dto {
}
