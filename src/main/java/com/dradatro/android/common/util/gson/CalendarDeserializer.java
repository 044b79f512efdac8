/*
 * Gson deserializer that reads a JSON string in MM/dd/yyyy form into a Calendar, using one static
 * SimpleDateFormat shared by every instance and thread. A string the format cannot parse comes out
 * as a JsonParseException wrapping the ParseException.
 */
package com.dradatro.android.common.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarDeserializer implements JsonDeserializer<Calendar> {
	private static final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

	@Override
	public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		try {
			// Starts from the current instant and default zone; setTime then replaces the instant.
			Calendar calendar = Calendar.getInstance();
			// The shared format is not thread-safe, so one parse runs at a time.
			synchronized (format) {
				calendar.setTime(format.parse(json.getAsString()));
			}
			return calendar;
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}
}
