/*
 * A WebViewClient whose behavior is chosen by a mode number passed along with its host activity.
 * Modes 1 and 3 show the host's progress bar when a page starts and hide it when the page
 * finishes. On a load error, modes 0 to 3 blank the page and show a retry dialog whose
 * DialogClickListener receives a code specific to the mode. Mode 4 sends every link to an external
 * viewer instead of loading it. Each mode casts host to one activity class, so a mismatched
 * pairing throws ClassCastException.
 */
package app.dialogue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavan.dialogoruskor.BonusContent;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.SpeakTest;
import com.telvavan.dialogoruskor.VocabTraining;

public final class WebErrorClient extends WebViewClient {
    /**
     * Must match the mode: BonusContent for 0, DialogueMaterial for 1, SpeakTest for 2 and
     * VocabTraining for 3. Mode 4 accepts any activity because host is never cast in that mode.
     */
    public final androidx.appcompat.app.AppCompatActivity host;
    public final int mode;

    public WebErrorClient(androidx.appcompat.app.AppCompatActivity screen, int type) {
        this.mode = type;
        this.host = screen;
    }

    @Override
    public final void onPageFinished(WebView view, String pageUrl) {
        // Only modes 1 and 3 add anything to the default behavior; every other mode just calls
        // super.
        switch (this.mode) {
            case 0:
                super.onPageFinished(view, pageUrl);
                break;
            case 1:
                super.onPageFinished(view, pageUrl);
                DialogueMaterial dialogueMaterial = (DialogueMaterial) this.host;
                // Hides the bar that onPageStarted made visible for this same mode.
                dialogueMaterial.vocabProgressBar.setVisibility(View.GONE);
                break;
            case 2:
                super.onPageFinished(view, pageUrl);
                break;
            case 3:
                super.onPageFinished(view, pageUrl);
                VocabTraining vocabTraining = (VocabTraining) this.host;
                vocabTraining.mProgressBar.setVisibility(View.GONE);
                break;
            case 4:
            default:
                super.onPageFinished(view, pageUrl);
                break;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
        switch (this.mode) {
            case 0:
                super.onPageStarted(view, pageUrl, favicon);
                break;
            case 1:
                super.onPageStarted(view, pageUrl, favicon);
                DialogueMaterial dialogueMaterial = (DialogueMaterial) this.host;
                // Shown at every page start, including the about:blank load that the error handler
                // triggers.
                dialogueMaterial.vocabProgressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                super.onPageStarted(view, pageUrl, favicon);
                break;
            case 3:
                super.onPageStarted(view, pageUrl, favicon);
                VocabTraining vocabTraining = (VocabTraining) this.host;
                vocabTraining.mProgressBar.setVisibility(View.VISIBLE);
                break;
            case 4:
            default:
                super.onPageStarted(view, pageUrl, favicon);
                break;
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String reason, String bgColor) {
        switch (this.mode) {
            case 0:
                try {
                    // Failures from stopLoading are ignored so the rest of the error handling
                    // still runs.
                    view.stopLoading();
                } catch (Exception e) {
                }
                if (view.canGoBack()) {
                    view.goBack();
                }
                // Going back and then loading about:blank leaves the view blank behind the dialog
                // instead of showing the failed page.
                view.loadUrl("about:blank");
                AlertDialog alertDialog = new AlertDialog.Builder((BonusContent) this.host).create();
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Check your internet connection and try again.");
                // -1 is AlertDialog.BUTTON_POSITIVE. The listener gets this client and a per-mode
                // code: 0 here, then 2, 6 and 8 for modes 1 to 3.
                alertDialog.setButton(-1, "Try Again", new DialogClickListener(this, 0));
                alertDialog.show();
                super.onReceivedError(view, errorCode, reason, bgColor);
                break;
            case 1:
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }
                if (view.canGoBack()) {
                    view.goBack();
                }
                view.loadUrl("about:blank");
                AlertDialog alertDialog2 = new AlertDialog.Builder((DialogueMaterial) this.host).create();
                alertDialog2.setTitle("Error");
                alertDialog2.setMessage("Check your internet connection and try again.");
                alertDialog2.setButton(-1, "Try Again", new DialogClickListener(this, 2));
                alertDialog2.show();
                super.onReceivedError(view, errorCode, reason, bgColor);
                break;
            case 2:
                try {
                    view.stopLoading();
                } catch (Exception e3) {
                }
                if (view.canGoBack()) {
                    view.goBack();
                }
                view.loadUrl("about:blank");
                AlertDialog alertDialog3 = new AlertDialog.Builder((SpeakTest) this.host).create();
                alertDialog3.setTitle("Error");
                alertDialog3.setMessage("Check your internet connection and try again.");
                alertDialog3.setButton(-1, "Try Again", new DialogClickListener(this, 6));
                alertDialog3.show();
                super.onReceivedError(view, errorCode, reason, bgColor);
                break;
            case 3:
                try {
                    view.stopLoading();
                } catch (Exception e4) {
                }
                if (view.canGoBack()) {
                    view.goBack();
                }
                view.loadUrl("about:blank");
                AlertDialog alertDialog4 = new AlertDialog.Builder((VocabTraining) this.host).create();
                alertDialog4.setTitle("Error");
                alertDialog4.setMessage("Check your internet connection and try again.");
                alertDialog4.setButton(-1, "Try Again", new DialogClickListener(this, 8));
                alertDialog4.show();
                super.onReceivedError(view, errorCode, reason, bgColor);
                break;
            // Mode 4 and any unknown mode show no dialog and leave the error to the default
            // handling.
            default:
                super.onReceivedError(view, errorCode, reason, bgColor);
                break;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // In mode 4 every URL goes to an ACTION_VIEW intent, and returning true stops the WebView
        // from loading it. If no app can open it, the exception is swallowed and nothing loads.
        if (this.mode == 4) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
        // Other modes keep the default result, so the WebView loads the link itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
