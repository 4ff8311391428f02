// Stand-in for a kotlinx.coroutines Runnable block.
package p9;

public interface u1 extends Runnable {
}
