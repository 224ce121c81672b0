/*
 * Holds the service UUIDs and local name parsed from one scan record by
 * BLEUtils.parseAdvertisedData; the accessors return the stored references.
 */
package it.aruba.adt.bluetooth.core;

import java.util.List;
import java.util.UUID;

public class BLEAdvertisementData {

    public List<UUID> m_uuids;
    public String m_name;
    public BLEAdvertisementData(List<UUID> uuids, String name) {
        m_uuids = uuids;
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public List<UUID> getUuids() {
        return m_uuids;
    }
}
