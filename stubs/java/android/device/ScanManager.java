// Stand-in for the handheld maker's ScanManager (its built-in barcode scanner engine, a device SDK): the ID
// reader's power switching opens or closes it; the stand-in only keeps that state.
package android.device;

public class ScanManager {
    private static boolean scannerOpen;

    public boolean openScanner() {
        scannerOpen = true;
        return true;
    }

    public boolean closeScanner() {
        scannerOpen = false;
        return true;
    }

    public boolean getScannerState() {
        return scannerOpen;
    }
}
