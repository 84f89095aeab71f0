/*
 * Base type for request outcomes; callers branch on the concrete kind by passing a visitor to
 * accept.
 */
package com.calnelia.bataxi.domain.utils;

public abstract class RequestResult {
    public abstract void accept(RequestResultVisitor visitor);
}
