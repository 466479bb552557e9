/*
 * Declares an empty class with no fields or methods.
 */
package com.calvibex.online.datahelper;

public class SqliteDataHelper {
}
