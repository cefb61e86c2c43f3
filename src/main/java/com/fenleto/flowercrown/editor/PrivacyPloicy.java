/*
 * Shows the privacy policy in a WebView. It loads the online page when a connected network is
 * reported and the bundled asset copy otherwise. The back image triggers the same back handling as
 * the system back button.
 */
package com.fenleto.flowercrown.editor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class PrivacyPloicy extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.act_privacy_policy);
	     ImageView back = (ImageView) findViewById(R.id.privacy_back);
	     
	     WebView web = (WebView) findViewById(R.id.privacywebview);
	     
	     // Checked once at creation; the page is not switched if connectivity changes later.
	     if (isNetworkAvailable()) {
	         web.loadUrl("http://appmaker.example/privacy-policy.html");
	     } else {
	         web.loadUrl("file:///android_asset/privay-policy.html");
	     }
	     
	     back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, which counts as offline, and a
	 * network that exists but is not connected also counts as offline.
	 */
	private boolean isNetworkAvailable() {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
