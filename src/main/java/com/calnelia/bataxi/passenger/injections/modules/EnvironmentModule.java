/*
 * Dagger module that declares no bindings and adds nothing to the graph.
 */
package com.calnelia.bataxi.passenger.injections.modules;

@dagger.Module
public class EnvironmentModule  {
}
