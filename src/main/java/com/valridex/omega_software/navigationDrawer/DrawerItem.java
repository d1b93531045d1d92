package com.valridex.omega_software.navigationDrawer;

/**
 * One navigation drawer row: its name and icon drawable id.
 */
public class DrawerItem {

    private String itemName;
    private int imgResID;

    public DrawerItem(String itemName, int imgResID) {
        this.itemName = itemName;
        this.imgResID = imgResID;
    }

    public String getItemName() {
        return itemName;
    }

    public int getImgResID() {
        return imgResID;
    }
}
