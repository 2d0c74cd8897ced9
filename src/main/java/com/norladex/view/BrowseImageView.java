/*
 * Image layer that moves with the finger while editing is on. On each down event it saves the
 * current image matrix, and each move applies the total offset from the down point to a copy of
 * it.
 */
package com.norladex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动的图片层：可编辑时手指拖动会按拖动的距离平移图片（调用方需设置ScaleType.MATRIX）
 */
public class BrowseImageView extends ImageView {
	private boolean is_Editable = false;
	private Matrix savedMatrix = new Matrix();
	private float startX, startY;

	public BrowseImageView(Context context) {
		super(context);
	}

	public void setis_Editable(boolean is_Editable) {
		this.is_Editable = is_Editable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false while not editable lets the touch go to the views underneath.
		if (!is_Editable) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(getImageMatrix());
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Starting from the saved matrix makes the shift relative to the down point, not the
			// last move: a down at (10,10) and a move to (40,25) shift the image by (30,15).
			Matrix matrix = new Matrix(savedMatrix);
			matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			setImageMatrix(matrix);
			break;
		}
		// Consuming the down event is what makes the view receive the rest of the gesture's
		// events.
		return true;
	}
}
