/*
 * Turns an object into a Parcelable. A Parcelable is returned unchanged. Otherwise the class that
 * ProxyInfo names for the object's runtime class is loaded and built through a constructor that
 * takes that exact class. Any failure in lookup or construction yields null.
 */
package com.baoyz.pg;

import android.os.Parcelable;

import java.lang.reflect.Constructor;

public class PG {

    public static <T> T convert(T object) {
        return (T) convertParcelable(object);
    }

    public static Parcelable convertParcelable(Object object) {
        Parcelable parcelable = null;
        if (object instanceof Parcelable) {
            parcelable = (Parcelable) object;
        } else {
            // A null object throws NullPointerException here, because this line sits outside the
            // try.
            ProxyInfo proxyInfo = new ProxyInfo(object.getClass().getCanonicalName());
            try {
                Class<?> proxyClass = Class.forName(proxyInfo.getFullName());

                Constructor<?> constructor = proxyClass.getConstructor(object
                        .getClass());
                parcelable = (Parcelable) constructor.newInstance(object);
            } catch (Exception e) {
            }
        }

        return parcelable;
    }

    @Deprecated
    public static Parcelable createParcelable(Object object) {
        return convertParcelable(object);
    }

}
