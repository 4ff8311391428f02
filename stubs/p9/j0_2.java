// Stand-in for kotlinx.coroutines' DisposableHandle.
package p9;

public interface j0_2 {
    void c();
}
