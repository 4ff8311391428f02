// Stand-in for Firebase Realtime Database's Path.
package model;

public interface Node {
}
