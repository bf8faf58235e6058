/*
 * Receives push SDK broadcasts and dispatches on the integer "action" extra. Action 10001 carries
 * a UTF-8 JSON payload, which is parsed into a RouteInfo and raised as an alarm. Action 10002
 * delivers a client id, which is saved through DeviceInfo. Action 10004 only logs the cell binding
 * status. To raise an alarm, the receiver checks a per-account preference, then opens PushActivity
 * or posts a notification, and finally wakes the screen and starts the alarm sound.
 */
package newv.szy.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.app.core.SessionManager;
import com.quatevex.model.RouteInfo;
import com.quatevex.util.playback.DeviceInfo;
import com.utility.AlarmNotifier;

import newv.szy.util.PreferenceHelper;
import newv.szy.util.SZYApplication;

import org.json.JSONObject;

public class GexinSdkMsgReceiver extends BroadcastReceiver {

    /**
     * The JSON keys map onto setters with unrelated names, e.g. "ip" goes to direction and "time"
     * to plate. getString throws at the first missing key, leaving every later field unset, and
     * the partly filled object is still returned.
     */
    private static RouteInfo parseAlarm(JSONObject jsonObj) {
        RouteInfo info = new RouteInfo();
        try {
            info.setStopId(jsonObj.getString("cameraname"));
            info.setStopName(jsonObj.getString("msgvalue"));
            info.setDirection(jsonObj.getString("ip"));
            info.setStatus(jsonObj.getString("nodename"));
            info.setStation(jsonObj.getString("port"));
            info.setLineNo(jsonObj.getString("cameraid"));
            info.setPlate(jsonObj.getString("time"));
            // 报警账号
            info.setRemark(jsonObj.getString("username"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    private void showAlarm(Context context, RouteInfo info) {
    	Log.d("1234","报警账号"+info.getRemark());
        // Preference key is "pushalarm" plus the lowercased account, e.g. username "Admin" gives
        // "pushalarmadmin". It defaults to true, so alarms show unless the account has been
        // switched off.
        if (new PreferenceHelper(context).getBoolean("pushalarm" + info.getRemark().toLowerCase(), true)) {
            SZYApplication app = (SZYApplication) context.getApplicationContext();
            // A count of 0 means no PushActivity is showing, since that activity sets it to 1
            // while open. Otherwise the alarm goes to a notification instead of a second screen.
            if (app != null && app.getCount() == 0) {
                Intent i = new Intent();
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PushActivity.class);
                i.putExtra("alarmInfo", info);
                context.startActivity(i);
            } else {
                AlarmNotifier.showAlarm(info, context);
            }

            // The screen is woken before the sound starts, and both run whichever way the alarm
            // was displayed.
            AlarmPlayer.getInstance().acquireWakeLock(context);
            AlarmPlayer.getInstance().play(context);
        }
    }

    /**
     * 接收服务端推送的消息
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Log.d("GexinSdkDemo", "onReceive() action=" + bundle.getInt("action"));

            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");
		
		    	    if (payload != null) {			
			    		try {
							// Any decoding, JSON or display failure is caught here, and that alarm
							// is then skipped.
							String data = new String(payload,"UTF-8");
							JSONObject jsonObj = new JSONObject(data);
							Log.d("GexinSdkDemo", "Got Payload:" + data);					
							RouteInfo info = parseAlarm(jsonObj);
							showAlarm(context, info);
						} catch (Exception e) {
							e.printStackTrace();
						}														
		    	    }
                    break;
                case 10002:

                    String cid = bundle.getString("clientid");
                    Log.d("GexinSdkDemo", "Got clientid:" + cid);
                    String oldCid = DeviceInfo.getClientId(context);
                    // With auto-reconnect on, every id received is saved. Otherwise it is saved
                    // only when it differs from the stored one, and auto-reconnect is then
                    // switched on.
                    if (SessionManager.getInstance().isAutoReconnect()) {
                        DeviceInfo.saveClientId(context, cid);
                    } else {
                        if (!oldCid.equals(cid)) {
                            DeviceInfo.saveClientId(context, cid);
                            SessionManager.getInstance().setAutoReconnect(true);
                        }
                    }
                    break;
                case 10004:
                    String cell = bundle.getString("cell");
                    Log.e("lc", "BIND_CELL_STATUS:" + cell);
                    Log.d("GexinSdkDemo", "BIND_CELL_STATUS:" + cell);

                    break;
                default:
                    break;
            }
        }
    }
}
