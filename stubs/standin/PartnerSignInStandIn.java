package standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.UUID;

/**
 * Plain stand-in for the JalriNo partner app's sign-in (the com.jalrino.android.login.AUTHORIZE
 * activity): it signs the user in at once and answers on the redirect URI with new tokens.
 */
public class PartnerSignInStandIn extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String redirect = getIntent().getStringExtra("redirect_uri");
		setResult(RESULT_OK, new Intent().setData(Uri.parse(redirect + "?access_token=" + UUID.randomUUID() + "&refresh_token=" + UUID.randomUUID())));
		finish();
	}
}
