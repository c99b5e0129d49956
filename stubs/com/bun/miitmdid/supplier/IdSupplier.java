// Stand-in for the device-ID SDK's supplier: the IDs the phone's ID service hands over.
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
