// Stand-in for the interface of the R8 lambda group SessionCallbacks that declares onEmpty().
package app.handler;

public interface BaseCallback {
    void onEmpty();
}
