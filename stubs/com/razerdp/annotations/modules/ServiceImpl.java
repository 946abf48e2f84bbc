package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for the service-registry annotation that marks a class as the implementation of a
 * service interface (DefaultService, AppLifecycleService). The registry that reads it is not
 * here: the app creates those classes and hands them on itself.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
