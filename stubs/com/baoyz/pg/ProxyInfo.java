/*
 * Stands for com.baoyz.pg.ProxyInfo of the ParcelableGenerator library (not served by Maven
 * Central): the name, and for PGProcessor the source, of the proxy class of an annotated class.
 */
package com.baoyz.pg;

class ProxyInfo {

	static final String SUFFIX = "$$Parcelable";

	private final String packageName;
	private final String className;

	ProxyInfo(String qualifiedName) {
		int dot = qualifiedName.lastIndexOf('.');
		packageName = dot < 0 ? "" : qualifiedName.substring(0, dot);
		className = qualifiedName.substring(dot + 1);
	}

	String getFullName() {
		return packageName.isEmpty() ? className + SUFFIX : packageName + "." + className + SUFFIX;
	}

	String createCode() {
		String proxy = className + SUFFIX;
		StringBuilder code = new StringBuilder();
		if (!packageName.isEmpty()) {
			code.append("package ").append(packageName).append(";\n\n");
		}
		code.append("import android.os.Parcel;\nimport android.os.Parcelable;\n\nimport com.baoyz.pg.PGUtils;\n\n")
				.append("public class ").append(proxy).append(" extends ").append(className)
				.append(" implements Parcelable {\n\n")
				.append("\tpublic static final Parcelable.Creator<").append(proxy).append("> CREATOR = new Parcelable.Creator<")
				.append(proxy).append(">() {\n")
				.append("\t\tpublic ").append(proxy).append(" createFromParcel(Parcel in) {\n\t\t\treturn new ")
				.append(proxy).append("(in);\n\t\t}\n\n")
				.append("\t\tpublic ").append(proxy).append("[] newArray(int size) {\n\t\t\treturn new ")
				.append(proxy).append("[size];\n\t\t}\n\t};\n\n")
				.append("\tpublic ").append(proxy).append("(Parcel in) {\n\t\tPGUtils.read(this, in);\n\t}\n\n")
				.append("\tpublic ").append(proxy).append("(").append(className)
				.append(" src) {\n\t\tPGUtils.clone(src, this);\n\t}\n\n")
				.append("\tpublic int describeContents() {\n\t\treturn 0;\n\t}\n\n")
				.append("\tpublic void writeToParcel(Parcel dest, int flags) {\n\t\tPGUtils.write(this, dest);\n\t}\n}\n");
		return code.toString();
	}
}
