/*
 * Holds the four text values shown in one row of the subscribed-devices list. DevicesFragment
 * builds it from a stored device name, and no value is checked or converted on the way in or out.
 */
package com.selrania.gpstrackerlite;

public class DeviceItem {


    private String DeviceName;

    /**
     * Kept as text, e.g. "72", so handing it to TextView.setText shows the digits; an int there
     * would be taken as a resource id.
     */
    private String NumberOfLocations;

    private String LatestLocationDate;

    private String LatestCollectionDate;


    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String Devicename) {
        this.DeviceName = Devicename;
    }

    public String getNumberOfLocations() {
    	return NumberOfLocations;
    }

    public void setNumberOfLocations(String NumberOfLocations) {
        this.NumberOfLocations = NumberOfLocations;
    }
    
    
    public String getLatestLocationDate() {
        return LatestLocationDate;
    }

    public void setLatestLocationDate(String LatestLocationDate) {
        this.LatestLocationDate = LatestLocationDate;
    }


    public String getLatestCollectionDate() {
        return LatestCollectionDate;
    }

    public void setLatestCollectionDate(String LatestCollectionDate) {
        this.LatestCollectionDate = LatestCollectionDate;
    }

    @Override
    public String toString() {
        return "[ DeviceName=" + DeviceName + ", NumberOfLocations=" + NumberOfLocations+" , LatestLocationDate=" + LatestLocationDate+" , LatestCollectionDate=" + LatestCollectionDate+ "]";
    }
}
