/*
 * Holds an optional serial-number filter and an optional address filter, each null until set. The
 * two factories each set exactly one of them. Setters allow the other filter to be added
 * afterwards.
 */
package com.belsavex.devicekit;

public class PostponedAddFilter {
    private String serialFilter = null;
    private String addressFilter = null;

    public static PostponedAddFilter fromAddress(String address) {
        PostponedAddFilter res = new PostponedAddFilter();
        res.setAddressFilter(address);
        return res;
    }

    public static PostponedAddFilter fromSerial(String serial) {
        PostponedAddFilter res = new PostponedAddFilter();
        res.setSerialFilter(serial);
        return res;
    }

    public void setSerialFilter(String serialFilter) {
        this.serialFilter = serialFilter;
    }

    public void setAddressFilter(String addressFilter) {
        this.addressFilter = addressFilter;
    }

    public String getSerialFilter() {
        return serialFilter;
    }

    public String getAddressFilter() {
        return addressFilter;
    }
}
