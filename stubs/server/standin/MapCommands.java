package standin;

import java.util.Map;

/**
 * Stand-in platform server, map part of the control server: 1011 (the positions of the account's nodes),
 * computed from the [node] sections of the account (owner = its userid) and the [position] sections of
 * stubs/server/data-maps.txt. Every list is comma-terminated; a node without a position answers 0,0.
 */
final class MapCommands {

	private static final String[] LISTS = { "nodeidlist", "id", "nodenamelist", "name", "teamvieweridlist",
			"teamviewer", "qqnumlist", "qq", "telephonenumlist", "telephone", "longlist", "long", "latlist", "lat",
			"heightlist", "height", "maxcameracountlist", "maxcameras" };

	private MapCommands() {
	}

	static void handle(StandIn server, Map<String, String> account, Map<String, String> reply) {
		String owner = account == null ? "" : account.get("userid");
		StringBuilder[] lists = new StringBuilder[LISTS.length / 2];
		for (int i = 0; i < lists.length; i++) {
			lists[i] = new StringBuilder();
		}
		for (Map<String, String> node : server.data.where("node", "owner", owner)) {
			Map<String, String> position = server.data.get("position", node.get("id"));
			for (int i = 0; i < lists.length; i++) {
				String field = LISTS[2 * i + 1];
				String value = node.containsKey(field) ? node.get(field) : position == null ? null : position.get(field);
				lists[i].append(value == null || value.isEmpty() ? "0" : value).append(',');
			}
		}
		for (int i = 0; i < lists.length; i++) {
			reply.put(LISTS[2 * i], lists[i].toString());
		}
	}
}
