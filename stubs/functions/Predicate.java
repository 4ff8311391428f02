// Stand-in for Firebase Realtime Database's Predicate.
package functions;

public interface Predicate {
    boolean test(Object value);
}
