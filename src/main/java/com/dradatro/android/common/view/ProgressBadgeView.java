/*
 * ImageView that shows a badge partly filled according to a progress value from 0 to 100.
 * updateProgressImage paints a top slice of the empty drawable and a bottom slice of the filled
 * drawable, cut at a height set by the progress, into one bitmap, and cross-fades to it from the
 * default drawable unless animation is off or no default is set. setProgress stores the progress
 * and passes each image URL, the mask and one of two listener objects to com.b.a.e.a along with a
 * new ImageView rather than this view.
 */
package com.dradatro.android.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressBadgeView extends ImageView
{

	private int mask;
	private Drawable defaultDrawable;
	private int progress;
	boolean animationDisabled = false;
	/**
	 * updateProgressImage draws only when these are set: progress 0 needs emptyDrawable, 100 needs
	 * filledDrawable, other values need both; otherwise the current image stays.
	 */
	Drawable filledDrawable;
	Drawable emptyDrawable;

	private final com.b.a.d visibleCallback = new BadgeImageLoadListener(this);
	private final com.b.a.d awardedCallback = new BadgeIconLoadListener(this);

	public ProgressBadgeView(Context context) {
		this(context, null);
	}

	public ProgressBadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressBadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMask(int mask) {
		this.mask = mask;
	}

	/**
	 * Shown at once and kept as the first frame of the cross-fade in updateProgressImage.
	 */
	public void setDefaultDrawable(Drawable defaultDrawable) {
		this.defaultDrawable = defaultDrawable;
		setImageDrawable(defaultDrawable);
	}

	/**
	 * Set the mask beforehand, as it is passed on right away.
	 */
	public void setProgress(String progressImageUrl, String worseImageUrl, int progress){
		this.progress=progress;

		ImageView placeholder1=new ImageView(getContext());
		com.b.a.e.a(placeholder1, progressImageUrl, visibleCallback, mask);

		ImageView placeholder2=new ImageView(getContext());
		com.b.a.e.a(placeholder2, worseImageUrl, awardedCallback, mask);

	}

    final void updateProgressImage() 
    {
        if (progress==0 && emptyDrawable != null) 
        {
            setImageDrawable(emptyDrawable);
        } 
        else if (progress==100 && filledDrawable != null) 
        {
            setImageDrawable(filledDrawable);
        } 
        else if (emptyDrawable != null && filledDrawable != null) 
        {
			int width = emptyDrawable.getIntrinsicWidth();
	        int height = emptyDrawable.getIntrinsicHeight();
	        
	        // rows above the cut come from the empty image, rows below from the filled one
	        int limit = height * (100-progress) / 100;
	        // Example: height 100 and progress 30 give limit 70, so rows 0 to 70 come from the
	        // empty image and rows 70 to 99 from the filled one, which overdraws the shared row
	        // 70.
	        int offset = limit+1;
	        int cutOff = limit;

            final Bitmap layeredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(layeredBitmap);

            final Drawable bottomDrawable = emptyDrawable;

            final Bitmap emptyBitmap = drawableToBitmap(bottomDrawable);
            final Bitmap top = Bitmap.createBitmap(emptyBitmap, 0, 0, width, offset, null, false);
            canvas.drawBitmap(top, 0, 0, null);
            // A cut of all of an immutable bitmap is that bitmap itself, still the drawable's.
            if (top != emptyBitmap) {
                top.recycle();
            }

            final Drawable topDrawable = filledDrawable;
            final Bitmap filledBitmap = drawableToBitmap(topDrawable);
            // The cut uses the empty drawable's size, so the filled bitmap must be at least that
            // large or createBitmap throws IllegalArgumentException.
            final Bitmap bottom = Bitmap.createBitmap(filledBitmap, 0, cutOff, width, height - cutOff, null, false);
            canvas.drawBitmap(bottom, 0, cutOff, null);
            if (bottom != filledBitmap) {
                bottom.recycle();
            }

            if(!animationDisabled && defaultDrawable != null) {
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), layeredBitmap);

                // The placeholder fades out over 300 ms while the layered bitmap fades in;
                // cross-fade keeps the placeholder from showing through transparent pixels of the
                // new image.
                final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{defaultDrawable, bitmapDrawable});

                transitionDrawable.setCrossFadeEnabled(true);

                setImageDrawable(transitionDrawable);

                transitionDrawable.startTransition(300);
            } else {
                setImageBitmap(layeredBitmap);
            }
            
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap, not a copy, which is why the cuts above recycle only
     * bitmaps other than their source; any other drawable is rendered at its intrinsic size into a
     * new ARGB_8888 bitmap.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            final Bitmap.Config config = Bitmap.Config.ARGB_8888;
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
