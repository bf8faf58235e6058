package com.quatevex.command.model;

/**
 * A page of alarm pictures for AlarmCaptureHandler (message 0): each field is an '&'-joined list,
 * one entry per picture, in the same order.
 */
public class ListPayload {
	private final String urls;
	private final String times;
	private final String sxtNames;
	private final String types;
	private final String sxtIds;
	private final String nodeIds;
	private final String messages;

	public ListPayload(String urls, String times, String sxtNames, String types, String sxtIds, String nodeIds, String messages) {
		this.urls = urls;
		this.times = times;
		this.sxtNames = sxtNames;
		this.types = types;
		this.sxtIds = sxtIds;
		this.nodeIds = nodeIds;
		this.messages = messages;
	}

	public String getUrls() {
		return urls;
	}

	public String getTimes() {
		return times;
	}

	public String getSxtNames() {
		return sxtNames;
	}

	public String getTypes() {
		return types;
	}

	public String getSxtIds() {
		return sxtIds;
	}

	public String getNodeIds() {
		return nodeIds;
	}

	public String getMessages() {
		return messages;
	}
}
