package com.selrania.gpstrackerlite.utilities;

/**
 * Validate - checks the fields of a configuration SMS
 */
public class Validate {

	String tag = "Validate";

	//Dotted IPv4 address, each part 0 to 255
	public Boolean validateIP(String strIP) {
		return strIP.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}

	//Host name: dot separated labels of letters, digits and inner hyphens
	public Boolean validateDNS(String strDNS) {
		return strDNS.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");
	}

	//Digits only
	public Boolean validateNumber(String strNumber) {
		return strNumber.matches("\\d+");
	}

	//AS = autostart on, MS = autostart off (manual start)
	public Boolean validateServiceCommand(String strCommand) {
		return strCommand.equals("AS") || strCommand.equals("MS");
	}
}
