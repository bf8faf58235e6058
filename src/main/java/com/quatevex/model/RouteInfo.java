/*
 * Serializable route record of string fields; each field starts as "" and each setter stores "" in
 * place of null, so getters return "" rather than null.
 */
package com.quatevex.model;

import java.io.Serializable;

public class RouteInfo implements Serializable {
    
    private String stopId = "";
    private String stopName = "";
    private String lineNo = "";
    private String direction = "";
    private String station = "";
    private String plate = "";
    private String remark = "";
    private String status = "";

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        // Every setter below repeats this rule, so string methods can be called on getter results
        // without a null test.
        this.stopId = stopId == null ? "" : stopId;
    }
    
    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName == null ? "" : stopName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo == null ? "" : lineNo;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction == null ? "" : direction;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station == null ? "" : station;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate == null ? "" : plate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
    }

}
