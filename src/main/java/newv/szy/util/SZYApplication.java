/*
 * Application subclass that publishes itself as a static singleton in onCreate and keeps a mode
 * and a counter in memory for the life of the process.
 */
package newv.szy.util;

import android.app.Application;

public class SZYApplication extends Application {

	private static SZYApplication mInstance;
	private int mode = 0;
	private int count=0;
	
	public static SZYApplication getInstance() {
		return mInstance;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Until this line runs, getInstance returns null.
		mInstance = this;
	}
	
	

}
