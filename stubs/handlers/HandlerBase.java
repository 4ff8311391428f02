// Stand-in for the unidentified base class of SignInClientBase.
package handlers;

public abstract class HandlerBase {
    protected HandlerBase(Object owner) {
    }
}
