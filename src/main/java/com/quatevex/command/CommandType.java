/*
 * Selects which commandtype text encodeCommand writes: View-CS, View-Mater or Cap-CS.
 */
package com.quatevex.command;

public enum CommandType {
	View_CS, View_Mater, Cap_CS
}
