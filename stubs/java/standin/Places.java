// Stand-in support (no outside library): the small place list that the map search stand-ins
// (com.baidu.mapapi.search.poi.PoiSearch, com.baidu.mapapi.cloud.CloudManager) search, read from
// standin-places.txt on the class path. One place a line, tab-separated: cloud table id, latitude,
// longitude, name, address, phone, city, categories (comma-separated).
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {

	public static final class Place {
		public int table;
		public double latitude;
		public double longitude;
		public String name;
		public String address;
		public String phone;
		public String city;
		public List<String> categories;
	}

	private static List<Place> places;

	private Places() {
	}

	public static synchronized List<Place> all() {
		if (places == null) {
			places = new ArrayList<Place>();
			try {
				InputStream in = Places.class.getClassLoader().getResourceAsStream("standin-places.txt");
				if (in != null) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					String line;
					while ((line = reader.readLine()) != null) {
						if (line.trim().length() == 0 || line.startsWith("#")) {
							continue;
						}
						String[] f = line.split("\t", -1);
						Place p = new Place();
						p.table = Integer.parseInt(f[0].trim());
						p.latitude = Double.parseDouble(f[1].trim());
						p.longitude = Double.parseDouble(f[2].trim());
						p.name = f[3];
						p.address = f[4];
						p.phone = f[5];
						p.city = f[6];
						p.categories = Arrays.asList(f[7].split(","));
						places.add(p);
					}
					reader.close();
				}
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
		return places;
	}
}
