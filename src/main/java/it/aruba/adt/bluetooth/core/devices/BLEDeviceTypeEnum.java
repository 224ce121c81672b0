/*
 * Maps a Bluetooth LE device name to a known device type. Each constant holds a reference name and
 * a flag that selects how that name is compared.
 */
package it.aruba.adt.bluetooth.core.devices;

public enum BLEDeviceTypeEnum {
    SamsungCPen("Galaxy TabPro Pen", true);

    public final String m_bleDeviceName;
    public final boolean m_matchPartial;

    BLEDeviceTypeEnum(String name, boolean matchPartial) {
        m_bleDeviceName = name;
        m_matchPartial = matchPartial;
    }

    public String getDeviceName() {
        return m_bleDeviceName;
    }

    public static BLEDeviceTypeEnum parseBLEDeviceName(String name) {
        if (name == null) {
            return null;
        }

        for (BLEDeviceTypeEnum type : BLEDeviceTypeEnum.values()) {
            if (!type.m_matchPartial && type.m_bleDeviceName.equalsIgnoreCase(name)) {
                return type;
            }

            // For partial matching, both strings are lowercased and a substring test is used. For
            // example, "My Galaxy TabPro Pen 2" contains "galaxy tabpro pen", so it returns
            // SamsungCPen. A null name returns null earlier.
            if (type.m_matchPartial && name.toLowerCase().contains(type.m_bleDeviceName.toLowerCase())) {
                return type;
            }
        }

        return null;
    }
}
