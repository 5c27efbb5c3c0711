/*
 * A lazily created single instance provides Encode, which percent-encodes each ideograph in U+4E00
 * to U+9FA5 and each curly double quote in one regex pass.
 */
package fensaro.tstcManager.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把中文字符和中文引号转为URL编码，空格转为%20
 */
public class EncodeUrl {

	private static EncodeUrl instance;

	private EncodeUrl() {
	}

	public static EncodeUrl getInstance() {
		if (instance == null) {
			instance = new EncodeUrl();
		}
		return instance;
	}

	public String Encode(String str) {
		String rs = null;
		String regex = "[\u4e00-\u9fa5]|\\u201c|\\u201d";
		Pattern pattern = Pattern.compile(regex);
		// A null input skips all work and returns null.
		if (str != null) {
			Matcher matcher = pattern.matcher(str);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				try {
					// URLEncoder's output here holds only letters, digits and % signs, so none of
					// the $ or \ that appendReplacement treats specially need escaping. For
					// example, "a 中" becomes "a%20%E4%B8%AD".
					matcher.appendReplacement(sb,
							URLEncoder.encode(matcher.group(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			matcher.appendTail(sb);
			rs = sb.toString();
			rs = rs.replaceAll("\\ ", "%20");
		}
		return rs;
	}
}
