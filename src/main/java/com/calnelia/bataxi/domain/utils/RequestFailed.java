/*
 * Failure outcome of a request that carries an integer error code and passes itself to the
 * visitor, so the handler can read that code.
 */
package com.calnelia.bataxi.domain.utils;

import org.jetbrains.annotations.NotNull;

/**
 * Sub-class for failure result
 */
public final class RequestFailed extends RequestResult {
    public RequestFailed(@NotNull int errorCode) {
        this.errorCode = errorCode;
    }
    public int errorCode;
    @Override
    final public void accept(RequestResultVisitor visitor) {
        visitor.visitFailed(this);
    }
}
