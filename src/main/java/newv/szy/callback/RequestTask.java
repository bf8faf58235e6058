/*
 * Posts params as a form to the address saved under "http_addr", or to a fixed default when none
 * is saved, after adding langver. The reply's "commandname" and "result" values are parsed as ints
 * and passed to the listener, with the whole map as data.
 */
package newv.szy.callback;

import android.content.Context;
import android.text.TextUtils;

import com.app.core.CommonUtils;

import java.util.Map;

import newv.szy.http.HttpUtil;
import newv.szy.util.PreferenceHelper;

class RequestTask implements Runnable
{
	private final ResponseListener listener;
    private final Map params;
	private final Context context;
	

    RequestTask(Context context, Map map, ResponseListener responselistener)
    {
    	this.context=context;
        params = map;
        listener = responselistener;
    }

    public void run()
    {
    	PreferenceHelper helper = new PreferenceHelper(context);
    	String url=helper.getString("http_addr");
    	if(TextUtils.isEmpty(url))
    		url="http://server.example:9023/goform/RecvCommand";
    	// This writes into the caller's map itself.
    	params.put("langver", CommonUtils.getLocaleCode()+"");//加入语言版本号
    	Map result=HttpUtil.postForm(url, params);
    	// A null reply produces no callback, so waiting tasks fall back to their timeout.
    	if(result!=null)
        try {
        	listener.onResult(Integer.parseInt((String)result.get("commandname")), Integer.parseInt((String)result.get("result")),result);
		} catch (Exception e) {
			// A missing or non-numeric field is printed and swallowed, also leaving the waiter to
			// time out.
			e.printStackTrace();
		}
    }
}
