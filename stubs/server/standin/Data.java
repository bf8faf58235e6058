package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server data: the accounts, nodes, cameras, messages, pictures and recordings the platform
 * server would hold, read from stubs/server/data.txt and data-*.txt. Sections are "[type id]" followed by "key = value"
 * lines; "#" starts a comment. Register, reset password and bind change the data in memory only.
 */
public final class Data {

	private final Map<String, Map<String, Map<String, String>>> sections = new LinkedHashMap<>();

	/** Reads data.txt and then every data-*.txt of {@code dir}, in name order. */
	public static Data load(Path dir) throws IOException {
		Data data = new Data();
		List<Path> files = new ArrayList<>();
		try (java.util.stream.Stream<Path> list = Files.list(dir)) {
			list.filter(p -> p.getFileName().toString().matches("data(-.+)?\\.txt")).sorted().forEach(files::add);
		}
		for (Path file : files) {
			data.read(file);
		}
		return data;
	}

	private void read(Path file) throws IOException {
		Map<String, String> current = null;
		for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			String line = raw.replaceAll("\\s+#.*$", "").trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				String[] head = line.substring(1, line.length() - 1).trim().split("\\s+", 2);
				current = put(head[0], head.length > 1 ? head[1] : "");
			} else {
				int eq = line.indexOf('=');
				current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
	}

	/** Adds (or replaces) the record {@code type id} and returns its fields for filling. */
	public synchronized Map<String, String> put(String type, String id) {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("id", id);
		sections.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(id, fields);
		return fields;
	}

	/** The record {@code type id}, or null. */
	public synchronized Map<String, String> get(String type, String id) {
		Map<String, Map<String, String>> records = sections.get(type);
		return records == null ? null : records.get(id);
	}

	/** All records of a type, in file order. */
	public synchronized List<Map<String, String>> all(String type) {
		Map<String, Map<String, String>> records = sections.get(type);
		return records == null ? new ArrayList<>() : new ArrayList<>(records.values());
	}

	/** The records of a type whose field {@code key} equals {@code value}. */
	public List<Map<String, String>> where(String type, String key, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> record : all(type)) {
			if (value.equals(record.get(key))) {
				found.add(record);
			}
		}
		return found;
	}
}
