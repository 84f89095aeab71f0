/*
 * One callback for each request outcome; only the failure callback receives the result object.
 */
package com.calnelia.bataxi.domain.utils;

public interface RequestResultVisitor {
    void visitSucceeded();
    void visitFailed(RequestFailed requestFailed);
}
