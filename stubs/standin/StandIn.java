package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-ins of outside servers on this machine: each binds the loopback address that
 * stubs/hosts gives its host name, on the port of the URL that the code calls. HTTPS stand-ins use
 * the self-signed certificate that the build makes in target/standin.p12 (see pom.xml), which the
 * test JVM trusts.
 */
public final class StandIn
{
	private static final String KEYSTORE = "target/standin.p12";
	private static final char[] PASSWORD = "standin".toCharArray();

	private StandIn()
	{
	}

	public static HttpServer start(String host, int port, boolean https, HttpHandler handler) throws IOException
	{
		InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(host), port);
		HttpServer server;
		if( https )
		{
			HttpsServer secure = HttpsServer.create(address, 0);
			secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			server = secure;
		}
		else
		{
			server = HttpServer.create(address, 0);
		}
		server.createContext("/", handler);
		server.start();
		return server;
	}

	public static String body(HttpExchange exchange) throws IOException
	{
		try( InputStream in = exchange.getRequestBody() )
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void answer(HttpExchange exchange, int status, String contentType, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try( OutputStream out = exchange.getResponseBody() )
		{
			out.write(bytes);
		}
	}

	private static SSLContext sslContext() throws IOException
	{
		try( InputStream in = new FileInputStream(KEYSTORE) )
		{
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, PASSWORD);
			KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			keys.init(store, PASSWORD);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		}
		catch( IOException e )
		{
			throw e;
		}
		catch( Exception e )
		{
			throw new IOException(e);
		}
	}
}
