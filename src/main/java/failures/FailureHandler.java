package failures;

import errors.ErrorHandler;

public final class FailureHandler extends ErrorHandler {
    public FailureHandler(int requestId) {
        super(requestId);
    }
}
