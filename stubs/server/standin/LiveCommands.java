package standin;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in platform server, live view part of the control server: switching a camera's clarity
 * (1090, answered, then pushed to every logged-in client as 1091) and arming or disarming its alarm
 * (1074). Both change the camera's record ("[camera id]": clarity, supportclarity as "1&2&3",
 * alarmflag) in memory. It also pushes the viewing-time switch (3004) that ends or allows live viewing.
 */
final class LiveCommands {

	private LiveCommands() {
	}

	/** Answers 1074 or 1090 on {@code conn}, then sends the 1091 push that a clarity change makes. */
	static void handle(StandIn server, ControlServer control, FramedServer.Conn conn, String name, Map<String, String> req)
			throws IOException {
		Map<String, String> reply = new LinkedHashMap<>();
		Map<String, String> push = answer(server, name, req, reply);
		conn.send(Xml.build(req.get("commandid"), name, req.get("commandtype"), reply));
		if (push != null) {
			push(control, "1091", push);
		}
	}

	/** Fills {@code reply}; returns the push to send to all clients after it, or null. */
	private static Map<String, String> answer(StandIn server, String name, Map<String, String> req, Map<String, String> reply) {
		Map<String, String> camera = server.data.get("camera", String.valueOf(req.get("cameraid")));
		if (camera == null) {
			reply.put("result", "1074".equals(name) ? "10601" : "10002");
			reply.put("message", "");
			return null;
		}
		if ("1074".equals(name)) {
			camera.put("alarmflag", req.get("alarmflag"));
			reply.put("result", "10000");
			reply.put("message", "");
			return null;
		}
		String clarity = req.get("clarity");
		if (!Arrays.asList(camera.getOrDefault("supportclarity", "").split("&")).contains(clarity)) {
			reply.put("result", "10607");
			reply.put("message", "摄像头不支持该清晰度");
			return null;
		}
		camera.put("clarity", clarity);
		reply.put("result", "10000");
		reply.put("message", "");
		Map<String, String> push = new LinkedHashMap<>();
		push.put("cameraid", camera.get("id"));
		push.put("clarity", clarity);
		return push;
	}

	/** Sends the push {@code name} to every client logged in to the control server. */
	private static void push(ControlServer control, String name, Map<String, String> push) throws IOException {
		for (FramedServer.Conn conn : control.connections) {
			if (conn.state != null) {
				conn.send(Xml.build("0", name, "View-CS", push));
			}
		}
	}

	/** Pushes 3004 (switch 1 = viewing allowed, 0 = the viewing time is over) to every logged-in client. */
	static void pushViewingSwitch(ControlServer control, boolean on) throws IOException {
		Map<String, String> push = new LinkedHashMap<>();
		push.put("switch", on ? "1" : "0");
		push.put("switchtimemin", "0");
		push(control, "3004", push);
	}
}
