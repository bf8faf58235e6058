package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
		List<Map<String, String>> nodes = new ArrayList<>();
		for (Map<String, String> node : server.data.where("node", "owner", owner)) {
			Map<String, String> position = server.data.get("position", node.get("id"));
			Map<String, String> row = position == null ? new LinkedHashMap<>() : new LinkedHashMap<>(position);
			row.putAll(node);
			nodes.add(row);
		}
		TreeCommands.lists(nodes, LISTS, reply);
	}
}
