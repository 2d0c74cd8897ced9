/*
 * Mutable pair of public int sizes; both start at zero until assigned.
 */
package com.norladex.util;

public class Dimension {
	public int mWidth;// view的宽度
	public int mHeight;// view的高度
}
