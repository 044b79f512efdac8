/*
 * Runs the monitoring agent end to end on Robolectric. A connected WiFi network and a battery at
 * half charge are set up before Tracer.startup. Replies are then fed to
 * BeaconManager.onSendResult, and the effects are read straight from the parm and Events tables
 * through their DbHelpers. The checks cover: skipping events while UEM is off, ignoring a reply of
 * another version, and a reply that turns UEM on and sets the timeout. They also cover storing an
 * event with its session header, removing it once sent, a custom value event, and turning UEM off
 * after three failed updates.
 */
package com.monitor.agent.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.util.DisplayMetrics;

import com.dradatro.android.ProjectTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(ProjectTestRunner.class)
public class BeaconManagerTest
{
	@Test
	public void agentStoresEventsAndAppliesTheServerAnswer()
	{
		Context context = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
		// The test sets the network's type name through reflection; the stored header then carries
		// it as "WiFi".
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		// A level of 50 on a scale of 100 shows up as "0.5" in the stored header.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		Tracer.startup(context);
		// addEvent returns 1 and stores nothing before any server reply has turned UEM on.
		assertEquals("skipped while UEM is off", 1, Tracer.addEvent("Skipped"));

		// A reply whose first value is 2 is of another version, so no tag is set.
		BeaconManager.onSendResult("dynaTrace.c4(2,1,30)", -1, true);
		assertEquals("a reply of another version is ignored", "", Tracer.getTagValue());

		// Spaces around the reply are ignored; this one is accepted and sets a tag beginning
		// "MT0;".
		BeaconManager.onSendResult(" dynaTrace.c4(1,1,25) ", -1, true);
		assertTrue(Tracer.getTagValue().startsWith("MT0;"));
		ParmDbHelper parms = new ParmDbHelper(context);
		Cursor parm = parms.getReadableDatabase().rawQuery("select uemactive, eventtimeout from parm where _id = 1", null);
		assertTrue(parm.moveToFirst());
		assertEquals(1, parm.getInt(0));
		// The reply's 25 is kept in ticks of 10, rounded up: 25 / 10 = 2.5, so 3.
		assertEquals("25 s in ticks of 10, rounded up", 3, parm.getLong(1));
		parm.close();
		parms.close();

		// With UEM on, addEvent returns 0 and stores a row.
		assertEquals(0, Tracer.addEvent("Photo.Taken"));
		EventDbHelper events = new EventDbHelper(context);
		Cursor event = events.getReadableDatabase().rawQuery("select Id, Obcv, Oa from Events", null);
		assertEquals(1, event.getCount());
		event.moveToFirst();
		// The row's Id is what the next reply names to say that this event was sent.
		long id = event.getLong(0);
		assertTrue("the first row carries the session header", event.getString(1).contains("{o:b|c:" + context.getPackageName()));
		assertTrue(event.getString(1).contains("|g:WiFi|"));
		assertTrue(event.getString(1).contains("{o:v|b:"));
		assertTrue(event.getString(1).contains("|g:0.5|"));
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		assertTrue("the screen's size", event.getString(1).contains("|i:" + screen.widthPixels + "|j:" + screen.heightPixels + "|"));
		assertTrue(event.getString(2).startsWith("{o:a|a:Photo.Taken|"));
		event.close();

		// A successful reply for this id removes that row.
		BeaconManager.onSendResult("dynaTrace.c4(1,1,25)", id, true);
		Cursor left = events.getReadableDatabase().rawQuery("select Id from Events", null);
		assertEquals("a sent event is removed", 0, left.getCount());
		left.close();

		assertEquals(0, BeaconManager.addEvent("Altitude", 6, 574));
		Cursor custom = events.getReadableDatabase().rawQuery("select Oa from Events", null);
		assertTrue(custom.moveToFirst());
		// The custom event's fields b and c hold its start (digits) and its end value 574.
		assertTrue("a custom value event keeps its start and its end", custom.getString(0).matches("\\{o:a\\|a:Altitude\\|b:\\d+\\|c:574\\|.*"));
		custom.close();
		events.close();

		for (int i = 0; i < 3; i++)
		{
			// Three failed updates in a row clear the tag.
			BeaconManager.onSendResult("", -1, false);
		}
		assertEquals("three failed state updates turn UEM off", "", Tracer.getTagValue());
	}
}
