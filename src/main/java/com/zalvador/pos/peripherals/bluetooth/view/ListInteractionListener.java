/*
 * Callbacks from a device list to its screen: a row picked, the search progress starting and
 * ending, and a pairing result with its device.
 */
package com.zalvador.pos.peripherals.bluetooth.view;

/** What a list of found devices tells its screen: a pick, and the search and pairing progress. */
public interface ListInteractionListener<T> {
    /**
     * Called with the item of the clicked row.
     */
    void onItemClick(T item);

    void startLoading();

    /** keepLoading: the search goes on (e.g. Bluetooth is still turning on). */
    void endLoading(boolean keepLoading);

    /** A pairing ended, failed or not, with the device. */
    void endLoadingWithDialog(boolean failed, T device);
}
