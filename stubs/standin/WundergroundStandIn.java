package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Weather Underground's conditions API (http://api.wunderground.com):
 * GET /api/<key>/conditions/q/<lat>,<lng>.json answers {"current_observation":{temp_c, icon,
 * wind_kph, wind_degree}}, computed from the requested position (see conditions).
 */
public final class WundergroundStandIn
{
	public static final String HOST = "api.wunderground.com";

	/**
	 * Unlike the real service, the key in the path is never checked, so any key is accepted.
	 */
	private static final Pattern QUERY = Pattern.compile("/api/[^/]+/conditions/q/(-?[0-9.]+),(-?[0-9.]+)\\.json");

	private WundergroundStandIn()
	{
	}

	/**
	 * Colder, windier and snowier away from the equator: 30 degrees C less 0.5 per degree of
	 * latitude; the wind turns with the longitude.
	 */
	public static JsonObject conditions(double lat, double lng)
	{
		double absLat = Math.abs(lat);
		String icon = absLat >= 60 ? "snow" : absLat >= 45 ? "cloudy" : absLat >= 30 ? "partlycloudy" : absLat >= 15 ? "clear" : "rain";
		JsonObject observation = new JsonObject();
		observation.addProperty("temp_c", Math.round((30.0 - absLat * 0.5) * 10.0) / 10.0);
		observation.addProperty("icon", icon);
		observation.addProperty("wind_kph", Math.round(absLat / 2.0 * 10.0) / 10.0);
		observation.addProperty("wind_degree", (int) Math.floor(lng + 180.0) % 360);
		JsonObject answer = new JsonObject();
		answer.add("current_observation", observation);
		return answer;
	}

	public static HttpServer start() throws IOException
	{
		return StandIn.start(HOST, 80, false, exchange -> {
			Matcher matcher = QUERY.matcher(exchange.getRequestURI().getPath());
			if( matcher.matches() )
			{
				JsonObject answer = conditions(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
				StandIn.answer(exchange, 200, "application/json", answer.toString());
			}
			else
			{
				StandIn.answer(exchange, 404, "application/json", "{\"response\":{\"error\":{\"type\":\"querynotfound\"}}}");
			}
		});
	}
}
