// Stand-in for the Glide holder of a rewound ParcelFileDescriptor.
package fileio;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value, int kind) {
        this.value = value;
    }
}
