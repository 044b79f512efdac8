/*
 * Small working replacement for the image loader com.remote.image.UrlImageLoader (outside library, not
 * served): shows a placeholder, fetches the URL on a background thread, decodes it, keeps it in memory for
 * the time the caller asks, and sets it on the ImageView on the main thread. Only the member the project calls.
 */
package com.remote.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public final class UrlImageLoader
{

	private static final class Entry
	{
		final Bitmap bitmap;
		final long loadedAt;

		Entry(Bitmap bitmap, long loadedAt)
		{
			this.bitmap = bitmap;
			this.loadedAt = loadedAt;
		}
	}

	private static final Map<String, Entry> cache = new HashMap<String, Entry>();
	/** The last URL asked for each view, so that a late image does not land on a reused view. */
	private static final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private static final ExecutorService loader = Executors.newFixedThreadPool(2);

	private UrlImageLoader()
	{
	}

	/** Shows placeholderResource, then the image of url; a cached image younger than cacheDuration ms is reused. */
	public static void setUrlImage(final ImageView view, final String url, int placeholderResource, long cacheDuration)
	{
		synchronized (wanted)
		{
			wanted.put(view, url);
		}
		Entry entry;
		synchronized (cache)
		{
			entry = cache.get(url);
		}
		if (entry != null && System.currentTimeMillis() - entry.loadedAt < cacheDuration)
		{
			view.setImageBitmap(entry.bitmap);
			return;
		}
		view.setImageResource(placeholderResource);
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
					cache.put(url, new Entry(bitmap, System.currentTimeMillis()));
				}
				main.post(new Runnable()
				{
					@Override
					public void run()
					{
						synchronized (wanted)
						{
							if (!url.equals(wanted.get(view)))
							{
								return;
							}
						}
						view.setImageBitmap(bitmap);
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
}
