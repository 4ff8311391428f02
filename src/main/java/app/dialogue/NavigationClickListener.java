/*
 * Turns a tap in DialogueMaterial into a jump to another lesson screen. The destination number
 * fixed at construction chooses which activity class to start. The numbers 0 to 7 each map to one
 * screen, and any other number falls back to SpeakitDialogs, the same screen as 1. The host serves
 * only as context and starter, and it is never finished.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

/**
 * One instance per button; the View passed to onClick is not consulted.
 */
public final class NavigationClickListener
  implements android.view.View.OnClickListener  {


  // Destination ID telling which activity to open
  public final int destination;

  // Host activity
  public final DialogueMaterial host;

  public NavigationClickListener(DialogueMaterial host, int destination) {
    this.destination = destination;
    this.host = host;
  }


  @Override
  public final void onClick(View view) {
    switch (destination) {

      // Open Harry
      case 6: {
        Intent intent =
          new Intent(host, Harry.class);
        host.startActivity(intent);
        break;
      }

      // Open Recreate
      case 4: {
        Intent intent =
          new Intent(host, Recreate.class);
        host.startActivity(intent);
        break;
      }

      // Open DialogueMaterial
      case 2: {
        // Starts a DialogueMaterial screen from within DialogueMaterial itself.
        Intent intent =
          new Intent(host, DialogueMaterial.class);
        host.startActivity(intent);
        break;
      }

      // Open SpeakitDialogs
      case 1: {
        Intent intent =
          new Intent(host, SpeakitDialogs.class);
        host.startActivity(intent);
        break;
      }

      // Open Cate
      case 5: {
        Intent intent =
          new Intent(host, Cate.class);
        host.startActivity(intent);
        break;
      }

      // Open VocabTraining
      case 0: {
        Intent intent =
          new Intent(host, VocabTraining.class);
        host.startActivity(intent);
        break;
      }

      // Open ListenRepeat
      case 3: {
        Intent intent =
          new Intent(host, ListenRepeat.class);
        host.startActivity(intent);
        break;
      }

      // Open LastStage
      case 7: {
        Intent intent =
          new Intent(host, LastStage.class);
        host.startActivity(intent);
        break;
      }

      // Default case (same as SpeakitDialogs)
      default: {
        // Reached for any destination outside 0 to 7; for example, -1 and 8 both open
        // SpeakitDialogs.
        Intent intent =
          new Intent(host, SpeakitDialogs.class);
        host.startActivity(intent);
      }
    }
  }
}
