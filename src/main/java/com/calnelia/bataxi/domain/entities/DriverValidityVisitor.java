/*
 * Empty marker type; the accept methods cast it to VerifyDriverCarController.
 */
package com.calnelia.bataxi.domain.entities;

public interface DriverValidityVisitor {}
