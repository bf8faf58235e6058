/*
 * Runs a request/reply protocol over one SocketManager link. Each query method builds an XML
 * command, relabels it as GB2312, registers a Semaphore in pendingWaiters under a key, sends the
 * bytes, and blocks up to its timeout. onReceive runs on the socket layer's thread. It decodes
 * each reply into a field map, dispatches on commandname, stores the parsed value in a per-command
 * field, and releases the waiter keyed by the command name or by the reply's commandid. Some
 * messages arrive unasked: heartbeat replies refresh lastHeartbeat, "3004" is answered at once,
 * and "1091" is broadcast. onDisconnect releases every waiter, so blocked callers return early and
 * read whatever the result field holds.
 */
package com.quatevex.client;

import android.content.Intent;
import android.util.Log;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;
import com.network.ClientListener;
import com.network.SocketManager;
import com.zentalix.dom4jXml.XmlTool;
import com.quatevex.command.CommandBuilder;
import com.quatevex.command.ResponseParser;
import com.quatevex.command.model.CameraConfig;
import com.quatevex.command.model.CameraResponse;
import com.quatevex.command.model.ListPayload;
import com.quatevex.command.model.ClientSettings;
import com.quatevex.command.model.DeviceNode;
import com.quatevex.command.model.LoginInfo;
import com.quatevex.command.model.NodeInfo;
import com.quatevex.command.model.PlaybackListResponse;
import com.quatevex.history.HistoryDao;
import com.quatevex.model.ItemGroup;
import com.quatevex.model.NoticeItem;
import com.quatevex.model.ScheduleItem;
import com.quatevex.remote.CommandSender;
import com.quatevex.util.playback.CameraListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import newv.szy.util.SZYApplication;

public class ControlConnection implements ClientListener {

	private final String logTag = "Connect2Control";

	private SocketManager socketClient = null;
	private long lastHeartbeat = 0;

	private LoginInfo commandResult;
	private LinkedList<NodeInfo> listResult = new LinkedList<NodeInfo>();
	private LinkedList<CameraConfig> deviceList = new LinkedList<CameraConfig>();
	private LinkedList<CameraConfig> pushList = new LinkedList<CameraConfig>();

	private HashMap<String,String> responseMap = null;
	private LinkedList<DeviceNode> cameraList = null;
	private ArrayList<NoticeItem> channelList;
	private ListPayload pictureList;
	private CameraResponse processResult;
	private PlaybackListResponse nodeInfo;

	private boolean switchOk = false;
	private boolean paramSetOk = false;
	private HashMap<String, String> resultMap;
	private ClientSettings nodeError;

	// 等待应答的信号量映射表，key为命令名或commandid
		private Map<String, Semaphore> pendingWaiters = new HashMap<String, Semaphore>();
		
		private ScheduleItem configInfo;

		private ItemGroup deviceConfig;

	    public ControlConnection() {
	        socketClient = new SocketManager();
	        socketClient.setListener(this);
	        // Starting the heartbeat clock at construction keeps KeepAliveThread's 3× timeout
	        // check from closing a fresh connection straight away.
	        lastHeartbeat = System.currentTimeMillis();
	    }

	    /**
	     * Called before the command is sent, so a reply that comes back at once finds its waiter.
	     */
	    private void registerWaiter(String commandId, Semaphore semaphore) {
	        synchronized (pendingWaiters) {
	            pendingWaiters.put(commandId, semaphore);
	        }
	    }

	    /**
	     * A waiter is removed only here or in releaseAllWaiters. A request that timed out leaves
	     * its entry until a later reply arrives or another registration under the same key
	     * replaces it; a replaced waiter can then end only by timeout.
	     */
	    private void releaseWaiter(String commandId) {
	        synchronized (pendingWaiters) {
	            Semaphore waiter = pendingWaiters.get(commandId);
	            if (waiter != null) {
	                waiter.release();
	                pendingWaiters.remove(commandId);
	            }
	        }
	    }
	    /**
	     * Keyed by the fixed name "1001" because onReceive releases that reply by its commandname.
	     * If send returns false it does not wait and reports false.
	     */
	    private boolean sendAndWaitForResult(String vendor, String terminalId,
	            String model, String imsi, long timeoutSeconds) {
	        boolean success = false;
	        try {
	            String message = CommandBuilder.buildLoginCommand(vendor, terminalId, model, imsi);
	            message = message.replace("UTF-8", "GB2312");
	            Semaphore sem = new Semaphore(0);
	            registerWaiter("1001", sem);
	            if (socketClient.send(message.getBytes("GB2312"))) {
	                success = sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return success;
	    }
	    /**
	     * Shares the "1036" key with both notice and picture queries, because one reply fills both
	     * channelList and pictureList.
	     */
	    private boolean sendLogAndWait(String st, String et, String mac, String skip,
                String record, String sort, long timeoutSeconds) {
			boolean success = false;
			try {
				String message = CommandBuilder.buildRecordQueryCommand(st, et, mac, skip, record, sort);
				message = message.replace("UTF-8", "GB2312");
				Log.d("3215", "1036cmd="+message);
				Semaphore sem = new Semaphore(0);
				registerWaiter("1036", sem);
				if (socketClient.send(message.getBytes("GB2312"))) {
				success = sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
				}
				} catch (Exception e) {
				e.printStackTrace();
				}
				return success;
				}

		/**
		 * The key is the sequence number as text, and the "1045" reply is released by its
		 * commandid. So with seq 42 the waiter sits under "42" and only a reply carrying commandid
		 * 42 wakes it.
		 */
		private boolean sendListAndWait(ArrayList<PlaybackRecord> cams, long timeoutSeconds) {
			boolean success = false;
			try {
			int seq = SessionManager.getInstance().nextSequence();
			String message = CommandBuilder.buildCameraListCommand(cams, seq);
			message = message.replace("UTF-8", "GB2312");

			Semaphore sem = new Semaphore(0);
			registerWaiter(String.valueOf(seq), sem);
			if (socketClient.send(message.getBytes("GB2312"))) {
			success = sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
			return success;
			}
			
		/**
		 * Waits on the sequence key; the "1002" reply is matched through its commandid and fills
		 * listResult.
		 */
		private boolean sendMessageAndWait(String terminal, String skip, long timeoutSeconds) {
			boolean success = false;
			try {
			int seq = SessionManager.getInstance().nextSequence();
			String message = CommandBuilder.buildNodeCommand(skip, seq);
			message = message.replace("UTF-8", "GB2312");
			Semaphore lock = new Semaphore(0);
			registerWaiter(String.valueOf(seq), lock);
			if (socketClient.send(message.getBytes("GB2312"))) {
			success = lock.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
			return success;
			}

		/**
		 * Each permit is released before the map is cleared, so every blocked tryAcquire returns
		 * true at once instead of waiting out its timeout.
		 */
		private void releaseAllWaiters() {
		        synchronized (pendingWaiters) {
		            for (Semaphore s : pendingWaiters.values()) {
		                if (s != null) {
		                    s.release();
		                }
		            }
		            pendingWaiters.clear();
		        }
		    }

		/**
		 * Waits on the sequence key; the "1003" reply fills deviceList and is matched through its
		 * commandid.
		 */
		private boolean sendEventAndWait(String start, String end, long timeoutSeconds) {
		        boolean success = false;
		        try {
		            int seq = SessionManager.getInstance().nextSequence();
		            String msg = CommandBuilder.buildNodeDetailCommand(end, seq);
		            msg = msg.replace("UTF-8", "GB2312");
		            Semaphore waiter = new Semaphore(0);
		            registerWaiter(String.valueOf(seq), waiter);
		            if (socketClient.send(msg.getBytes("GB2312"))) {
		                success = waiter.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        return success;
		    }

		public LoginInfo login(String vendor, String terminalId,
					String model, String imsi, long timeoutSeconds) {
		        // Cleared first, so a wait ended by a disconnect returns null rather than an
		        // earlier login's result.
		        commandResult = null;
		        return sendAndWaitForResult(vendor, terminalId, model, imsi, timeoutSeconds) ? commandResult : null;
		         
		    }
 
		public PlaybackListResponse queryPlaybackList(String ip, String port,
				String commandId, String commandName, int waitSec) {
			try {
				// Reset so that a timeout, a failed send or a disconnect all return null; the
				// result of tryAcquire is not checked.
				nodeInfo = null;
				String cmd = CommandSender.buildRecordXml(ip, port, commandId, commandName);
				cmd = cmd.replace("UTF-8", "GB2312");
				Semaphore sem = new Semaphore(0);
				registerWaiter("1202", sem);
				if (socketClient.send(cmd.getBytes("GB2312"))) {
					sem.tryAcquire(waitSec, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return nodeInfo;
		}
		
		/**
		 * Cleared first, so a timeout or disconnect leaves null unless a "1036" reply arrives.
		 */
		public ArrayList<NoticeItem> queryNoticeList(String st, String et, String mac, String skip, String record,
                 String sort, long timeoutSeconds) {
			channelList = null;
			return sendLogAndWait(st, et, mac, skip, record, sort, timeoutSeconds) ? channelList : channelList;
			}

		/** The same 1036 query, answered as the raw '&'-lists the picture search shows; null on timeout. */
		public ListPayload queryPictureList(String st, String et, String nodeId, String cameraId, String topNum,
				String type, long timeoutSeconds) {
			pictureList = null;
			return sendLogAndWait(st, et, nodeId, cameraId, topNum, type, timeoutSeconds) ? pictureList : null;
		}

		public HashMap<String, String> queryStatus(String cameraId, int clarity, long timeoutSeconds) {
				HashMap<String, String> result = null;
				try {
				// responseMap is replaced by onReceive on each "1090" reply; result stays null if
				// the send fails.
				responseMap = null;
				String command = CommandBuilder.buildCameraClarityCommand(cameraId, clarity, -1);
				command = command.replace("UTF-8", "GB2312");
				Semaphore waiter = new Semaphore(0);
				registerWaiter("1090", waiter);
				if (socketClient.send(command.getBytes("GB2312"))) {
				waiter.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
				result = responseMap;
				}
				} catch (Exception e) {
				e.printStackTrace();
				}
				return result;
				}

		/**
		     * 查询用户摄像头设备信息列表
		     */

		public LinkedList<DeviceNode> queryDeviceNodes(long timeoutSeconds) {
			// cameraList is never reset here, so on timeout this returns the list from the
			// previous "1011" reply, or null if none has come.
			String message = CommandBuilder.buildUserInfoCommand();
			message = message.replace("UTF-8", "GB2312");
			try {
			Semaphore sem = new Semaphore(0);
			registerWaiter("1011", sem);
			if (socketClient.send(message.getBytes("GB2312"))) {
			sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
			}
			} catch (Exception e) {
			e.printStackTrace();
			}
			return cameraList;
			}

	    /**
	     * Cleared first, so a disconnect that releases the wait yields null.
	     */
	    public LinkedList<NodeInfo> queryNodes(String vendor, String terminalId, long timeoutSeconds) {
	    	listResult = null;
	        return sendMessageAndWait(vendor, terminalId, timeoutSeconds) ? listResult : null;
	    }

	    public LinkedList<CameraConfig> queryRecordConfigs(ArrayList<PlaybackRecord> cams, long timeoutSeconds) {
	    	pushList = null;
	        return sendListAndWait(cams,timeoutSeconds) ? pushList : null;
	    }

	    
		/**
		 * Waking the waiters before closing lets callers blocked in a query return at once.
		 */
		@Override
		public void onDisconnect() {
			releaseAllWaiters();

			closeSocket(false);
		}

		/**
		 * Any exception thrown while handling a reply is printed and the reply is dropped. Its
		 * waiter is not released, so the caller runs to its timeout.
		 */
		@Override
	    public void onReceive(Object object) {
			try {
			String result = new String((byte[]) object,"GB2312");

			// Tab, line feed and carriage return (0x09, 0x0A, 0x0D) fall outside the removed
			// ranges and are kept.
			Map<String,String> map =XmlTool.xmlDecoder(result.replaceAll("[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]",""));   //过滤特殊字符，防止解析错误
			Log.d("Connect2Control", "recv = " + result);
			if (map.containsKey("commandname")) {
				String commandName = map.get("commandname");
				if ("1001".equals(commandName)) {
					commandResult = LoginInfo.parse(map);
					releaseWaiter(commandName);
				}else if ("1002".equals(commandName)) {
					listResult = NodeInfo.parseNodeList(map);
					// These list replies are matched by the echoed commandid; a reply with no
					// commandid matches no waiter.
					releaseWaiter(map.get("commandid"));
				}else if ("1003".equals(commandName)) {
					deviceList =  CameraListUtil.parseCameraList(map);
					releaseWaiter(map.get("commandid"));
				}else if ("1045".equals(commandName)) {
					pushList =  CameraListUtil.parseCameraList(map);
					releaseWaiter(map.get("commandid"));
				}else if ("1036".equals(commandName)) {
					channelList =  ResponseParser.parseRecords(map);
					pictureList = new ListPayload(map.get("filelist"), map.get("timelist"), map.get("cameranamelist"),
							map.get("typelist"), map.get("cameraidlist"), map.get("nodeidlist"), map.get("msgvaluelist"));
					releaseWaiter(commandName);
				}else if ("1029".equals(commandName)) {            //心跳返回
					lastHeartbeat = System.currentTimeMillis();
				}else if ("1030".equals(commandName)) {
					try {
						 int result1 = Integer.parseInt(map.get("result"));
						// Only a positive result sets switchOk and wakes the caller. Zero, a
						// negative value or a non-number leaves it false, and requestSwitchCheck
						// waits out its timeout.
						if (result1 > 0) {
							switchOk = true;
                            releaseWaiter(commandName);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if ("1011".equals(commandName)) {
                    cameraList = DeviceNode.parseDeviceList(map);
                    releaseWaiter(commandName);
                } else if ("1075".equals(commandName)) {
                    try{

                        int result2 = Integer.parseInt(map.get("result"));
                        // Only the exact result 10000 counts as success; any other value leaves
                        // the caller to time out with false.
                        if (result2 == 10000) {
                            paramSetOk = true;
                            releaseWaiter(commandName);
                        }

                    }catch (Exception e) {
						e.printStackTrace();
                    }
                } else if ("1089".equals(commandName)) {
                    try{
                        nodeError = new ClientSettings();
                        nodeError.setErrorDescribe(map.get("errornodescribe"));
                        nodeError.setNodeId(map.get("nodeid"));
                        nodeError.setResult(map.get("result"));
                        nodeError.setCameraId(map.get("cameraid"));
						nodeError.setRemoteIp(map.get("remoteip"));
						nodeError.setRemotePort(map.get("remoteport"));
						releaseWaiter(commandName);
					}catch (Exception e){
						e.printStackTrace();
					}
				}else if ("1074".equals(commandName)) {
					// Writes into the map submitRequest created, so it must have run first; the
					// caller gets the same map object back.
					resultMap.put("result", map.get("result"));
					resultMap.put("message", map.get("message"));
					releaseWaiter(commandName);
				}else if("3004".equals(commandName)){
					String presult =map.get("switch");
					// Answered right away with the same commandid, and nothing waits for it.
					sendCommandWithArg(map.get("switchtimemin"),map.get("commandid"));
					SessionManager.getInstance().setHistoryEnabled("1".equals(presult));
				}else if ("1090".equals(commandName)) {
						responseMap = new HashMap<String, String>();
						responseMap.put("result", map.get("result"));
						responseMap.put("message", map.get("message"));
						releaseWaiter(commandName);
							} else if ("1091".equals(commandName)) {     //清晰度通知
							Intent intent = new Intent("szy.notify.clarity");
							intent.putExtra("cameraid", map.get("cameraid"));
							// parseInt throws on a missing or non-numeric clarity, and the outer
							// catch then skips both the broadcast and the stored update.
							intent.putExtra("clarity",Integer.parseInt(map.get("clarity")));
							SZYApplication.getInstance().sendBroadcast(intent);
							new HistoryDao(SZYApplication.getInstance()).updateClarityList(map.get("cameraid"),map.get("clarity"));
							}else if("1201".equals(commandName)) {
							processResult = new CameraResponse(map.get("result"),map.get("message"),map.get("cameraid"),map.get("processid"));
							releaseWaiter(commandName);
							} else if ("1202".equals(commandName)) {
								nodeInfo = new PlaybackListResponse(map);
								releaseWaiter(commandName);
								} else if ("1203".equals(commandName)) {
								// 不做处理
								} else if ("1204".equals(commandName)) {
								configInfo = ResponseParser.parseResult(map);
								releaseWaiter(commandName);
								} else if("1205".equals(commandName)){
								deviceConfig = ResponseParser.parseDateListResult(map);
								releaseWaiter(commandName);
							}
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
		
		/**
		 * Fire-and-forget: no waiter is registered and any reply is not read here.
		 */
		public void cancel(String deviceId) {
		        try {
		        String data = CommandSender.buildProcessXml(deviceId);
		        data = data.replace("UTF-8", "GB2312");
		        socketClient.send(data.getBytes("GB2312"));
		        } catch (Exception e) {
		        e.printStackTrace();
		        }
		        }
		
		/**
		 * Called from onReceive in answer to "3004", so it runs on the socket layer's thread.
		 */
		public void sendCommandWithArg(String timeSpan, String messageId) {
		        try {
		        String data = CommandBuilder.buildSwitchTimeCommand(timeSpan, messageId);
		        data = data.replace("UTF-8", "GB2312");
		        socketClient.send(data.getBytes("GB2312"));
		        } catch (Exception e) {
		        e.printStackTrace();
		        }
		    }

	    /**
	     * Exceptions are printed and swallowed so the receive path and the keep-alive loop carry
	     * on.
	     */
	    public void closeSocket(boolean enabled) {
	        try {
	        	socketClient.disconnect();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }

	    /**
	     * Returns false when connect fails or throws.
	     */
	    public boolean sendRaw(String ip, int port) {
	        boolean success = false;
	        try {
				success = socketClient.connect(ip, port, (byte) 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        return success;
	    }
	    public boolean requestSwitch(String localId,String vendor,String terminalId,long timeoutSeconds) {
	        // Reset first, so it is true only when a "1075" reply with result 10000 arrives before
	        // the timeout; a disconnect leaves it false.
	        paramSetOk = false;
	        try {
	            String message = CommandBuilder.buildBindPushCommand(vendor, terminalId);
	            message = message.replace("UTF-8", "GB2312");
	            Semaphore sem = new Semaphore(0);
	            registerWaiter("1075", sem);
	            if (socketClient.send(message.getBytes("GB2312"))) {
	                sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return paramSetOk;
	    }
	    public boolean requestSwitchCheck(String vendor, String terminalId,
	            String model, String imsi, String clientCode, long timeoutSeconds) {
	        // Reset first. A matching "1030" reply with a positive result is the only way to get
	        // true.
	        switchOk = false;
	        try {
	            String message = CommandBuilder.buildSetKeyCommand(vendor, terminalId, model, imsi, clientCode);
	            message = message.replace("UTF-8", "GB2312");
	            Semaphore sem = new Semaphore(0);
	            registerWaiter("1030", sem);
	            if (socketClient.send(message.getBytes("GB2312"))) {
	                sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return switchOk;
	    }
	    
	    public CameraResponse queryCamera(String deviceId, int waitSec) {
			try {
				// Reset so a timeout or disconnect returns null; the "1201" reply fills it.
				processResult = null;
				String cmd = CommandSender.buildCameraXml(deviceId);
				cmd = cmd.replace("UTF-8", "GB2312");
				Semaphore sem = new Semaphore(0);
				registerWaiter("1201", sem);
				if (socketClient.send(cmd.getBytes("GB2312"))) {
					sem.tryAcquire(waitSec, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return processResult;
		}
	    
	    public HashMap<String, String> submitRequest(String vendor, String terminalId,
	            String model, long timeoutSeconds) {
	        try {
	        	// A fresh empty map on each call; it stays empty if no "1074" reply comes, and a
	        	// late reply can still fill it after return.
	        	resultMap = new HashMap<String, String>();
	            String message = CommandBuilder.buildAlarmFlagCommand(vendor, terminalId, model);
	            message = message.replace("UTF-8", "GB2312");
	            Semaphore sem = new Semaphore(0);
	            registerWaiter("1074", sem);
	            if (socketClient.send(message.getBytes("GB2312"))) {
	                sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return resultMap;
	    }


		/**
		 * Matched by sequence number through the "1003" reply's commandid; null on timeout.
		 */
		public LinkedList<CameraConfig> queryCameraConfigs(String skip, String num, long timeoutSeconds) {
		        deviceList = null;
		        return sendEventAndWait(skip, num, timeoutSeconds) ? deviceList : null;
		    }
		/**
		 * KeepAliveThread sets this to now after a forced close, so the check does not fire again
		 * on every pass while reconnecting.
		 */
		public void setHeartbeatTime(long lastHeartbeat) {
			this.lastHeartbeat = lastHeartbeat;
		}

		/**
		 * Reports false if the socket query throws.
		 */
		public boolean isConnected() {
	        boolean connected = false;
	        try {
				connected = this.socketClient.isConnected();
			} catch (Exception e) {
				e.printStackTrace();
			}
	        return connected;
	    }


		/**
		 * Reset so only a "1089" reply in time yields a non-null result.
		 */
		public ClientSettings queryClientSettings(String node, String from, String to, long timeoutSeconds) {
			nodeError = null;
			try{
				String message = CommandBuilder.buildCameraNameCommand(node, from, to);
				message = message .replace("UTF-8", "GB2312");
				Semaphore sem = new Semaphore(0);
				registerWaiter("1089", sem);
				if (socketClient.send(message.getBytes("GB2312"))) {
				sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
				}

			}catch (Exception e){
				e.printStackTrace();
			}
			return nodeError;
		}

		/**
		 * Filled by the "1204" reply; null on timeout, disconnect or failed send.
		 */
		public ScheduleItem querySchedule(String from, String to, long timeoutSeconds) {
			configInfo = null;
			try{
				String message = CommandBuilder.buildFileQueryCommand(from, to);
				message = message .replace("UTF-8", "GB2312");
				Semaphore sem = new Semaphore(0);
				registerWaiter("1204", sem);
				if (socketClient.send(message.getBytes("GB2312"))) {
				sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
				}

			}catch (Exception e){
				e.printStackTrace();
			}
			return configInfo;
		}
		
		/**
		 * No waiter: the "1029" reply only refreshes lastHeartbeat.
		 */
		public void requestSync() {
		        String message = CommandBuilder.buildHeartbeatCommand(true);
		        message = message.replace("UTF-8", "GB2312");
		        try {
		            socketClient.send(message.getBytes("GB2312"));
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }

		public long getHeartbeatTime() {
				return lastHeartbeat;
			}

		/**
		 * Filled by the "1205" reply; null unless that reply arrives in time.
		 */
		public ItemGroup queryItemGroup(String ssidMac, String imsi, String deviceId, long timeoutSeconds) {
			     deviceConfig = null;
			try {
				String message = CommandBuilder.buildMonthQueryCommand(ssidMac, imsi, deviceId);
				message = message.replace("UTF-8", "GB2312");
				Semaphore sem = new Semaphore(0);
				registerWaiter("1205", sem);
				if (socketClient.send(message.getBytes("GB2312"))) {
					sem.tryAcquire(timeoutSeconds, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return deviceConfig;
		}

}
