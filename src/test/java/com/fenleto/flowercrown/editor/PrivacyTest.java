/*
 * Tests PrivacyPloicy, which loads the hosted policy into its WebView when a network is active and
 * the bundled asset when none is; its back button finishes the screen.
 */
package com.fenleto.flowercrown.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy policy, hosted when online, bundled when offline. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

	private String loaded(PrivacyPloicy policy) {
		// Robolectric records the last URL given to the WebView, so this reads what the screen
		// asked to show without rendering it.
		return shadowOf((WebView) policy.findViewById(R.id.privacywebview)).getLastLoadedUrl();
	}

	@Test
	public void onlineShowsTheHostedPageAndBackCloses() {
		PrivacyPloicy policy = Robolectric.buildActivity(PrivacyPloicy.class).setup().get();
		assertEquals("http://appmaker.example/privacy-policy.html", loaded(policy));
		policy.findViewById(R.id.privacy_back).performClick();
		assertTrue(policy.isFinishing());
	}

	@Test
	public void offlineShowsTheBundledPage() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the screen sees being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		PrivacyPloicy policy = Robolectric.buildActivity(PrivacyPloicy.class).setup().get();
		assertEquals("file:///android_asset/privay-policy.html", loaded(policy));
		// Opening the asset proves the bundled file exists under that exact name, since open
		// throws when it is absent.
		policy.getAssets().open("privay-policy.html").close();
	}
}
