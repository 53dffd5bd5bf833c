package com.zc.hubei_news.bean;

/**
 * A delivery address as the app's address list reads it (JsonParser.getAddresses): the same
 * address as tjbase's, so the one picked in the list can be handed to the points mall's order
 * page; the id comes as text ("id") and the default flag under its list name.
 */
public class UserReceiveAddress extends com.tj.tjbase.bean.UserReceiveAddress {

    public int getAddressId() {
        return getId();
    }

    /**
     * A missing or non-numeric id leaves the address without one (0).
     */
    public void setAddressId(String addressId) {
        try {
            setId(Integer.parseInt(addressId.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            setId(0);
        }
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        setDefaultAddress(isDefaultAddress);
    }
}
