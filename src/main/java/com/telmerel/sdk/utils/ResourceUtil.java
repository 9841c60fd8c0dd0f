/*
 * Turns resource names into ids from the app's own package at run time, instead of through a
 * generated R class. An unknown name gives 0.
 */
package com.telmerel.sdk.utils;

import android.content.Context;

/**
 * 按名字找资源 id（应用包里的资源）
 */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
