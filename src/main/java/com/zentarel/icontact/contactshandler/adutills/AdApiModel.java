/*
 * Holds a list of AdDataModel entries in the public field ad_key_data, which is null until
 * something assigns it.
 */
package com.zentarel.icontact.contactshandler.adutills;

import java.util.ArrayList;

public class AdApiModel {
    public ArrayList<AdDataModel> ad_key_data = null;
}
