/*
 * Group holding a name, a code, item strings and extras; getItemIds turns the items into numbers.
 */
package com.quatevex.model;

import java.util.ArrayList;

public class ItemGroup {
    
    private String name;
    private String code;
    private ArrayList<String> items;
    private ArrayList<String> extras;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setItems(ArrayList<String> list) {
        items = list;
    }
    
    /**
     * Each id is the text after the item's last '-', or the whole item when it has none: "abc-12"
     * gives 12. Items that fail to parse are logged and skipped, and a null or empty item list
     * yields an empty list.
     */
    public ArrayList<Integer> getItemIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        if (items != null && items.size() > 0) {
            String name = "";
            for (String item: items) {
                try {
                    name = item.substring(item.lastIndexOf("-") + 1);
                    ids.add(Integer.valueOf(name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ids;
    }

    public void setCode(String id) {
        code = id;
    }
    
    public void setExtras(ArrayList<String> list) {
        extras = list;
    }

}
