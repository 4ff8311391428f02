// Stand-in for Firebase components' ComponentMonitor factory wrapper.
package monitoring;

import components.Component;

public final class MonitoredFactory {
    public MonitoredFactory(String name, int kind, Component component) {
    }
}
