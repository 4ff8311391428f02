package compat;

import android.os.LocaleList;

import java.util.Locale;

public final class DragHelper {
    public static Locale primaryLocale(LocaleList locales) {
        return locales.get(0);
    }
}
