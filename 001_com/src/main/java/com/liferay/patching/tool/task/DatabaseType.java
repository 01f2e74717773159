/*
 * Four database kinds as constants, with no fields or behaviour.
 */
package com.liferay.patching.tool.task;

public enum DatabaseType {

	MYSQL, MARIADB, DB2, SYBASE

}
