/*
 * Stands for com.baoyz.pg.PGUtils of the ParcelableGenerator library (not served by Maven
 * Central). A proxy Name$$Parcelable writes, reads and copies the instance fields of the classes
 * above it through reflection, in declared order, skipping static fields.
 */
package com.baoyz.pg;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class PGUtils {

	/** Fields of the given class and its superclasses, static ones left out. */
	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					list.add(field);
				}
			}
		}
		return list;
	}

	public static void write(Object obj, Parcel out) {
		try {
			for (Field field : fields(obj.getClass().getSuperclass())) {
				Class<?> type = field.getType();
				if (type == String.class) {
					out.writeString((String) field.get(obj));
				} else if (type == int.class) {
					out.writeInt(field.getInt(obj));
				} else if (type == long.class) {
					out.writeLong(field.getLong(obj));
				} else if (type == boolean.class) {
					out.writeInt(field.getBoolean(obj) ? 1 : 0);
				} else if (type == float.class) {
					out.writeFloat(field.getFloat(obj));
				} else if (type == double.class) {
					out.writeDouble(field.getDouble(obj));
				} else {
					out.writeValue(field.get(obj));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void read(Object obj, Parcel in) {
		ClassLoader loader = obj.getClass().getClassLoader();
		try {
			for (Field field : fields(obj.getClass().getSuperclass())) {
				Class<?> type = field.getType();
				if (type == String.class) {
					field.set(obj, in.readString());
				} else if (type == int.class) {
					field.setInt(obj, in.readInt());
				} else if (type == long.class) {
					field.setLong(obj, in.readLong());
				} else if (type == boolean.class) {
					field.setBoolean(obj, in.readInt() != 0);
				} else if (type == float.class) {
					field.setFloat(obj, in.readFloat());
				} else if (type == double.class) {
					field.setDouble(obj, in.readDouble());
				} else {
					field.set(obj, in.readValue(loader));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void clone(Object source, Object dest) {
		try {
			for (Field field : fields(source.getClass())) {
				field.set(dest, field.get(source));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
