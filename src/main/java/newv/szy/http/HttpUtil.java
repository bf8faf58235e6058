/*
 * HTTP helpers. httpGet fetches through an Apache DefaultHttpClient and returns the UTF-8 body.
 * httpPost sends GB2312 text through HttpURLConnection and decodes the GB2312 reply. postForm
 * serializes a map into a body, posts it with httpPost and parses the reply with ValidationUtils.
 * Both transports use a 5-second connect timeout and a 4-second read timeout.
 */
package newv.szy.http;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import newv.szy.util.ValidationUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	/**
	 * Returns the body only on status 200; any other status logs the body and returns null. The
	 * client is shut down in finally on every path.
	 */
	public static String httpGet(String url) throws IOException {
		DefaultHttpClient client = createClient();
		try {
			HttpGet get = new HttpGet(url);
			HttpResponse resp = client.execute(get);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(resp.getEntity(), "UTF-8");
			} else {
				Log.e("", EntityUtils.toString(resp.getEntity(), "UTF-8"));
			}
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	public static String httpPost(String svrUrl, String body) throws Exception {
		Log.d("HttpUtil", "http send:" + (body == null ? 0 : body.length()) + " chars");
		// A null URL or body is rejected before any connection is opened.
		if (null == svrUrl) {
			throw new Exception("请求地址为空");
		} else if (null == body) {
			throw new Exception("请求内容为空");
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(svrUrl).openConnection();
		conn.setRequestMethod("POST");
		// The body is encoded as GB2312, and Content-Length is the byte count, not the char count.
		byte[] data = body.getBytes("GB2312");
		conn.setRequestProperty("Content-Type", "text/plain;charset=GB2312");
		conn.setRequestProperty("Content-Length", data.length + "");
		conn.setRequestProperty("Content-Language", "en-US");

		conn.setConnectTimeout(5000);
		conn.setReadTimeout(4000);
		conn.setUseCaches(false);

		conn.setDoInput(true);
		conn.setDoOutput(true);

		OutputStream os = conn.getOutputStream();
		os.write(data);
		os.flush();
		os.close();

		InputStream is = conn.getInputStream();
		StringBuffer sb = new StringBuffer();
		int ch = 0;
		// Reads one byte at a time, storing each value 0–255 as a single char, so multi-byte
		// characters stay split until they are re-decoded below.
		while (ch != -1) {
			ch = is.read();
			if (ch != -1) {
				sb.append((char) ch);
			}
		}
		is.close();
		// Bytes were collected one per char, so re-decode them as GB2312
		String resp = new String(sb.toString().getBytes("iso-8859-1"), "GB2312");
		Log.d("HttpUtil", "http recv:" + resp);
		return resp;
	};

	/**
	 * Every request from this client carries a JSON Content-Type header by default.
	 */
	private static DefaultHttpClient createClient() {
		HttpParams params = new BasicHttpParams();
		List<BasicHeader> headers = new ArrayList<BasicHeader>();
		headers.add(new BasicHeader("Content-Type", "application/json; charset=utf-8"));
		params.setParameter(ClientPNames.DEFAULT_HEADERS, headers);
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 4000);
		return new DefaultHttpClient(params);
	}

	// Sends the parameters as "?key=value@key=value", trying at most twice
	public static Map<String, String> postForm(String url, Map<String, String> params) {
		// Only an exception causes the second attempt. Null or empty params skip the body, so both
		// passes fall through and null is returned.
		for (int i = 0; i < 2; i++) {
			try {
				if (params != null && params.size() > 0) {
					String qs = "?";
					int count = params.entrySet().size();
					for (Entry<String, String> param : params.entrySet()) {
						// E.g. {a=1, b=2} gives "?a=1@b=2"; the pair order follows the map's
						// iteration order.
						qs += param.getKey() + "=" + param.getValue();
						count--;
						if (count > 0) {
							qs += "@";
						}
					}
					String result = httpPost(url, qs);
					return ValidationUtils.parseQuery(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
