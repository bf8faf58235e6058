/*
 * Builds request parameter maps for server commands. Each map starts from baseParams, with
 * commandid "7", type "View-CS" and a numeric command name, and then adds that command's fields.
 * Passwords go through PasswordEncoder before being stored.
 */
package newv.szy.params;

import com.app.core.AppConfig;
import com.app.core.SessionManager;
import com.quatevex.crypto.PasswordEncoder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CommandParams {

	public static Map<String, String> userInfoParams(String username) {
		Map<String, String> params = baseParams("1076");
		params.put("username", username);
		return params;
	}

	public static Map<String, String> verifyCodeParams(String username, String code) {
		Map<String, String> params = baseParams("1086");
		params.put("username", username);
		params.put("verifycode", code);
		return params;
	}

	public static Map<String, String> registerParams(String username, String code, String pwd) {
		Map<String, String> params = baseParams("1078");
		params.put("username", username);
		// The OEM id comes from AppConfig's default client code, not from a caller argument.
		params.put("oemid", AppConfig.defaultClientCode);
		params.put("verifycode", code);
		params.put("pwd", PasswordEncoder.encode(pwd));
		return params;
	}

	public static Map<String, String> deviceListParams(LinkedList<String> devices) {
		Map<String, String> params = baseParams("1084");
		// Every id is followed by "&", the last one included, e.g. [A, B] gives "A&B&"; an empty
		// list gives an empty string.
		String devids = "";
		for (String dev : devices) {
			devids += dev;
			devids += "&";
		}
		params.put("devidlist", devids);
		// The username here is the session's device id, not a caller argument; deviceParams does
		// the same.
		params.put("username", SessionManager.getInstance().getDeviceId());
		return params;
	}

	public static Map<String, String> logoutParams(String username) {
		Map<String, String> params = baseParams("1077");
		params.put("username", username);
		return params;
	}

	public static Map<String, String> changePasswordParams(String username, String pwd) {
		Map<String, String> params = baseParams("1083");
		params.put("username", username);
		params.put("newpwd", PasswordEncoder.encode(pwd));
		return params;
	}

	public static Map<String, String> deviceParams(String deviceId) {
		Map<String, String> params = baseParams("1085");
		params.put("devid", deviceId);
		params.put("username", SessionManager.getInstance().getDeviceId());
		return params;
	}

	private static Map<String, String> baseParams(String cmdName) {
		// HashMap, so the order in which the keys are later iterated is not fixed.
		Map<String, String> params = new HashMap<String, String>();
		params.put("commandid", "7");
		params.put("commandname", cmdName);
		params.put("type", "View-CS");
		return params;
	}
}
