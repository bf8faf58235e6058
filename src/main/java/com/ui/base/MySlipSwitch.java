/*
 * Custom toggle drawn from three bitmaps: an on track, an off track and a thumb. onMeasure sizes
 * the view, scales the bitmaps to fit and records the thumb's rest rectangle at each end.
 * onTouchEvent tracks a drag in moveX and, on release, sets isOn from which half of the track the
 * finger left. onDraw chooses the track from moveX and places the thumb under the finger while
 * dragging or at the rest rectangle for isOn.
 */
package com.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrovo.R;

public class MySlipSwitch extends View {
	private boolean isDragging = false;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap; // 滑动的图片
	private boolean isOn = false; // 初始状态 false 为OFF true 为ON
	/* 打开和关闭时滑动的范围 */
	private Rect rightRect;
	private Rect leftRect;

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// 获得XML中定义的apk图片资源的ID
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.MySlipSwitch);
		int onId = array.getResourceId(R.styleable.MySlipSwitch_onBitmap,
				R.drawable.switch_on_normal);
		int offId = array.getResourceId(R.styleable.MySlipSwitch_offBitmap,
				R.drawable.switch_on_normal);
		int slipId = array.getResourceId(R.styleable.MySlipSwitch_slipBitmap,
				R.drawable.switch_btn_day);
		array.recycle();
		loadBitmaps(onId, offId, slipId);
	}

	/**
	 * Uniform scale with filtering; returns a new bitmap.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * Scales by the smaller of the width and height ratios so the bitmap fits inside the target
	 * with its aspect kept: 100x40 into 200x60 gives ratios 2.0 and 1.5, so 1.5 and a 150x60
	 * result.
	 */
	private Bitmap fitBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
		if (bitmap != null) {
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			if (targetWidth != bitmapWidth || targetHeight != bitmapHeight) {
				float vScale = targetWidth / (float) bitmapWidth;
				float hScale = targetHeight / (float) bitmapHeight;
				float scale = Math.min(vScale, hScale);
				bitmap = scaleBitmap(bitmap, scale);
			}
		}
		return bitmap;
	}

	private void init() {

	}

	protected void loadBitmaps(int onId, int offId, int slipId) {
		onBitmap = BitmapFactory.decodeResource(getResources(), onId);
		offBitmap = BitmapFactory.decodeResource(getResources(), offId);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), slipId);
	}

	private boolean notifyEnabled = false;
	private float downX, moveX;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// The track follows the last touch position, not isOn: with a 100 px track, moveX 60 draws
		// the on track.
		if (moveX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		float left;
		if (isDragging) {
			if (moveX > onBitmap.getWidth()) {
				left = onBitmap.getWidth() - thumbBitmap.getWidth(); // 禁止滑出区域
			} else {
				// Centres the thumb under the finger; thumb width is halved with integer division.
				left = moveX - thumbBitmap.getWidth() / 2; // 跟随触屏滑动
			}
		} else {
			if (isOn) {
				left = rightRect.left; // 右侧
			} else {
				left = leftRect.left; // 左侧
			}
		}
		// Keeps the thumb on the track: with a 100 px track and 40 px thumb, left stays in 0..60,
		// so moveX 10 gives -10 and is clamped to 0.
		if (left < 0)
			left = 0; // 禁止滑出区域
		else if (left > onBitmap.getWidth() - thumbBitmap.getWidth())
			left = onBitmap.getWidth() - thumbBitmap.getWidth();
		canvas.drawBitmap(thumbBitmap, left, 0, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// Only an EXACTLY spec is honoured; otherwise the on bitmap's own size is used and an
		// AT_MOST limit is ignored.
		int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize
				: onBitmap != null ? onBitmap.getWidth() : 0;
		int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize
				: onBitmap != null ? onBitmap.getHeight() : 0;
		onBitmap = fitBitmap(onBitmap, width, height);
		offBitmap = fitBitmap(offBitmap, width, height);
		thumbBitmap = fitBitmap(thumbBitmap, width, height);
		// The rest rectangles need the bitmaps already loaded by the constructor, and onDraw reads
		// them, so drawing depends on a measure pass first.
		rightRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0,
				offBitmap.getWidth(), thumbBitmap.getHeight());
		leftRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false on a touch outside the track means the view gets no further events
			// from that gesture.
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight()) {
				return false;
			}
			isDragging = true;
			downX = event.getX();
			moveX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			isDragging = false;
			boolean oldState = isOn;
			// Only the release point counts, not how far the finger moved: with a 100 px track,
			// releasing at x 50 turns the switch on.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				isOn = true;
			} else {
				isOn = false;
			}
			// The listener is called only when notifying is enabled and the state actually
			// changed, and it must be set by then.
			if ((notifyEnabled) && (oldState != isOn)) {
				changeListener.onSwitchChanged(isOn);
			}
			break;
		default:
			break;
		}
		// Every handled event triggers a redraw so the thumb follows the finger.
		invalidate();
		setFocusable(true);
		setFocusableInTouchMode(true);
		return true;
	}

	private OnSwitchChangeListener changeListener;

}
