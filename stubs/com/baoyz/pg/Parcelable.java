/*
 * Stands for the annotation com.baoyz.pg.Parcelable of the ParcelableGenerator library, which is
 * not served by Maven Central. It marks a class that gets a generated Name$$Parcelable proxy.
 */
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parcelable {
}
