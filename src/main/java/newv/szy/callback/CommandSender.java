/*
 * Sends the given form parameters on a new background thread; the listener receives the parsed
 * reply.
 */
package newv.szy.callback;

import android.content.Context;

import java.util.Map;

public class CommandSender {
	public static void send(Map<String, String> params, ResponseListener listener,Context context){
		new Thread(new RequestTask(context,params,listener)).start();
	}
}
