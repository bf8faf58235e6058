/*
 * Blank means null or nothing left after trim, so "  " counts as blank.
 */
package newv.szy.util;

public class StringUtils {
	public static boolean isNotBlank(String s) {
		return s != null && s.trim().length() > 0;
	}

}
