/*
 * Downloads a URL's body as text with a plain GET and returns it as a string. The connection is
 * opened through ShooterUrlConnectionInstrumentation, so the request passes through its wrapper.
 */
package com.qihoo.security.codec;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
	
	public static String fetchUrl(final String urlStr) {
		StringBuilder sb = new StringBuilder();
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
            connection = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
            
            connection.setRequestMethod("GET");
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			String line;
			// Each line gets a trailing \n, so CRLF endings become \n and a body without a final
			// newline gains one. Bytes are decoded with the platform default charset.
			while (null != (line = reader.readLine())) {
				sb.append(line);
				sb.append("\n");
			}
			reader.close();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			// failures yield whatever was read so far
		} finally {
			// The connection is released on every path, including after a caught error.
			if (null != connection) {
				connection.disconnect();
			}
		}
		
		return sb.toString();
	}
}
