/*
 * Finds a master server that returns a connection result for the given account and device. Hosts
 * come from the comma-separated "master_ip" preference, or from AppConfig.serverHosts when that
 * preference is empty. The port comes from "master_port", and 8006 is used when that value is zero
 * or negative. Each host is tried at most once, and the first non-null ConnectResult is returned,
 * or null when every host fails.
 */
package com.quatevex.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.core.AppConfig;
import com.quatevex.command.model.ConnectResult;

import java.util.Random;

import newv.szy.util.PreferenceHelper;

public class MasterServerClient {

    public ConnectResult connect(String account, String password, long deviceId, Context context) {
        ConnectResult connectResult = null;

        PreferenceHelper sp = new PreferenceHelper(context);
        String ips = sp.getString("master_ip");

        String[] hosts = AppConfig.serverHosts;
        if (!TextUtils.isEmpty(ips)) {
            hosts = ips.split(",");
        }

        int port = sp.getInt("master_port");
        if (port <= 0) {
            port = 8006;
        }

        // 从随机位置开始依次尝试各个主服务器
        Random random = new Random();
        // Tries start at a random index and wrap around with modulo: with 3 hosts and a start of
        // 2, the order is hosts[2], hosts[0], hosts[1].
        int index = random.nextInt(hosts.length);
        for (int i = 0; i < hosts.length; i++) {
            CommandClient commandClient = new CommandClient();
            Log.d("3215", "连接开始");
            if (commandClient.sendRaw(hosts[(index++) % hosts.length], port)) {
                Log.d("3215", "连接成功");
                connectResult = commandClient.requestInfo(account, password, deviceId);
            } else {
                Log.d("3215", "连接失败");
            }
            commandClient.close();

            if (connectResult != null) {
                break;
            }
        }

        return connectResult;
    }

}
