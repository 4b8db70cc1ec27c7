/*
 * Holds the role fields filled by setRoleInfo, which parses the level to an int.
 */
package com.s.plugin.platform.entity;

public class SRoleInfo {
	public String roleId;
	public String roleName;
	public String zoneId;
	public String zoneName;
	public int roleLevel;
}
