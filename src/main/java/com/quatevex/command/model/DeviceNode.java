/*
 * Describes one node of a device tree and builds a list of nodes from a reply whose fields are
 * parallel comma-separated lists. parseDeviceList walks nodeidlist entry by entry and, for each
 * id, takes the next entry from every other list that is present, so the lists must stay aligned
 * by position. Each node is then checked against the current account's channels in SessionManager
 * through getEnabledStatus. Only nodes whose id matches a channel name are kept, and they are
 * marked enabled when that channel's record reports downloaded.
 */
package com.quatevex.command.model;

import com.app.core.SessionManager;
import com.eldaro.list.PlaybackRecord;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Map;

public class DeviceNode implements Serializable{

    /**
     * Child nodes are set only through setChildren; parseDeviceList returns a flat list and leaves
     * this null.
     */
    private LinkedList<DeviceNode> children;

    private String nodeId;

    private String nodeName;

    private String teamViewerId;
    
    private String qqNum;
    
    private String telephone;
    
    private double longitude;
    
    private double latitude;
    
      /**
     * @param longitude the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    
    /**
     * @param maxCameraCount the maxCameraCount to set
     */
    public void setMaxCameraCount(int maxCameraCount) {
        this.maxCameraCount = maxCameraCount;
    }

    private double height;
    
    private int maxCameraCount;
    
    /**
     * Defaults to false; parseDeviceList sets it from getEnabledStatus for every node it returns.
     */
    private boolean enabled = false;

    public static LinkedList<DeviceNode> parseDeviceList(Map<String, String> commands) {
        LinkedList<DeviceNode> deviceNodes = new LinkedList<DeviceNode>();
        String nodeNameList = commands.get("nodenamelist");
        String nodeIdList = commands.get("nodeidlist");
        String teamViewerIdList = commands.get("teamvieweridlist");
        String qqNumList = commands.get("qqnumlist");
        String telephoneNumList = commands.get("telephonenumlist");
        String longList = commands.get("longlist");
        String latList = commands.get("latlist");
        String heightList = commands.get("heightlist");
        String maxCameraCountList = commands.get("maxcameracountlist");
        // Without nodeidlist the result is an empty list.
        if (nodeIdList != null) {
            int index = nodeIdList.indexOf(",");
            // Each id must end with a comma: "a1,b2," yields a1 and b2, while "a1,b2" yields only
            // a1. After "a1" is taken, the rest "b2" has no comma and indexOf returns -1. An empty
            // first id (index 0) also ends the loop.
            while(index > 0) {
                DeviceNode deviceNode = new DeviceNode();
                deviceNode.setNodeId(nodeIdList.substring(0, index));
                nodeIdList = nodeIdList.substring(index + 1);
                
                // The other lists reuse index for their own comma positions and are consumed in
                // step with nodeIdList, one entry per node.
                if (nodeNameList != null) {
                    index = nodeNameList.indexOf(",");
                    deviceNode.setNodeName(nodeNameList.substring(0, index));
                    nodeNameList = nodeNameList.substring(index + 1);
                }
                
                if (teamViewerIdList != null) {
                    index = teamViewerIdList.indexOf(",");
                    deviceNode.setTeamViewerId(teamViewerIdList.substring(0, index));
                    teamViewerIdList = teamViewerIdList.substring(index + 1);
                }
                
                if (qqNumList != null) {
                    index = qqNumList.indexOf(",");
                    deviceNode.setQqNum(qqNumList.substring(0, index));
                    qqNumList = qqNumList.substring(index + 1);
                }
                
                if (telephoneNumList != null) {
                    index = telephoneNumList.indexOf(",");
                    deviceNode.setTelephone(telephoneNumList.substring(0, index));
                    telephoneNumList = telephoneNumList.substring(index + 1);
                }
                
                if (longList != null) {
                    index = longList.indexOf(",");
                    // A value that is not a number is logged and skipped, leaving the field at
                    // 0.0, but the list still advances so later nodes stay aligned.
                    try {
                        deviceNode.setLongitude(Double.valueOf(longList.substring(0, index)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    longList = longList.substring(index + 1);
                }
                
                if (latList != null) {
                    index = latList.indexOf(",");
                    try {
                        deviceNode.setLatitude(Double.valueOf(latList.substring(0, index)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    latList = latList.substring(index + 1);
                }
                
                if (heightList != null) {
                    index = heightList.indexOf(",");
                    try {
                        deviceNode.setHeight(Double.valueOf(heightList.substring(0, index)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    heightList = heightList.substring(index + 1);
                }
                
                if (maxCameraCountList != null) {
                    index = maxCameraCountList.indexOf(",");
                    try {
                        deviceNode.setMaxCameraCount(Integer.valueOf(maxCameraCountList.substring(0, index)));
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    maxCameraCountList = maxCameraCountList.substring(index + 1);
                }
                // A node whose id has no matching channel gets -1 and is left out of the result.
                int result = getEnabledStatus(deviceNode.getNodeId());
                if(result >= 0) {
                    deviceNode.setEnabled(result == 1 ? true : false);
                    deviceNodes.add(deviceNode);
                }
                // index is reset from the remaining ids because the blocks above overwrote it with
                // positions from other lists.
                index = nodeIdList.indexOf(",");
            }
        }
        return deviceNodes;
    }
    
    /**
     * Searches the channel list stored for the current account for a record named id. It returns 1
     * when that record is downloaded and 0 when it is not. It returns -1 when no record matches or
     * the lookup throws, for example when the map holds no list for that account.
     */
    private static int getEnabledStatus(String id) {
        try{
            LinkedList<PlaybackRecord> channelList = SessionManager.getInstance().getChannelsForCurrentAccount().get(SessionManager.getInstance().getCurrentAccount());
            for(int i = 0;i < channelList.size(); i++) {
                PlaybackRecord record = channelList.get(i);
                if(record.getName().equals(id))
                    return record.getDownloaded() ? 1 : 0 ;//1:可以点击    
            }
        }catch(Exception e){
            e.printStackTrace();
        }                
        
        return -1;        
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setChildren(LinkedList<DeviceNode> children) {
        this.children = children;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setTeamViewerId(String teamViewerId) {
        this.teamViewerId = teamViewerId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public LinkedList<DeviceNode> getChildren() {
        return children;
    }
}
