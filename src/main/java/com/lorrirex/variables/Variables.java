/*
 * Holds two shared constant arrays, one of names and one of drawable resources.
 */
package com.lorrirex.variables;

import com.lorrirex.kshs.R;

public class Variables {
	public static final String[] NAME = {"", ""};
	public static final Integer[] IMAGES = {R.drawable.db, R.drawable.nb};
}
