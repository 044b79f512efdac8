/*
 * Small working replacement for the image loader com.b.a.e (outside library, not served): fetches an
 * image URL on a background thread, decodes it, keeps it in a memory cache, masks it with a drawable
 * resource when asked, and sets it on the ImageView on the main thread. Only the members the project calls.
 */
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class e
{

	private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/** The last URL asked for each view, so that a late image does not land on a reused view. */
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);

	private e()
	{
	}

	/** Shows placeholder, when given, until the image of url is loaded. */
	public static void a(ImageView view, String url, Drawable placeholder)
	{
		load(view, url, placeholder, 0, null);
	}

	/** As above, the image masked by the drawable resource mask (0: no mask). */
	public static void a(ImageView view, String url, Drawable placeholder, int mask)
	{
		load(view, url, placeholder, mask, null);
	}

	/** Loads url, masked by mask, into view and then tells callback. */
	public static void a(ImageView view, String url, d callback, int mask)
	{
		load(view, url, null, mask, callback);
	}

	/** Drops the cached image of url, so that the next request fetches it again. */
	public static void a(Context context, String url)
	{
		synchronized (cache)
		{
			cache.remove(url);
		}
	}

	private static void load(final ImageView view, final String url, Drawable placeholder, final int mask, final d callback)
	{
		synchronized (wanted)
		{
			wanted.put(view, url);
		}
		if (placeholder != null)
		{
			view.setImageDrawable(placeholder);
		}
		if (url == null)
		{
			return;
		}
		Bitmap cached;
		synchronized (cache)
		{
			cached = cache.get(url);
		}
		if (cached != null)
		{
			show(view, url, cached, mask, callback, true);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		loader.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final Bitmap bitmap = fetch(url);
				if (bitmap == null)
				{
					return;
				}
				synchronized (cache)
				{
					cache.put(url, bitmap);
				}
				main.post(new Runnable()
				{
					@Override
					public void run()
					{
						show(view, url, bitmap, mask, callback, false);
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url)
	{
		try
		{
			InputStream in = new URL(url).openStream();
			try
			{
				return BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	private static void show(ImageView view, String url, Bitmap bitmap, int mask, d callback, boolean fromCache)
	{
		synchronized (wanted)
		{
			if (!url.equals(wanted.get(view)))
			{
				return;
			}
		}
		Drawable image = new BitmapDrawable(view.getResources(), mask != 0 ? masked(view, bitmap, mask) : bitmap);
		view.setImageDrawable(image);
		if (callback != null)
		{
			callback.a(view, image, url, fromCache);
		}
	}

	/** Keeps the bitmap only where the mask, stretched over it, is opaque. */
	private static Bitmap masked(ImageView view, Bitmap bitmap, int mask)
	{
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(bitmap, 0, 0, null);
		Drawable maskDrawable = view.getResources().getDrawable(mask);
		Bitmap maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		maskDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		maskDrawable.draw(new Canvas(maskBitmap));
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(maskBitmap, 0, 0, paint);
		maskBitmap.recycle();
		return result;
	}
}
