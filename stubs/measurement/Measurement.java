// Stand-in for the measurement SDK's UserAttributeParcel.
package measurement;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class Measurement {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0x1B);
    public final int unit;
    public final String value, scopes, quantityUnit;
    public final long limit;
    public final Long uncommitted;
    public final Double expires;

    public Measurement(int unit, String value, long limit, Long uncommitted, Float floatValue, String scopes, String quantityUnit, Double expires) {
        this.unit = unit;
        this.value = value;
        this.limit = limit;
        this.uncommitted = uncommitted;
        this.scopes = scopes;
        this.quantityUnit = quantityUnit;
        this.expires = expires;
    }
}
