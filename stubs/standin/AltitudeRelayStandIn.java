package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

/**
 * Stand-in for the altitude relay (https://altitude-relay.example): POST /elevation with
 * {"lat":..,"lng":..} answers the elevation in metres as a bare integer; POST /bulk with
 * {"_json":[{"lat":..,"lng":..},...]} answers [{"lat":"..","lng":"..","alt":..},...] in request
 * order. The elevation is a simple function of the position (see elevation).
 */
public final class AltitudeRelayStandIn
{
	public static final String HOST = "altitude-relay.example";

	private AltitudeRelayStandIn()
	{
	}

	/**
	 * 20 m per degree of latitude plus 10 m per degree of longitude, e.g. 47.8, 13.04 gives 1086.
	 */
	public static int elevation(double lat, double lng)
	{
		return (int) Math.round(Math.abs(lat) * 20.0 + Math.abs(lng) * 10.0);
	}

	public static HttpServer start() throws IOException
	{
		return StandIn.start(HOST, 443, true, exchange -> {
			String path = exchange.getRequestURI().getPath();
			JsonElement request;
			try
			{
				request = JsonParser.parseString(StandIn.body(exchange));
			}
			catch( RuntimeException e )
			{
				request = null;
			}
			if( !"POST".equals(exchange.getRequestMethod()) || request == null || !request.isJsonObject() )
			{
				StandIn.answer(exchange, 400, "text/plain", "bad request");
			}
			else if( "/elevation".equals(path) )
			{
				JsonObject position = request.getAsJsonObject();
				int alt = elevation(position.get("lat").getAsDouble(), position.get("lng").getAsDouble());
				StandIn.answer(exchange, 200, "text/plain", String.valueOf(alt));
			}
			else if( "/bulk".equals(path) )
			{
				JsonArray answer = new JsonArray();
				for( JsonElement entry : request.getAsJsonObject().getAsJsonArray("_json") )
				{
					double lat = entry.getAsJsonObject().get("lat").getAsDouble();
					double lng = entry.getAsJsonObject().get("lng").getAsDouble();
					JsonObject item = new JsonObject();
					item.addProperty("lat", String.valueOf(lat));
					item.addProperty("lng", String.valueOf(lng));
					item.addProperty("alt", elevation(lat, lng));
					answer.add(item);
				}
				StandIn.answer(exchange, 200, "application/json", answer.toString());
			}
			else
			{
				StandIn.answer(exchange, 404, "text/plain", "not found");
			}
		});
	}
}
