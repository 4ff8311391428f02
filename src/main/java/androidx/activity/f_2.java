package androidx.activity;

public final class f_2 implements Runnable {
    private final Object owner;
    private final int mode;

    public f_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 23:
                break;
            case 24:
                break;
        }
    }
}
