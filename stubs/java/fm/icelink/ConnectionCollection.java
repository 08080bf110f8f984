// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

import java.util.ArrayList;
import java.util.Iterator;

/** The connections of a conference, by id. */
public class ConnectionCollection implements Iterable<Connection> {
    private final ArrayList<Connection> connections = new ArrayList<Connection>();

    public synchronized boolean add(Connection connection) {
        if (connections.contains(connection)) return false;
        connections.add(connection);
        return true;
    }

    public synchronized boolean remove(Connection connection) { return connections.remove(connection); }

    public synchronized void removeAll() { connections.clear(); }

    public synchronized int getCount() { return connections.size(); }

    public synchronized Connection[] getValues() { return connections.toArray(new Connection[0]); }

    public synchronized Connection getById(String id) {
        for (Connection c : connections) if (Global.equals(c.getId(), id)) return c;
        return null;
    }

    /** Runs the action for each connection with its index. */
    public void forEach(IAction2<Connection, Integer> action) {
        Connection[] values = getValues();
        for (int i = 0; i < values.length; i++) action.invoke(values[i], i);
    }

    @Override
    public Iterator<Connection> iterator() {
        ArrayList<Connection> copy;
        synchronized (this) { copy = new ArrayList<Connection>(connections); }
        return copy.iterator();
    }
}
