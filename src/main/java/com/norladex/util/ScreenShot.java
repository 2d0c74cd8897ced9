/*
 * Draws a view group into an ARGB_8888 bitmap and writes it as name.png in the app's external
 * files directory.
 */
package com.norladex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {
	/**
	 * 把view当前显示的内容保存为应用外部文件目录下的name.png
	 */
	public static void Shootme(ViewGroup view, String name) {
		// The view must already be laid out, because a width or height of 0 makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(view.getContext().getExternalFilesDir(null), name + ".png");
		try {
			// An existing file with the same name is overwritten. An IOException is printed and
			// swallowed, so the method returns normally either way.
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
