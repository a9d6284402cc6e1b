// Stand-in support (no outside library): the settings of the stand-ins under stubs/ (location,
// speech result, WeChat installed flag), read from standin.properties on the class path. A system
// property of the same name overrides a value.
package standin;

import java.io.InputStream;
import java.util.Properties;

public final class Settings {

	private static Properties properties;

	private Settings() {
	}

	public static synchronized String get(String key) {
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream in = Settings.class.getClassLoader().getResourceAsStream("standin.properties");
				if (in != null) {
					properties.load(new java.io.InputStreamReader(in, "UTF-8"));
					in.close();
				}
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
		return System.getProperty(key, properties.getProperty(key, ""));
	}

	public static double getDouble(String key) {
		String value = get(key);
		return value.length() == 0 ? 0 : Double.parseDouble(value);
	}
}
