// Stand-in for Glide's ParcelFileDescriptorRewinder.InternalRewinder.
package loader;

import android.os.ParcelFileDescriptor;
import java.io.IOException;

public interface DescriptorSource {
    ParcelFileDescriptor getDescriptor() throws IOException;
}
