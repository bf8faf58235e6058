/*
 * Schedule entry of route, station, direction, vehicle and remark strings. Its start and end times
 * are kept as text and turned into seconds of the day by getStartSeconds and getEndSeconds.
 */
package com.quatevex.model;

public class ScheduleItem {

    private String routeNo;
    private String remark;
    private String routeName;
    private String startStation;
    private String endStation;
    private String startTime;
    private String endTime;
    private String direction;
    private String vehicle;
    
    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }
    
    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String route) {
        this.routeName = route;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String from) {
        this.startStation = from;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String to) {
        this.endStation = to;
    }
    
    /**
     * Reads the part after the first space (the whole string if there is none) as H:M:S. E.g. "…
     * 08:05:30" gives 8*3600 + 5*60 + 30 = 29100. Null or empty gives 0, and a part without two
     * colons or with non-numeric fields throws.
     */
    public long getStartSeconds() {
        long seconds = 0;
       if (startTime != null && startTime.length() > 0) {
           String ss = startTime.substring(startTime.indexOf(" ") + 1);
           int hour = Integer.valueOf(ss.substring(0, ss.indexOf(":")));
           ss = ss.substring(ss.indexOf(":") + 1);
           int min = Integer.valueOf(ss.substring(0, ss.indexOf(":")));
           ss = ss.substring(ss.indexOf(":") + 1);
           int sec = Integer.valueOf(ss);
           seconds = hour * 60 * 60 + min * 60 + sec;
       }
       return seconds;
   }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    
    /**
     * Same parsing as getStartSeconds, applied to endTime: "… 17:30:00" gives 17*3600 + 30*60 =
     * 63000.
     */
    public long getEndSeconds() {
        long seconds = 0;
       if (endTime != null && endTime.length() > 0) {
           String ss = endTime.substring(endTime.indexOf(" ") + 1);
           int hour = Integer.valueOf(ss.substring(0, ss.indexOf(":")));
           ss = ss.substring(ss.indexOf(":") + 1);
           int min = Integer.valueOf(ss.substring(0, ss.indexOf(":")));
           ss = ss.substring(ss.indexOf(":") + 1);
           int sec = Integer.valueOf(ss);
           seconds = hour * 60 * 60 + min * 60 + sec;
       }
       return seconds;
   }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
