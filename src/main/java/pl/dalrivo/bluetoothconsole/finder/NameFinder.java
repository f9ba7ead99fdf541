/*
 * Lookup that returns a Position subtype for a given name.
 */
package pl.dalrivo.bluetoothconsole.finder;

import pl.dalrivo.bluetoothconsole.console.frame.Position;

public interface NameFinder<T extends Position>
{
    T findByName(String name);
}
