package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google's reverse geocoding (https://maps.googleapis.com/maps/api/geocode/json):
 * latlng=<lat>,<lng> answers the nearest place of a small table as {status, results:[{
 * formatted_address, address_components:[{short_name, types}]}]}; farther than 100 km from all of
 * them it answers ZERO_RESULTS.
 */
public final class GeocodingStandIn
{
	public static final String HOST = "maps.googleapis.com";

	/** name, region, country code, country, latitude, longitude */
	private static final Object[][] PLACES = {
		{ "Salzburg", "Salzburg", "AT", "Austria", 47.8095, 13.0550 },
		{ "Innsbruck", "Tyrol", "AT", "Austria", 47.2692, 11.4041 },
		{ "Vienna", "Vienna", "AT", "Austria", 48.2082, 16.3738 },
		{ "Munich", "Bavaria", "DE", "Germany", 48.1351, 11.5820 },
		{ "Zermatt", "Valais", "CH", "Switzerland", 46.0207, 7.7491 },
		{ "Denver", "Colorado", "US", "United States", 39.7392, -104.9903 },
	};

	private GeocodingStandIn()
	{
	}

	public static HttpServer start() throws IOException
	{
		return StandIn.start(HOST, 443, true, exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String latlng = null;
			for( String pair : query == null ? new String[0] : query.split("&") )
			{
				if( pair.startsWith("latlng=") )
				{
					latlng = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
				}
			}
			JsonObject answer = new JsonObject();
			if( !"/maps/api/geocode/json".equals(exchange.getRequestURI().getPath()) || latlng == null || latlng.split(",").length != 2 )
			{
				answer.addProperty("status", "INVALID_REQUEST");
				StandIn.answer(exchange, 400, "application/json", answer.toString());
				return;
			}
			double lat = Double.parseDouble(latlng.split(",")[0]);
			double lng = Double.parseDouble(latlng.split(",")[1]);
			Object[] nearest = null;
			double nearestKm = Double.MAX_VALUE;
			for( Object[] place : PLACES )
			{
				double km = distanceKm(lat, lng, (Double) place[4], (Double) place[5]);
				if( km < nearestKm )
				{
					nearestKm = km;
					nearest = place;
				}
			}
			JsonArray results = new JsonArray();
			if( nearestKm <= 100.0 )
			{
				JsonArray components = new JsonArray();
				components.add(component((String) nearest[0], "locality"));
				components.add(component((String) nearest[1], "administrative_area_level_1"));
				components.add(component((String) nearest[2], "country"));
				JsonObject result = new JsonObject();
				result.addProperty("formatted_address", nearest[0] + ", " + nearest[1] + ", " + nearest[3]);
				result.add("address_components", components);
				results.add(result);
			}
			answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
			answer.add("results", results);
			StandIn.answer(exchange, 200, "application/json", answer.toString());
		});
	}

	private static JsonObject component(String shortName, String type)
	{
		JsonArray types = new JsonArray();
		types.add(type);
		types.add("political");
		JsonObject component = new JsonObject();
		component.addProperty("short_name", shortName);
		component.add("types", types);
		return component;
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2)
	{
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
