// Stand-in for an unidentified GMS callback interface.
package com.google.android.gms.common.api.internal;

public interface t_2 {
}
