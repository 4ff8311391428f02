package helpers;

import android.view.View;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class DatabaseHelper {

    public static int tagAsInt(View view) {
        return Integer.parseInt(view.getTag().toString());
    }

    public static DatabaseReference reference(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    public static DatabaseReference resolve(DatabaseReference ref, String key, String path) {
        ref.child(key);
        return reference(path);
    }
}
