/*
 * Continues a Play services Task with a stored AuthResult fallback; mode 0 ignores the task and
 * returns an already-completed Task holding the fallback.
 */
package app.signin;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

public final class FallbackContinuation implements Continuation {
  public final int mode;
  public final AuthResult fallback;

  public FallbackContinuation(AuthResult fallback, int mode) {
    this.mode = mode;
    this.fallback = fallback;
  }

  @Override
  public final Object then(Task task) {
    int mode = this.mode;
    AuthResult fallback = this.fallback;
    switch (mode) {
      case 0:
        return Tasks.forResult(fallback);
      default:
        // A failed task yields the fallback, so getResult is read only after success.
        return task.isSuccessful() ? (AuthResult) task.getResult() : fallback;
    }
  }
}
