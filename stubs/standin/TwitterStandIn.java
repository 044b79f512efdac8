package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for Twitter's OAuth sign-in at https://api.twitter.com (reached through
 * stubs/hosts): /oauth/request_token gives a request token to the registered consumer,
 * /oauth/authorize signs its one user in at once and redirects to the callback with a verifier,
 * /oauth/access_token trades token and verifier for an access token, and
 * /1.1/account/verify_credentials.json answers the user to a holder of one. Anything else is
 * refused with 401.
 */
public final class TwitterStandIn implements HttpHandler
{
	public static final String HOST = "api.twitter.com";
	public static final String USER_NAME = "Alex Berger";

	private final String consumerKey;
	/** request token: its secret, callback and (once authorized) verifier */
	private final Map<String, String[]> requestTokens = new ConcurrentHashMap<String, String[]>();
	/** access token: its secret */
	private final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
	private HttpServer server;

	private TwitterStandIn(String consumerKey)
	{
		this.consumerKey = consumerKey;
	}

	/** Starts the stand-in with one registered app, known by its consumer key. */
	public static TwitterStandIn start(String consumerKey) throws IOException
	{
		TwitterStandIn twitter = new TwitterStandIn(consumerKey);
		twitter.server = StandIn.start(HOST, 443, true, twitter);
		return twitter;
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The access tokens handed out, each with its secret. */
	public Map<String, String> accessTokens()
	{
		return accessTokens;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		StandIn.body(exchange);
		String path = exchange.getRequestURI().getPath();
		Map<String, String> oauth = parameters(exchange.getRequestHeaders().getFirst("Authorization"));
		String token = oauth.get("oauth_token");
		if( "/oauth/authorize".equals(path) )
		{
			token = parameters(exchange.getRequestURI().getRawQuery()).get("oauth_token");
			String[] request = token == null ? null : requestTokens.get(token);
			if( request != null )
			{
				request[2] = UUID.randomUUID().toString();
				exchange.getResponseHeaders().set("Location", request[1] + "?oauth_token=" + token + "&oauth_verifier=" + request[2]);
				StandIn.answer(exchange, 302, "text/html", "");
				return;
			}
		}
		else if( !consumerKey.equals(oauth.get("oauth_consumer_key")) )
		{
			// not the registered app
		}
		else if( "/oauth/request_token".equals(path) && oauth.containsKey("oauth_callback") )
		{
			String secret = UUID.randomUUID().toString();
			token = UUID.randomUUID().toString();
			requestTokens.put(token, new String[] { secret, oauth.get("oauth_callback"), null });
			StandIn.answer(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
			return;
		}
		else if( "/oauth/access_token".equals(path) && token != null && requestTokens.containsKey(token) )
		{
			String[] request = requestTokens.remove(token);
			if( request[2] != null && request[2].equals(oauth.get("oauth_verifier")) )
			{
				String access = UUID.randomUUID().toString();
				String secret = UUID.randomUUID().toString();
				accessTokens.put(access, secret);
				StandIn.answer(exchange, 200, "text/plain", "oauth_token=" + access + "&oauth_token_secret=" + secret + "&user_id=4711&screen_name=alexberger");
				return;
			}
		}
		else if( "/1.1/account/verify_credentials.json".equals(path) && token != null && accessTokens.containsKey(token) )
		{
			StandIn.answer(exchange, 200, "application/json", "{\"id\":4711,\"id_str\":\"4711\",\"name\":\"" + USER_NAME
					+ "\",\"screen_name\":\"alexberger\",\"created_at\":\"Wed Aug 29 17:12:58 +0000 2012\"}");
			return;
		}
		StandIn.answer(exchange, 401, "text/plain", "refused");
	}

	/** The parameters of an OAuth Authorization header or a query, decoded. */
	private static Map<String, String> parameters(String text)
	{
		Map<String, String> parameters = new HashMap<String, String>();
		if( text == null )
		{
			return parameters;
		}
		for( String pair : text.replaceFirst("^OAuth ", "").split("[,&]") )
		{
			String[] parts = pair.trim().split("=", 2);
			if( parts.length == 2 )
			{
				parameters.put(parts[0], URLDecoder.decode(parts[1].replace("\"", ""), StandardCharsets.UTF_8));
			}
		}
		return parameters;
	}
}
