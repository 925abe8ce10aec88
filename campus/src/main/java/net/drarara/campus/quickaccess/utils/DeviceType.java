package net.drarara.campus.quickaccess.utils;

/**
 * Device kinds with a lenient parser that maps any string to one of them.
 */
public enum DeviceType {
	android,ios,other;
	
	public static DeviceType dected(String deviceStr){
		DeviceType device = null;
		try {
			// Lower-casing makes "iOS" match ios; null or unknown text throws here, and the catch
			// returns other.
			device = DeviceType.valueOf(deviceStr.toLowerCase());
			if (device == null) {
				device = other;
			}
			return device;
		} catch (Exception e) {
			return other;
		}
	}
}
