package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a photo with a square frame, the avatar area, as large as the photo allows; dragging moves
 * the frame over the photo, and crop writes the framed part as a square JPEG.
 */
public class CropView extends View {

	/** Side of the written avatar, in pixels. */
	private static final int AVATAR_SIZE = 256;
	/** Photos are decoded at most about this large, to keep camera photos in memory. */
	private static final int MAX_PHOTO_SIZE = 1024;

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint shadePaint = new Paint();

	private Bitmap photo;
	/** The frame in photo pixels. */
	private final Rect frame = new Rect();
	private float lastX;
	private float lastY;

	public CropView(Context context) {
		this(context, null);
	}

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		// 3 pixels, not scaled by density.
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
		// Translucent black over the photo outside the frame.
		shadePaint.setColor(0x99000000);
	}

	/**
	 * Loads the photo at path and centres the frame on it; false if it cannot be decoded.
	 */
	public boolean setImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles until the longer side fits into 1024. For example, 4000x3000 gives 4 and decodes
		// to 1000x750. If the file cannot be read, the sizes are -1, the loop does not run and the
		// second decode gives null.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PHOTO_SIZE)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		photo = BitmapFactory.decodeFile(path, options);
		if (photo != null) {
			// The largest square, centred. For 1000x750 the side is 750, left 125 and top 0.
			int side = Math.min(photo.getWidth(), photo.getHeight());
			int left = (photo.getWidth() - side) / 2;
			int top = (photo.getHeight() - side) / 2;
			frame.set(left, top, left + side, top + side);
		}
		// photo is replaced even on failure, so a failed load also clears the previous photo.
		invalidate();
		return photo != null;
	}

	/**
	 * Writes the framed part of the photo to file; false without a photo or when writing fails.
	 */
	public boolean crop(File file) {
		if (photo == null)
			return false;
		// Always 256x256, whatever the frame's size. A 750 px frame is scaled down, and the filter
		// flag smooths that.
		Bitmap avatar = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
		new Canvas(avatar).drawBitmap(photo, frame, new Rect(0, 0, AVATAR_SIZE, AVATAR_SIZE), new Paint(Paint.FILTER_BITMAP_FLAG));
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// JPEG quality 90. compress's result is returned, and the stream is closed either
				// way.
				return avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** Photo pixels per view pixel, the photo fitted into the view. */
	private float scale() {
		// The larger ratio lets the whole photo fit. A 1000x750 photo in a 500x500 view gives
		// max(2, 1.5) = 2.
		return Math.max((float) photo.getWidth() / getWidth(), (float) photo.getHeight() / getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored without a photo or before layout, since scale would divide by a zero
		// size.
		if (photo == null || getWidth() == 0 || getHeight() == 0)
			return false;
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float scale = scale();
			// View pixels times scale gives photo pixels, truncated toward zero.
			int dx = (int) ((event.getX() - lastX) * scale);
			int dy = (int) ((event.getY() - lastY) * scale);
			// Clamped so the frame stays inside the photo. Its size never changes.
			dx = Math.max(-frame.left, Math.min(photo.getWidth() - frame.right, dx));
			dy = Math.max(-frame.top, Math.min(photo.getHeight() - frame.bottom, dy));
			frame.offset(dx, dy);
			invalidate();
		}
		// Updated on every event, including the down event, so the first move is measured from
		// where the finger touched.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (photo == null || getWidth() == 0 || getHeight() == 0)
			return;
		float scale = scale();
		// Centres the fitted photo. 1000x750 at scale 2 in a 500x500 view gives left 0 and top
		// 62.5.
		float left = (getWidth() - photo.getWidth() / scale) / 2;
		float top = (getHeight() - photo.getHeight() / scale) / 2;
		canvas.drawBitmap(photo, null, new RectF(left, top, left + photo.getWidth() / scale, top + photo.getHeight() / scale), null);
		// The frame mapped from photo pixels to view pixels.
		RectF shown = new RectF(left + frame.left / scale, top + frame.top / scale, left + frame.right / scale, top + frame.bottom / scale);
		// the photo outside the frame is shaded
		canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
		// Top and bottom bands span the full width. The side bands cover only the frame's height,
		// so no area is shaded twice.
		canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
		canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
		canvas.drawRect(shown, framePaint);
	}
}
