/*
 * Outcome of a refused settings save; a successful save returns null.
 */
package pl.dalrivo.bluetoothconsole.storage;

public enum SaveResult {
    NAME_DUPLICATE
}
