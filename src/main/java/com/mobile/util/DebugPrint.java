/*
 * Non-instantiable holder with a DEBUG flag and a print(tag, message) entry point whose body does
 * nothing.
 */
package com.mobile.util;

public final class DebugPrint {
	private DebugPrint() {
	}
	
	private static final boolean DEBUG = true;
	
	public static void print(final String tag, final String message) {
	}
}
