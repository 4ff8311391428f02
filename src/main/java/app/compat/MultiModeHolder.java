/*
 * Bundles several unrelated single-method behaviours behind one object whose public kind field,
 * set at construction, picks the branch taken by test, select and queryFrom. The static helpers
 * check list indices and ranges by throwing IndexOutOfBoundsException or IllegalArgumentException.
 * processRegistrar rewraps named components with a MonitoredFactory, now reads the system clock,
 * and get, convert and transform ignore kind. Because kind is public and not final, reassigning it
 * changes which branch every later call takes.
 */
package app.compat;

import android.content.Context;

import org.threeten.bp.chrono.Chronology;
import org.threeten.bp.chrono.IsoChronology;

import clock.TimeSource;

import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.firebase.components.ComponentRegistrar;

import components.Component;
import components.RegistrarProcessor;

import flags.FlagState;

import functions.Predicate;
import functions.Transformer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.Node;
import model.Value;

import modules.ModuleSelection;
import modules.ModuleVersions;
import modules.VersionPolicy;

import monitoring.MonitoredFactory;

import providers.Provider;

import state.StateKeys;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;
import org.threeten.bp.LocalTime;

public final class MultiModeHolder
    implements TimeSource,
        t_2,
        PendingResultUtil.ResultConverter,
        VersionPolicy,
        Predicate,
        Transformer,
        Provider,
        RegistrarProcessor,
        TemporalQuery {
  public MultiModeHolder(int i) {
    kind = i;
  }

  /**
   * An element index must satisfy 0 <= i < size, so index 3 with size 3 throws.
   */
  public static void checkElementIndex(int i, int i2) {
    if (i < 0 || i >= i2) {
      throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
    }
  }

  /**
   * A position index may equal the size, so index 3 with size 3 passes while 4 throws.
   */
  public static void checkPositionIndex(int i, int i2) {
    if (i < 0 || i > i2) {
      throw new IndexOutOfBoundsException("index: " + i + ", size: " + i2);
    }
  }

  /**
   * Bounds are checked before ordering: from 5, to 2, size 10 throws IllegalArgumentException, but
   * from 5, to 11, size 10 throws IndexOutOfBoundsException first.
   */
  public static void checkRangeBounds(int i, int i2, int i3) {
    if (i < 0 || i2 > i3) {
      throw new IndexOutOfBoundsException(
          "fromIndex: " + i + ", toIndex: " + i2 + ", size: " + i3);
    }
    if (i > i2) {
      throw new IllegalArgumentException("fromIndex: " + i + " > toIndex: " + i2);
    }
  }

  public int kind;

  // The second argument does not affect the result; kinds outside 18..26 fall back to 17.
  public MultiModeHolder(int mode, int ignored) {
    // For example, mode 20 stays 20, while mode 5 or 30 becomes 17.
    this((mode >= 18 && mode <= 26) ? mode : 17);
  }

  public static MultiModeHolder sharedInstance;

  @Override
  public Object get() {
    return new ElapsedClock(1);
  }

  @Override
  public long now() {
    return System.currentTimeMillis();
  }

  @Override
  public Object convert(Result result) {
    return null;
  }

  @Override
  public boolean test(Object o) {
    boolean b;
    // Kind 10 reads a Boolean and any kind other than 10 or 11 reads FlagState.active, and both
    // return the negation. Kind 11 returns true only when the map's default-key flag is present
    // and enabled, with no negation. An argument of the wrong type throws ClassCastException.
    int i1 = kind;
    switch (i1) {
      case 10:
        b = (Boolean) o;
        break;
      case 11:
        {
          FlagState state = (FlagState) ((Map) o).get(StateKeys.DEFAULT_KEY);
          return state != null && state.enabled;
        }
      default:
        b = ((FlagState) o).active;
        break;
    }
    return !b;
  }

  @Override
  public List processRegistrar(ComponentRegistrar componentRegistrar) {
    List components = componentRegistrar.getComponents();
    ArrayList arrayList = new ArrayList();
    Iterator iterator = components.iterator();
    while (iterator.hasNext()) {
      Component component = (Component) iterator.next();
      String str = component.name;
      // Unnamed components pass through unchanged. A named one is rebuilt with every field copied
      // except the factory, which becomes a MonitoredFactory over the original component. The
      // output keeps input order and size.
      if (str != null) {
        MonitoredFactory factory = new MonitoredFactory(str, 1, component);
        component =
            new Component(
                str,
                component.providedInterfaces,
                component.dependencies,
                component.instantiation,
                component.type,
                factory,
                component.publishedEvents);
      }
      arrayList.add(component);
    }
    return arrayList;
  }

  @Override
  public Value transform(Node node, Value value, boolean b) {
    return null;
  }

  @Override
  public ModuleSelection select(Context context, String s, ModuleVersions c) {
    int kind2 = kind;
    ModuleSelection result;
    switch (kind2) {
      // Remote is queried first with the flag true. A nonzero remote gives choice 1 and local is
      // never read. Otherwise a nonzero local gives -1. If both are zero, choice keeps the value
      // set by ModuleSelection's constructor.
      case 4:
        result = new ModuleSelection();
        result.remoteVersion = c.remoteVersion(context, s, true);
        if (result.remoteVersion != 0) {
          result.choice = 1;
          break;
        } else {
          result.localVersion = c.localVersion(context, s);
          if (result.localVersion != 0) {
            result.choice = -1;
            break;
          }
        }
        break;
      case 5:
        // Only the remote version is read, with the flag false, so localVersion is left unset.
        result = new ModuleSelection();
        result.remoteVersion = c.remoteVersion(context, s, false);
        if (result.remoteVersion == 0) {
          result.choice = 0;
        } else {
          result.choice = 1;
        }
        break;
      case 6:
        // The remote query's flag is false when a local version exists and true otherwise. Ties go
        // local: local 3 and remote 3 give -1, while local 2 and remote 5 give 1.
        result = new ModuleSelection();
        result.localVersion = c.localVersion(context, s);
        if (result.localVersion != 0) {
          result.remoteVersion = c.remoteVersion(context, s, false);
        } else {
          result.remoteVersion = c.remoteVersion(context, s, true);
        }
        if (result.localVersion == 0 && result.remoteVersion == 0) {
          result.choice = 0;
          break;
        }
        if (result.localVersion >= result.remoteVersion) {
          result.choice = -1;
        } else {
          result.choice = 1;
        }
        break;
      default:
        // This uses the same lookups as kind 6, but ties go remote: local 3 and remote 3 give 1,
        // while local 4 and remote 2 give -1.
        result = new ModuleSelection();
        result.localVersion = c.localVersion(context, s);
        if (result.localVersion != 0) {
          result.remoteVersion = c.remoteVersion(context, s, false);
        } else {
          result.remoteVersion = c.remoteVersion(context, s, true);
        }
        if (result.localVersion == 0 && result.remoteVersion == 0) {
          result.choice = 0;
          break;
        }
        if (result.remoteVersion >= result.localVersion) {
          result.choice = 1;
        } else {
          result.choice = -1;
        }
        break;
    }
    return result;
  }

  @Override
  public Object queryFrom(TemporalAccessor temporal) {
    int kind2 = kind;
    switch (kind2) {
      // Kinds 27 and 28 delegate directly, so a conversion failure surfaces as the library's own
      // DateTimeException.
      case 27:
        return LocalDate.from(temporal);
      case 28:
        return LocalTime.from(temporal);
      default:
        TemporalAccessor accessor = temporal;
        Month month = Month.FEBRUARY;
        if (accessor instanceof Month) {
          return accessor;
        }
        try {
          // A date in a non-ISO chronology is first converted to an ISO LocalDate, so the month
          // number read below follows ISO numbering.
          if (!IsoChronology.INSTANCE.equals(Chronology.from(accessor))) {
            accessor = LocalDate.from(accessor);
          }
          return Month.of(accessor.get(ChronoField.MONTH_OF_YEAR));
        } catch (DateTimeException j) {
          throw new DateTimeException("Unable to obtain Month from TemporalAccessor: " + accessor + ", type " + accessor.getClass().getName(), j);
        }
    }
  }
}
