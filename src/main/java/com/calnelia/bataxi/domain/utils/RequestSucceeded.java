/*
 * Success outcome with no payload; accept calls visitSucceeded without passing itself to the
 * visitor.
 */
package com.calnelia.bataxi.domain.utils;

/**
 * Sub-class for success result
 */
public final class RequestSucceeded extends RequestResult {
    public RequestSucceeded() {
    }
    @Override
    final public void accept(RequestResultVisitor visitor) {
        visitor.visitSucceeded();
    }
}
