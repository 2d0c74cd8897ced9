/*
 * Two static size helpers: one measures an activity's content area and one converts dp to pixels.
 */
package com.norladex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class MyUtil {
	/**
	 * 获取Activity内容区域（不含状态栏和标题栏）的宽高
	 */
	public static Dimension getAreaThree(Activity activity) {
		Dimension dimen = new Dimension();
		View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		// Both sizes are 0 until the content view has been laid out.
		dimen.mWidth = content.getWidth();
		dimen.mHeight = content.getHeight();
		return dimen;
	}

	/**
	 * dp转px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3 dp at
		// density 1.5 is 4.5, and 4.5 + 0.5 gives 5 where a bare cast gives 4.
		return (int) (dpValue * scale + 0.5f);
	}
}
