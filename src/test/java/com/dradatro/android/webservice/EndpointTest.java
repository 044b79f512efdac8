/*
 * Checks two webservice helpers without Android. Endpoint.resolvePath fills an endpoint's path
 * from an argument array, and GzipResponseEntity wraps an HTTP entity whose body is gzip-packed.
 * Reading its content gives the unpacked bytes, and it reports its length as unknown.
 */
package com.dradatro.android.webservice;

import static org.junit.Assert.assertEquals;

import com.dradatro.android.webservice.endpoint.Endpoint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.apache.http.entity.ByteArrayEntity;
import org.junit.Test;

public class EndpointTest
{
	@Test
	public void leaderboardPathTakesItsArguments()
	{
		// The arguments fill the path in their given order: "altitude" then "weekly".
		assertEquals("/leaderboard/altitude/weekly/statistics",
				Endpoint.resolvePath(Endpoint.LEADERBOARD_STATISTICS, new String[] { "altitude", "weekly" }));
		// The login path takes no arguments, so the extra one is dropped.
		assertEquals("/auth/login", Endpoint.resolvePath(Endpoint.LOGIN, new String[] { "ignored" }));
	}

	@Test
	public void gzipAnswerIsReadUnpacked() throws Exception
	{
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		// Closing the gzip stream writes its trailer. The bytes are only read after the try block,
		// or the stream would be cut short.
		try( GZIPOutputStream gzip = new GZIPOutputStream(packed) )
		{
			gzip.write("{\"userId\":7}".getBytes(StandardCharsets.UTF_8));
		}
		GzipResponseEntity entity = new GzipResponseEntity(new ByteArrayEntity(packed.toByteArray()));
		try( InputStream in = entity.getContent() )
		{
			assertEquals("{\"userId\":7}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// The unpacked size is not known up front, so the length is -1, unlike the packed entity's
		// byte count.
		assertEquals(-1L, entity.getContentLength());
	}
}
