package com.quatevex.command.model;

/**
 * The 1201 reply: which cloud-recording process serves a camera. result "10000" is found,
 * "10915" means the camera is off line.
 */
public class CameraResponse {
	private final String result;
	private final String message;
	private final String cameraId;
	private final String processId;

	public CameraResponse(String result, String message, String cameraId, String processId) {
		this.result = result;
		this.message = message;
		this.cameraId = cameraId;
		this.processId = processId;
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getCameraId() {
		return cameraId;
	}

	public String getProcessId() {
		return processId;
	}
}
