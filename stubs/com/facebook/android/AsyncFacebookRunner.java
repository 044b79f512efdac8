package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in of the old Facebook SDK's background runner: each request is a GET to the Graph
 * stand-in at graph.facebook.com with the session's token, on its own thread; the listener gets
 * the raw reply, the Graph error as a FacebookError, or the I/O failure.
 */
public class AsyncFacebookRunner
{
	private final Facebook facebook;

	public interface RequestListener
	{
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook)
	{
		this.facebook = facebook;
	}

	public void request(String graphPath, RequestListener listener)
	{
		request(graphPath, new Bundle(), listener);
	}

	public void request(final String graphPath, final Bundle parameters, final RequestListener listener)
	{
		send(graphPath, parameters, listener, false);
	}

	/**
	 * Ends the session: the Graph stand-in expires the token (as the SDK's logout has the server
	 * do), the session drops it, and the listener hears the reply, whatever it is, as onComplete.
	 */
	public void logout(Context context, RequestListener listener)
	{
		// The context goes unused, so no cookies are cleared, unlike the SDK's logout, which
		// clears them before ending the session.
		Bundle parameters = new Bundle();
		parameters.putString("method", "delete");
		send("me/permissions", parameters, listener, true);
	}

	private void send(final String graphPath, final Bundle parameters, final RequestListener listener, final boolean logout)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					String response = get(graphPath, parameters);
					if( logout )
					{
						facebook.setAccessToken(null);
						facebook.setAccessExpires(0);
					}
					FacebookError error = logout ? null : error(response);
					if( error != null )
					{
						listener.onFacebookError(error, null);
					}
					else
					{
						listener.onComplete(response, null);
					}
				}
				catch( FileNotFoundException e )
				{
					listener.onFileNotFoundException(e, null);
				}
				catch( MalformedURLException e )
				{
					listener.onMalformedURLException(e, null);
				}
				catch( IOException e )
				{
					listener.onIOException(e, null);
				}
			}
		}.start();
	}

	private String get(String graphPath, Bundle parameters) throws IOException
	{
		StringBuilder url = new StringBuilder(Facebook.GRAPH_BASE_URL).append(graphPath).append("?format=json");
		if( facebook.getAccessToken() != null )
		{
			url.append("&access_token=").append(URLEncoder.encode(facebook.getAccessToken(), "UTF-8"));
		}
		for( String key : parameters.keySet() )
		{
			url.append('&').append(key).append('=').append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		try
		{
			int status = connection.getResponseCode();
			if( status == HttpURLConnection.HTTP_NOT_FOUND )
			{
				throw new FileNotFoundException(url.toString());
			}
			try( InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream() )
			{
				return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		finally
		{
			connection.disconnect();
		}
	}

	private static FacebookError error(String response)
	{
		try
		{
			JSONObject error = new JSONObject(response).optJSONObject("error");
			return error == null ? null : new FacebookError(error.optString("message"), error.optInt("code"));
		}
		catch( JSONException e )
		{
			return null;
		}
	}
}
