package standin;

import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsData;
import at.dradatro.server.comm.resources.data.user.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small working replacement of the app's backend at https://api.peakview.example:443/webapps/services
 * (reached through stubs/hosts). It keeps users, sessions, avatars, leaderboard scores, app settings
 * and notifications in memory and answers each call of the web service client from them. Every
 * request must carry an X-Auth-Token that is the SHA-1 of "--key--secret--date--" over its X-App-Key,
 * the app secret and its X-Date, else 401. Logins open a session (cookie JSESSIONID), which the calls
 * on the user's data need, else 401. A Facebook login, and a registration's Facebook token, is checked
 * with the Graph stand-in (me).
 */
public final class BackendStandIn implements HttpHandler
{
	public static final String HOST = "api.peakview.example";
	public static final String BASE = "/webapps/services";
	private static final String URL = "https://" + HOST + ":443" + BASE;
	private static final String GRAPH_ME = "https://graph.facebook.com/me?fields=id,first_name,last_name&access_token=";
	private static final Pattern AVATAR = Pattern.compile("/users/(\\d+)/avatar");
	private static final Pattern LEADERBOARD = Pattern.compile("/leaderboard/([^/]+)/([^/]+)/statistics");

	/** A registered user: the registration data, the Facebook id, the avatar and the partner link. */
	private static final class Account
	{
		final long id;
		final RegisterUserRequest data;
		long fbUserId;
		byte[] avatar;
		int avatarVersion;
		boolean partnerConnected;

		Account(long id, RegisterUserRequest data)
		{
			this.id = id;
			this.data = data;
		}
	}

	private final String appSecret;
	private final Gson gson = new Gson();
	private final Map<Long, Account> accounts = new ConcurrentHashMap<Long, Account>();
	private final Map<String, Long> sessions = new ConcurrentHashMap<String, Long>();
	/** Scores per board ("appId/type"), by user id. */
	private final Map<String, Map<Long, Float>> boards = new ConcurrentHashMap<String, Map<Long, Float>>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final List<JsonObject> posts = Collections.synchronizedList(new ArrayList<JsonObject>());
	private final JsonArray notifications = new JsonArray();
	private final JsonObject settings = new JsonObject();
	private long nextUserId = 1;
	private HttpServer server;

	private BackendStandIn(String appSecret)
	{
		this.appSecret = appSecret;
		settings.addProperty("maxGpsPositionAge", 10);
		settings.addProperty("gpsLostTimeout", 30);
		settings.addProperty("maxValidGpsAccuracy", 163);
		settings.addProperty("useDradatroElevationService", true);
		settings.addProperty("weatherCacheTimeout", 3600);
	}

	/** Starts the backend on port 443 (HTTPS) of its host; appSecret is the APP_SECRET of the app's manifest. */
	public static BackendStandIn start(String appSecret) throws IOException
	{
		BackendStandIn backend = new BackendStandIn(appSecret);
		backend.server = StandIn.start(HOST, 443, true, backend);
		return backend;
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The calls answered so far, as "path status", in order. */
	public List<String> calls()
	{
		return calls;
	}

	/** Ends every session, as when they time out on the server. */
	public void expireSessions()
	{
		sessions.clear();
	}

	/** Enters a score on a board ("appId/type") for a user, who need not be registered. */
	public void score(String board, long userId, float score)
	{
		boards.computeIfAbsent(board, b -> new ConcurrentHashMap<Long, Float>()).put(userId, score);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		path = path.startsWith(BASE) ? path.substring(BASE.length()) : path;
		int status;
		try
		{
			status = answer(exchange, path);
		}
		catch( RuntimeException e )
		{
			status = send(exchange, 400, error(String.valueOf(e)));
		}
		calls.add(path + " " + status);
	}

	private int answer(HttpExchange exchange, String path) throws IOException
	{
		if( exchange.getRequestMethod().equals("GET") && AVATAR.matcher(path).matches() )
		{
			return avatarImage(exchange, path);
		}
		if( !signed(exchange) )
		{
			return send(exchange, 401, error("wrong X-Auth-Token"));
		}
		String method = exchange.getRequestMethod();
		byte[] raw = readAll(exchange.getRequestBody());
		if( method.equals("GET") && path.equals("/settings/apps") )
		{
			return send(exchange, 200, settings);
		}
		if( method.equals("GET") && path.equals("/apps/me") )
		{
			JsonObject me = new JsonObject();
			me.add("notifications", notifications);
			return send(exchange, 200, me);
		}
		if( !method.equals("POST") )
		{
			return send(exchange, 405, error(method));
		}
		String text = new String(raw, StandardCharsets.UTF_8);
		JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
		switch( path )
		{
			case "/auth/register":
				return register(exchange, gson.fromJson(body, RegisterUserRequest.class), string(body, "fbAccessToken"));
			case "/auth/login":
				return login(exchange, find(string(body, "email"), 0), string(body, "password"));
			case "/auth/loginFb":
				return loginFacebook(exchange, string(body, "accessToken"));
			case "/auth/checkUserExist":
			{
				JsonObject answer = new JsonObject();
				answer.addProperty("exists", find(string(body, "email"), body.has("fbUserId") ? body.get("fbUserId").getAsLong() : 0) != null);
				return send(exchange, 200, answer);
			}
			case "/auth/resetPassword":
				return find(string(body, "email"), 0) == null ? send(exchange, 404, error("unknown e-mail")) : send(exchange, 200, new JsonObject());
			default:
				break;
		}
		Account account = session(exchange);
		if( account == null )
		{
			return send(exchange, 401, error("no session"));
		}
		Matcher avatar = AVATAR.matcher(path);
		Matcher leaderboard = LEADERBOARD.matcher(path);
		if( path.equals("/users/me") )
		{
			return send(exchange, 200, me(account));
		}
		if( avatar.matches() )
		{
			return uploadAvatar(exchange, account, Long.parseLong(avatar.group(1)), raw);
		}
		if( leaderboard.matches() )
		{
			return leaderboard(exchange, account, leaderboard.group(1) + "/" + leaderboard.group(2), body);
		}
		if( path.equals("/ext/mfp/connect") || path.equals("/ext/mfp/disconnect") )
		{
			boolean connect = path.endsWith("/connect");
			if( connect && string(body, "accessToken") == null && string(body, "authorizationCode") == null )
			{
				return send(exchange, 400, error("no partner token"));
			}
			account.partnerConnected = connect;
			return send(exchange, 200, new JsonObject());
		}
		if( path.startsWith("/socialMedia/v2/sportSession/") )
		{
			posts.add(body);
			JsonObject answer = new JsonObject();
			if( path.endsWith("/facebook") )
			{
				// The client posts the returned fields itself to the returned URL, with its token.
				JsonObject post = body.has("parameters") ? body.getAsJsonObject("parameters").deepCopy() : new JsonObject();
				post.addProperty("caption", string(body, "postKey"));
				answer.addProperty("url", "https://graph.facebook.com/me/feed");
				answer.add("post", post);
			}
			else
			{
				// Google+ and Twitter: the text to share (the post's own message, or its key and badge) and its link.
				JsonObject parameters = body.has("parameters") ? body.getAsJsonObject("parameters") : new JsonObject();
				String message = string(parameters, "message");
				answer.addProperty("message", message != null ? message : string(body, "postKey") + " " + string(parameters, "badgeName"));
				answer.addProperty("url", "http://" + HOST + "/posts/" + posts.size());
			}
			return send(exchange, 200, answer);
		}
		return send(exchange, 404, error("unknown path " + path));
	}

	private boolean signed(HttpExchange exchange)
	{
		String key = exchange.getRequestHeaders().getFirst("X-App-Key");
		String date = exchange.getRequestHeaders().getFirst("X-Date");
		String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
		if( key == null || date == null || token == null )
		{
			return false;
		}
		try
		{
			byte[] digest = MessageDigest.getInstance("SHA1").digest(("--" + key + "--" + appSecret + "--" + date + "--").getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for( byte b : digest )
			{
				hex.append(String.format("%02x", b));
			}
			return hex.toString().equals(token);
		}
		catch( Exception e )
		{
			return false;
		}
	}

	/** With a Facebook token, the account keeps the token's Facebook user, as a Facebook login would. */
	private synchronized int register(HttpExchange exchange, RegisterUserRequest data, String fbAccessToken) throws IOException
	{
		if( data.getEmail() == null || data.getPassword() == null )
		{
			return send(exchange, 400, error("e-mail and password needed"));
		}
		if( find(data.getEmail(), 0) != null )
		{
			// The registration screens read 460 as "user exists".
			return send(exchange, 460, error("user exists"));
		}
		JsonObject person = fbAccessToken == null ? null : facebookPerson(exchange, fbAccessToken);
		if( fbAccessToken != null && person == null )
		{
			return exchange.getResponseCode();
		}
		Account account = new Account(nextUserId++, data);
		account.fbUserId = person == null ? 0 : person.get("id").getAsLong();
		accounts.put(account.id, account);
		JsonObject answer = new JsonObject();
		answer.addProperty("userId", account.id);
		return send(exchange, 200, answer);
	}

	private int login(HttpExchange exchange, Account account, String password) throws IOException
	{
		if( account == null || !account.data.getPassword().equals(password) )
		{
			return send(exchange, 401, error("wrong e-mail or password"));
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, account.id);
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=" + BASE);
		JsonObject answer = new JsonObject();
		answer.addProperty("userId", account.id);
		answer.addProperty("userActivated", true);
		return send(exchange, 200, answer);
	}

	/** A Facebook user seen the first time gets an account. */
	private synchronized int loginFacebook(HttpExchange exchange, String token) throws IOException
	{
		JsonObject person = facebookPerson(exchange, token);
		if( person == null )
		{
			return exchange.getResponseCode();
		}
		long fbUserId = person.get("id").getAsLong();
		Account account = find(null, fbUserId);
		if( account == null )
		{
			RegisterUserRequest data = new RegisterUserRequest();
			data.setFirstName(string(person, "first_name"));
			data.setLastName(string(person, "last_name"));
			data.setPassword(UUID.randomUUID().toString());
			account = new Account(nextUserId++, data);
			account.fbUserId = fbUserId;
			accounts.put(account.id, account);
		}
		return login(exchange, account, account.data.getPassword());
	}

	/** Asks the Graph stand-in whose token it is; when it can't tell, answers the error itself and gives null. */
	private JsonObject facebookPerson(HttpExchange exchange, String token) throws IOException
	{
		try
		{
			HttpURLConnection graph = (HttpURLConnection) new URL(GRAPH_ME + URLEncoder.encode(String.valueOf(token), "UTF-8")).openConnection();
			if( token == null || graph.getResponseCode() != 200 )
			{
				send(exchange, 401, error("Facebook token not accepted"));
				return null;
			}
			try( InputStream in = graph.getInputStream() )
			{
				return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
			}
		}
		catch( IOException e )
		{
			send(exchange, 502, error("Facebook not reached: " + e));
			return null;
		}
	}

	private JsonObject me(Account account)
	{
		RegisterUserRequest data = account.data;
		UserData user = new UserData();
		user.setCountryCode(data.getCountryCode());
		user.setGender(data.getGender());
		user.setBirthday(data.getBirthday());
		user.setFirstName(data.getFirstName());
		user.setLastName(data.getLastName());
		user.setHeight(data.getHeight());
		user.setWeight(data.getWeight());
		user.setUnit(data.getUnit());
		user.setAvatarUrl(avatarUrl(account));
		JsonObject userSettings = new JsonObject();
		userSettings.addProperty("jalriNoConnected", account.partnerConnected);
		JsonObject userInfo = new JsonObject();
		userInfo.add("userData", gson.toJsonTree(user));
		userInfo.add("userSettings", userSettings);
		JsonObject me = new JsonObject();
		me.add("userInfo", userInfo);
		me.add("notifications", notifications);
		me.add("trainingPlans", new JsonArray());
		me.add("competitions", new JsonArray());
		return me;
	}

	private int uploadAvatar(HttpExchange exchange, Account account, long userId, byte[] raw) throws IOException
	{
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		if( userId != account.id || at < 0 )
		{
			return send(exchange, userId != account.id ? 403 : 400, error("not your avatar, or not multipart"));
		}
		// The first part of the multipart body is the image: from after its headers to the next boundary.
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0];
		int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
		int end = body.indexOf("\r\n" + boundary, start);
		if( start < 4 || end < 0 )
		{
			return send(exchange, 400, error("no file part"));
		}
		String partHeaders = body.substring(body.indexOf(boundary), start).toLowerCase();
		if( !partHeaders.contains("name=\"avatar\"") || !partHeaders.contains("content-type: image/") )
		{
			return send(exchange, 415, error("the part \"avatar\" must be an image"));
		}
		account.avatar = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
		account.avatarVersion++;
		JsonObject answer = new JsonObject();
		answer.addProperty("avatarUrl", avatarUrl(account));
		return send(exchange, 200, answer);
	}

	private int avatarImage(HttpExchange exchange, String path) throws IOException
	{
		Matcher avatar = AVATAR.matcher(path);
		Account account = avatar.matches() ? accounts.get(Long.parseLong(avatar.group(1))) : null;
		if( account == null || account.avatar == null )
		{
			return send(exchange, 404, error("no avatar"));
		}
		exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		exchange.sendResponseHeaders(200, account.avatar.length);
		try( OutputStream out = exchange.getResponseBody() )
		{
			out.write(account.avatar);
		}
		return 200;
	}

	private String avatarUrl(Account account)
	{
		return account.avatar == null ? null : URL + "/users/" + account.id + "/avatar?v=" + account.avatarVersion;
	}

	/**
	 * Ranks the board by score, highest first (the user at 0 when he has none), and answers the
	 * ranks from rangeTop to rangeBottom and those within ranksAroundUser of the user's own.
	 */
	private int leaderboard(HttpExchange exchange, Account account, String board, JsonObject body) throws IOException
	{
		Map<Long, Float> scores = new HashMap<Long, Float>(boards.getOrDefault(board, Collections.<Long, Float>emptyMap()));
		scores.putIfAbsent(account.id, 0f);
		List<Map.Entry<Long, Float>> ranked = new ArrayList<Map.Entry<Long, Float>>(scores.entrySet());
		ranked.sort((a, b) -> Float.compare(b.getValue(), a.getValue()));
		int userRank = 0;
		while( ranked.get(userRank).getKey() != account.id )
		{
			userRank++;
		}
		userRank++;
		int top = integer(body, "rangeTop", 1);
		int bottom = integer(body, "rangeBottom", 0);
		int around = integer(body, "ranksAroundUser", -1);
		JsonArray entries = new JsonArray();
		JsonObject answer = new JsonObject();
		for( int rank = 1; rank <= ranked.size(); rank++ )
		{
			JsonElement entry = gson.toJsonTree(entry(ranked.get(rank - 1), rank));
			if( (rank >= top && rank <= bottom) || Math.abs(rank - userRank) <= around )
			{
				entries.add(entry);
			}
			if( rank == userRank )
			{
				answer.add("userEntry", entry);
			}
		}
		answer.add("entries", entries);
		return send(exchange, 200, answer);
	}

	private LeaderboardStatisticsData entry(Map.Entry<Long, Float> score, int rank)
	{
		Account account = accounts.get(score.getKey());
		LeaderboardStatisticsData entry = new LeaderboardStatisticsData();
		entry.setUserId(score.getKey().intValue());
		entry.setRank(rank);
		entry.setScore(score.getValue());
		entry.setIsFriend(false);
		entry.setName(account == null ? "User " + score.getKey() : account.data.getFirstName() + " " + account.data.getLastName());
		entry.setAvatarUrl(account == null ? null : avatarUrl(account));
		return entry;
	}

	private Account session(HttpExchange exchange)
	{
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		for( String cookie : cookies == null ? Collections.<String>emptyList() : cookies )
		{
			for( String part : cookie.split(";") )
			{
				String[] pair = part.trim().split("=", 2);
				Long id = pair.length == 2 && pair[0].equals("JSESSIONID") ? sessions.get(pair[1]) : null;
				if( id != null )
				{
					return accounts.get(id);
				}
			}
		}
		return null;
	}

	private Account find(String email, long fbUserId)
	{
		for( Account account : accounts.values() )
		{
			if( (email != null && email.equalsIgnoreCase(account.data.getEmail())) || (fbUserId != 0 && fbUserId == account.fbUserId) )
			{
				return account;
			}
		}
		return null;
	}

	private static String string(JsonObject body, String name)
	{
		return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
	}

	private static int integer(JsonObject body, String name, int missing)
	{
		return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : missing;
	}

	private static JsonObject error(String message)
	{
		JsonObject error = new JsonObject();
		error.addProperty("error", message);
		return error;
	}

	private static int send(HttpExchange exchange, int status, JsonObject body) throws IOException
	{
		StandIn.answer(exchange, status, "application/json; charset=UTF-8", body.toString());
		return status;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try( InputStream stream = in )
		{
			return stream.readAllBytes();
		}
	}
}
