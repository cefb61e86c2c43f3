/*
 * Stores the application Context in a static field when the app process starts.
 */
package photoart.media;

import android.app.Application;
import android.content.Context;

public class ApplicationLoader extends Application {
	public static Context applicationContext;

	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = getApplicationContext();
	}
}
