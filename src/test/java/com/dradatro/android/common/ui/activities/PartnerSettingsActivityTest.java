/*
 * Exercises connecting and disconnecting a partner account from PartnerSettingsActivity.
 * offerSignIn must run before the activity asks for sign-in, so that the package manager resolves
 * the authorize action to the sign-in activity. connect plays the round trip. It hands the
 * activity's request for a result to that sign-in activity, feeds the result back, and then waits
 * for the user's connected flag and for the button to be enabled again. The same partner_connect
 * button connects or disconnects, and assertShows checks which one it offers through its label.
 */
package com.dradatro.android.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.android.ProjectTestRunner;
import com.dradatro.android.altimeter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.PartnerSignInStandIn;

/**
 * Partner account: connect goes through the partner's sign-in app and the server's connect call,
 * disconnect through the server's disconnect call.
 */
@RunWith(ProjectTestRunner.class)
public class PartnerSettingsActivityTest extends AccountTestBase
{
	@Test
	public void connectAndDisconnect() throws Exception
	{
		// Connecting needs a user logged in at the backend, so one is registered and logged in
		// first.
		logIn("paul@example.org");
		offerSignIn();
		PartnerSettingsActivity activity = Robolectric.buildActivity(PartnerSettingsActivity.class).setup().get();
		connect(activity);
		assertTrue(backend.calls().contains("/ext/mfp/connect 200"));

		// Now that the account is connected, the same button disconnects it.
		activity.findViewById(R.id.partner_connect).performClick();
		await(() -> !user().isJalriNoConnected.get());
		assertFalse(user().isJalriNoConnected.get());
		assertTrue(backend.calls().contains("/ext/mfp/disconnect 200"));
		// The flag and the button's enabled state are awaited separately before assertShows reads
		// the labels.
		await(() -> activity.findViewById(R.id.partner_connect).isEnabled());
		assertShows(activity, R.string.partner_disconnected, R.string.partner_connect);

		// Connecting again shows that a disconnected account can be reconnected from the same
		// screen.
		connect(activity);
	}

	@Test
	public void tokensWithPaddingAreKeptWhole() throws Exception
	{
		// No login here, because only authorize's handling of the returned URI is under test. The
		// authorize action must still resolve, so the sign-in activity is registered.
		offerSignIn();
		PartnerSettingsActivity activity = Robolectric.buildActivity(PartnerSettingsActivity.class).setup().get();
		final JSONObject[] answer = new JSONObject[1];
		// The callback stores the parsed JSON in the array; null is passed as the third argument.
		activity.authorize("diary", response -> answer[0] = response, null);
		ShadowActivity.IntentForResult authorize = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		// The result URI is the redirect_uri the app sent, plus query tokens ending in '=' padding
		// that must come back unchanged.
		Shadows.shadowOf(activity).receiveResult(authorize.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(
				authorize.intent.getStringExtra("redirect_uri") + "?access_token=YWNjZXNzMQ==&refresh_token=cmVmcmVzaDE=")));
		assertEquals("YWNjZXNzMQ==", answer[0].getString("access_token"));
		assertEquals("cmVmcmVzaDE=", answer[0].getString("refresh_token"));
	}

	/** Installs the partner's sign-in app (its stand-in). */
	private static void offerSignIn()
	{
		// Adds the sign-in activity to the package manager with an intent filter for the authorize
		// action, so an implicit intent with that action resolves to it.
		ComponentName signIn = new ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), PartnerSignInStandIn.class);
		Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(signIn);
		Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(signIn,
				new IntentFilter("com.jalrino.android.login.AUTHORIZE"));
	}

	private void connect(PartnerSettingsActivity activity) throws Exception
	{
		activity.findViewById(R.id.partner_connect).performClick();
		ShadowActivity.IntentForResult authorize = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.jalrino.android.login.AUTHORIZE", authorize.intent.getAction());
		// A copy of the request intent starts the sign-in activity, which sets its result code and
		// intent during setup. Both are then delivered back to the settings activity as its
		// activity result.
		Activity partner = Robolectric.buildActivity(PartnerSignInStandIn.class, new android.content.Intent(authorize.intent)).setup().get();
		Shadows.shadowOf(activity).receiveResult(authorize.intent, Shadows.shadowOf(partner).getResultCode(), Shadows.shadowOf(partner).getResultIntent());
		await(() -> user().isJalriNoConnected.get());
		await(() -> activity.findViewById(R.id.partner_connect).isEnabled());
		assertShows(activity, R.string.partner_connected, R.string.partner_disconnect);
	}

	/**
	 * state is the expected string resource for the status text, and label is the one for the
	 * button's text.
	 */
	private static void assertShows(PartnerSettingsActivity activity, int state, int label)
	{
		assertEquals(activity.getString(state), ((TextView) activity.findViewById(R.id.partner_state)).getText().toString());
		assertEquals(activity.getString(label), ((Button) activity.findViewById(R.id.partner_connect)).getText().toString());
	}
}
