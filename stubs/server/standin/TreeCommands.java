package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in platform server, device tree part of the control server: 1002 (the sub-nodes of a node),
 * 1003 (the cameras of a node) and 1045 (cameras by id, cameraidlist = ''id1'',''id2''), computed from
 * the [node] and [camera] sections of stubs/server/data-tree.txt for the logged-in account. Every list
 * is comma-terminated. A camera's paid flag (ptzflaglist) and service flag (attermlist, 1 = expired)
 * are billing answers: unpaid and expired unless a test called StandIn.payCamera / renewService.
 */
final class TreeCommands {

	private static final String[] NODE_LISTS = { "nodeidlist", "id", "nodenamelist", "name", "parentidlist", "parent",
			"activelist", "online", "maxcameracountlist", "maxcameras", "topcountlist", "top", "floatcountlist", "float",
			"addnodetimelist", "added", "weiguanlist", "weiguan", "alarmcountlist", "alarm", "moneylist", "money",
			"consumenumlist", "consume", "videosavetypelist", "savetype" };

	private static final String[] CAMERA_LISTS = { "cameraidlist", "id", "cameranamelist", "name",
			"parentnodeidlist", "node", "serveriplist", "serverip", "serverportlist", "serverport", "validdatelist",
			"validdate", "activelist", "online", "acquisitiontypelist", "acquisition", "ptzflaglist", "ptz",
			"audioswitchlist", "audio", "liveflaglist", "live", "topcountlist", "top", "floatcountlist", "float",
			"weiguanlist", "weiguan", "alarmcountlist", "alarm", "moneylist", "money", "consumenumlist", "consume",
			"alarmflaglist", "alarmflag", "claritylist", "clarity", "supportclaritylist", "supportclarity",
			"videosavetypelist", "savetype", "rvmflaglist", "rvm", "rvmattermlist", "rvmatterm" };

	private TreeCommands() {
	}

	static void handle(StandIn server, Map<String, String> account, Map<String, String> req,
			Map<String, String> reply) {
		String owner = account == null ? "" : account.get("userid");
		String name = req.get("commandname");
		if ("1002".equals(name)) {
			List<Map<String, String>> nodes = new ArrayList<>();
			for (Map<String, String> node : server.data.where("node", "parent", String.valueOf(req.get("nodeid")))) {
				if (owner.equals(node.get("owner"))) {
					Map<String, String> row = new LinkedHashMap<>(node);
					row.put("subnodecount", String.valueOf(server.data.where("node", "parent", node.get("id")).size()));
					row.put("subcameracount", String.valueOf(server.data.where("camera", "node", node.get("id")).size()));
					nodes.add(row);
				}
			}
			lists(nodes, NODE_LISTS, reply);
			lists(nodes, new String[] { "subnodecountlist", "subnodecount", "subcameracountlist", "subcameracount" }, reply);
			return;
		}
		List<Map<String, String>> cameras = new ArrayList<>();
		for (Map<String, String> camera : server.data.all("camera")) {
			Map<String, String> node = server.data.get("node", camera.get("node"));
			boolean asked = "1003".equals(name) ? camera.get("node").equals(req.get("nodeid"))
					: String.valueOf(req.get("cameraidlist")).contains("''" + camera.get("id") + "''");
			if (asked && node != null && owner.equals(node.get("owner"))) {
				Map<String, String> row = new LinkedHashMap<>(camera);
				row.put("ptz", server.cameraPaid(camera.get("id")) ? "1" : "0");
				row.put("atterm", server.serviceValid(camera.get("id")) ? "0" : "1");
				cameras.add(row);
			}
		}
		lists(cameras, CAMERA_LISTS, reply);
		lists(cameras, new String[] { "attermlist", "atterm" }, reply);
	}

	/** For each (list key, field) pair: the records' field values, each followed by a comma. */
	static void lists(List<Map<String, String>> records, String[] pairs, Map<String, String> reply) {
		for (int i = 0; i < pairs.length; i += 2) {
			StringBuilder list = new StringBuilder();
			for (Map<String, String> record : records) {
				String value = record.get(pairs[i + 1]);
				list.append(value == null || value.isEmpty() ? "0" : value).append(',');
			}
			reply.put(pairs[i], list.toString());
		}
	}
}
