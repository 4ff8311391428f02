// Stand-in for a Firebase Realtime Database tree value.
package model;

public interface Value {
}
