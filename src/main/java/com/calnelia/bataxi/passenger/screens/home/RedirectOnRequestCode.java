/*
 * An empty class with no fields or methods, so it holds no state.
 */
package com.calnelia.bataxi.passenger.screens.home;

public class RedirectOnRequestCode  {
}
