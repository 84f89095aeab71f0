/*
 * Class that declares no fields, constructors or methods of its own.
 */
package com.calnelia.bataxi.android.utils;

public class ValidDocumentsDriver {
}
