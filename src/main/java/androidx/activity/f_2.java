package androidx.activity;

public final class f_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public f_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 23: {
                com.telvavan.dialogoruskor.ExtraLogin login = ((app.dialogue.PurchaseRestoreTask) owner).callbacks.login;
                login.purchaseChecked = true;
                if (com.telvavan.dialogoruskor.ExtraLogin.purchaseStatus == 1) {
                    login.purchaseType = 1;
                    login.savePurchaseInfo();
                }
                break;
            }
            case 24:
                if (com.telvavan.dialogoruskor.SubscriptionOptions.purchaseCount > 0) {
                    ((app.dialogue.BillingQueryTask) owner).handler.activity.statusText.setText(com.telvavan.dialogoruskor.R.string.subMes6);
                }
                break;
        }
    }
}
