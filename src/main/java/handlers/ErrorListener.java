package handlers;

import errors.ErrorHandler;

public final class ErrorListener extends ErrorHandler {
    public ErrorListener(int requestId) {
        super(requestId);
    }
}
