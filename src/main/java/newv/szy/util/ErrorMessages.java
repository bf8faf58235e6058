/*
 * Looks up an error code in a JSON object kept in a string resource; the code becomes the key as
 * text, so 7 is looked up as "7".
 */
package newv.szy.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessages {
	public static String getErrorMessage(Context context,int index){
		String s="";
		try {
			JSONObject json = new JSONObject(context.getResources().getString(R.string.error_messages));
			s = (String) json.get(index+"");
		} catch (JSONException e) {
			e.printStackTrace();
			s = "错误号： " + index;
		}
		
		return s;
	}
}
