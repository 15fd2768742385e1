/*
 * Holds five public string values set once by the constructor, each with a getter.
 */
package com.zentarel.icontact.contactshandler.adutills;

public class AdDataModel {
    public String name,key_data,rev_status,sname,ad_click;

    /**
     * The parameters come in the order name, sname, key_data, ad_click, rev_status, which differs
     * from the field declaration order, so callers must pass values in this order.
     */
    public AdDataModel(String name,String sname, String key_data,String ad_click, String rev_status) {
        this.name = name;
        this.sname = sname;
        this.key_data = key_data;
        this.rev_status = rev_status;
        this.ad_click = ad_click;
    }
    public String getAd_click() {
        return ad_click;
    }
    public String getKeyData() {
        return key_data;
    }
    public String getName() {
        return name;
    }
    public String getRevStatus() {
        return rev_status;
    }
    public String getSname() {
        return sname;
    }
}
