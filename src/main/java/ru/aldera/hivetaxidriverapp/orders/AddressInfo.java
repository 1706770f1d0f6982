/*
 * Holds one address of an order: its text, an integer point type and optionally a WS_AddressPoint,
 * either built from a GjPoint or set directly. Callers read a label through getDisplayText, which
 * prefers a display name over the raw text. The comment and type name are read through the address
 * point and are null when no point is attached.
 */
package ru.aldera.hivetaxidriverapp.orders;

import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;

public class AddressInfo {

    public Long addressId;
    public String label;

    private String addressText;
    private int pointType;
    private float accuracy;
    private WS_AddressPoint addressPoint;
    private String displayName;


    public AddressInfo(String addressText, int pointType) {
        this.setAddressText(addressText);
        this.setPointType(pointType);
    }

    public AddressInfo(String addressText, int pointType, WS_AddressPoint.GjPoint addressPoint) {
        this.setAddressText(addressText);
        this.setPointType(pointType);
        this.setAddressPointFromGj(addressPoint);
    }

    /**
     * Wraps the given GjPoint in a new WS_AddressPoint and replaces any point held before.
     */
    public void setAddressPointFromGj(WS_AddressPoint.GjPoint p) {
        WS_AddressPoint addPoint = new WS_AddressPoint(p);
        this.addressPoint = addPoint;
    }

    /**
     * Falls back in order: display name, then address text, then the fixed "<WrongAddressInfo>"
     * marker when both are null, so the result is never null.
     */
    public String getDisplayText(){
        if (this.displayName != null) {
            return getDisplayName();
        }
        else if (this.addressText != null) {
            return getAddressText();
        }

        return "<WrongAddressInfo>";
    }


    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setAccuracy(float v) {
        this.accuracy = v;
    }


    public WS_AddressPoint getAddressPoint() {
        return this.addressPoint;
    }

    public void setAddressPoint(WS_AddressPoint addPoint) {
        this.addressPoint = addPoint;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * Null when there is no address point or when the point has no Info.
     */
    public String getComment() {
        String cmt = null;
        if (this.addressPoint != null) {
            WS_AddressPoint.Info info = this.addressPoint.getInfo();
            if (info != null) {
                cmt = info.comment;
            }
        }

        return cmt;
    }

    public String getTypeName() {
        if (this.addressPoint == null)
            return null;

        return this.addressPoint.typeName;
    }

}
