/*
 * Static checks and parsers for input: a phone-number shape test, a three-level password score, a
 * parser for ?key=value@key=value strings and a scanner that pulls numbered Wi-Fi entries out of a
 * text reply.
 */
package newv.szy.util;

import android.text.TextUtils;

import com.utility.WifiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ValidationUtils {

	/** 验证是否为合法的手机号码 */
	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return false;
		}

		// Only length and first digit are checked: "12345678901" passes, ten digits or a leading
		// "+" fail, and characters after the leading 1 are not examined.
		return (phone.length() == 11 && phone.startsWith("1"));
	}

	/** 密码强度， 1-3级。 */
	public static int getPasswordStrength(String password) {
		// A null password throws here.
		char chars[] = password.toCharArray();

		boolean hasChar = false;
		boolean hasNum = false;
		boolean hasCase = false;
		for (int i = 0; i < chars.length; i++) {
			String s = String.valueOf(chars[i]);
			boolean bl = s.matches("[0-9]"); // 数字
			if (bl) {
				hasNum = true;
			} else {
				bl = s.matches("[a-zA-Z]"); // 字母
				if (bl) {
					hasChar = true;
					// 如果包含大写字母
					if (s.matches("[A-Z]")) {
						hasCase = true;
					}
				} else {
					// A character that is neither a digit nor a letter also sets hasCase, so
					// symbols and upper-case letters count as the same class.
					hasCase = true;
				}
			}
		}

		int pwdStrength = 1;
		int number = 0;
		if (hasChar) {
			number++;
		}
		if (hasNum) {
			number++;
		}
		if (hasCase) {
			number++;
		}

		// Worked examples: "abcdefgh" has one class and 8 characters, scoring 1; "abcdefghi"
		// scores 2; "abc123" has two classes, scoring 2; "Ab1" has three but is shorter than 7,
		// scoring 2; "Abc1234" scores 3.
		if (number == 1) {
			if (password.length() > 8) {
				pwdStrength = 2;
			}
		} else if (number == 2) {
			pwdStrength = 2;
		} else if (number == 3) {
			pwdStrength = password.length() >= 7 ? 3 : 2;
		}

		return pwdStrength;
	}
	
	/**
	 * 解析以?开头、以@分隔的参数串
	 */
	public static Map<String, String> parseQuery(String queryString) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			if ((queryString != null) && queryString.startsWith("?")) {
				queryString = queryString.substring(1); // Skip the ?
				// Pairs are split on @: "?a=1@b" gives {a=1, b=""}; for "a=1=2" only "1" is kept,
				// and a later duplicate key overwrites an earlier one. Input without a leading ?
				// gives an empty map.
				String[] pairs = queryString.split("@");
				if (pairs != null) {
					for (String pair : pairs) {
						String[] param = pair.split("=");
						if (param.length >= 2) {
							map.put(param[0], param[1]);
						} else if (param.length >= 1) {
							map.put(param[0], "");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}
	
	/**
	 * 解析wifi列表信息
	 */
	public static ArrayList<WifiInfo> parseWifiList(String s) {
		ArrayList<WifiInfo> retList = new ArrayList<WifiInfo>();
		// Entries are tried from 1 upward, and the scan stops at the first missing ssid_N; a tag
		// found at position 0 also stops it, because the test is <= 0.
		for (int i = 1; i < 10000; i++) {
			String ssid = "ssid_" + i;
			String signal = "signal_" + i;
			String secret = "secret_" + i;

			int ssid_start = s.indexOf(ssid, 0);
			if (ssid_start <= 0)
				break;

			try {
				int ssid_end = s.indexOf(";", ssid_start);
				int signal_start = s.indexOf(signal, 0);
				int signal_end = s.indexOf(";", signal_start);
				int secret_start = s.indexOf(secret, 0);
				int secret_end = s.indexOf(";", secret_start);
				// Each value runs from two characters after the tag name to one before the next
				// semicolon, so for ssid_1="home"; the slice is home.
				String ssid_text = s.substring(ssid_start + ssid.length() + 2, ssid_end - 1);
				String signal_text = s.substring(signal_start + signal.length() + 2, signal_end - 1);
				String secret_text = s.substring(secret_start + secret.length() + 2, secret_end - 1);

				WifiInfo info = new WifiInfo();
				info.setSsid(ssid_text);
				info.setSignal(Integer.valueOf(signal_text));
				info.setSecret(secret_text);

				retList.add(info);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return retList;
	}


}
