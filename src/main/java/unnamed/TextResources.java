/*
 * Reads name=value resources as UTF-8 text. prepare loads /texts.txt into a static table, and get
 * looks entries up by numeric id, returning an empty string for unknown ids.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import kr.co.dranevel.me.framework.MMIDlet;

public class TextResources {
	private static Hashtable texts = new Hashtable();

	public static String get(int id) {
		String text = (String) texts.get(String.valueOf(id));
		return text == null ? "" : text;
	}

	public void prepare() throws IOException {
		texts = read("/texts.txt");
	}

	// Reads the name=value lines of a resource
	public static Hashtable read(String name) throws IOException {
		String data = new String(MMIDlet.readResource(name), "UTF-8");
		Hashtable values = new Hashtable();
		int start = 0;
		while (start < data.length()) {
			int end = data.indexOf('\n', start);
			if (end < 0) {
				end = data.length();
			}
			String line = data.substring(start, end).trim();
			int equals = line.indexOf('=');
			// Lines without '=' or starting with it are skipped; a value keeps any later '='
			// characters.
			if (equals > 0) {
				values.put(line.substring(0, equals), line.substring(equals + 1));
			}
			start = end + 1;
		}
		return values;
	}
}
