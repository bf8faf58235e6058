/*
 * Holds static settings that the rest of the app reads and may change at run time: login host
 * names, a client code and its default, a table of video sizes, a class name, and two boolean
 * switches.
 */
package com.app.core;

public class AppConfig {

    public static final String[] serverHosts = {
        "login1.example",
        "login2.example"
    };
    
    public static String clientCode = "218";
    
    /**
     * Copies the value clientCode has when the class loads, so later assignments to clientCode
     * leave this default unchanged.
     */
    public static String defaultClientCode = clientCode;
    
    /**
     * Each row is one width-height pair in pixels; for example, {640, 480} is 640 wide and 480
     * high.
     */
    public static int[][] resolutions = {
                                         {160, 120}, {176, 144}, {320, 240}, {352, 288}, {640, 480},
                                         {720, 288}, {720, 576}, {704, 576}, {704, 288}, {352, 576},
                                         {800, 600}, {1024, 768}, {1280, 720}, {1600, 1200}, {1920, 1080},
                                         {432, 240}
                                        };
    
    public static String alarmServiceClass = "com.zentalix.AlarmService";
    

    public static boolean enableLogging = false;  
    
    public static boolean enableTestMode = false;  
}
